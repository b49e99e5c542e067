/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): the packet types the plug-in listens for. */
package com.comphenix.protocol;

public class PacketType {
    private PacketType() {
    }

    public static final class Status {
        public static final class Server {
            public static final PacketType OUT_SERVER_INFO = new PacketType();
        }
    }
}
