/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): a plug-in's handler for outgoing packets. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    private final Plugin plugin;
    private final PacketType[] types;

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.plugin = plugin;
        this.types = types;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public PacketType[] getTypes() {
        return types;
    }

    public void onPacketSending(PacketEvent event) {
    }
}
