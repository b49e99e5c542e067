/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): the protocol manager of the running server. */
package com.comphenix.protocol;

public final class ProtocolLibrary {
    private static ProtocolManager manager;

    private ProtocolLibrary() {}

    public static ProtocolManager getProtocolManager() {
        return manager;
    }

    public static void setProtocolManager(ProtocolManager running) {
        manager = running;
    }
}
