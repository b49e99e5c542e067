/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): a plug-in's handler for outgoing packets. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    private final PacketType[] types;

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.types = types;
    }

    public PacketType[] getTypes() {
        return types;
    }

    public void onPacketSending(PacketEvent event) {
    }
}
