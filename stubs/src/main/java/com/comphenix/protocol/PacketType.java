/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): the packet types the plug-in listens for. */
package com.comphenix.protocol;

public class PacketType {
    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Status {
        public static final class Server {
            public static final PacketType OUT_SERVER_INFO = new PacketType("Status.Server.OUT_SERVER_INFO");
        }
    }
}
