/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): a profile in the status sample. */
package com.comphenix.protocol.wrappers;

public class WrappedGameProfile {
    private final String id;
    private final String name;

    public WrappedGameProfile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
