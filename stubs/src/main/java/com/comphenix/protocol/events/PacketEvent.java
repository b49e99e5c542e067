/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server). */
package com.comphenix.protocol.events;

public class PacketEvent {
    private final PacketContainer packet;

    public PacketEvent(PacketContainer packet) {
        this.packet = packet;
    }

    public PacketContainer getPacket() {
        return packet;
    }
}
