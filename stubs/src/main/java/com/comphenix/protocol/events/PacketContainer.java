/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): a packet and the server pings it holds. */
package com.comphenix.protocol.events;

import java.util.List;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedServerPing;

public class PacketContainer {
    private final StructureModifier<WrappedServerPing> serverPings;

    public PacketContainer(PacketType type, WrappedServerPing... pings) {
        this.serverPings = new StructureModifier<>(List.of(pings));
    }

    public StructureModifier<WrappedServerPing> getServerPings() {
        return serverPings;
    }
}
