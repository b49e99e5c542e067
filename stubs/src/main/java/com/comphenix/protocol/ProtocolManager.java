/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): keeps the packet adapters by packet type. */
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.comphenix.protocol.events.PacketAdapter;

public class ProtocolManager {
    private final Map<PacketType, List<PacketAdapter>> listeners = new HashMap<>();

    public void addPacketListener(PacketAdapter adapter) {
        for (PacketType type : adapter.getTypes()) {
            listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(adapter);
        }
    }

    public List<PacketAdapter> getPacketListeners(PacketType type) {
        return listeners.getOrDefault(type, List.of());
    }
}
