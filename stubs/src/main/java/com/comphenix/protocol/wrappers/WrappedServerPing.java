/* Stand-in for ProtocolLib (its runtime needs a real Minecraft server): the values of a status response. */
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;

public class WrappedServerPing {
    private String motd;
    private int playersOnline;
    private int playersMaximum;
    private String versionName;
    private List<WrappedGameProfile> players = new ArrayList<>();

    /**
     * This stub returns the MOTD as plain text, while ProtocolLib's getMotD returns a
     * WrappedChatComponent.
     */
    public String getMotD() {
        return motd;
    }

    public void setMotD(String motd) {
        this.motd = motd;
    }

    public int getPlayersOnline() {
        return playersOnline;
    }

    public void setPlayersOnline(int online) {
        this.playersOnline = online;
    }

    public int getPlayersMaximum() {
        return playersMaximum;
    }

    public void setPlayersMaximum(int maximum) {
        this.playersMaximum = maximum;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String name) {
        this.versionName = name;
    }

    public List<WrappedGameProfile> getPlayers() {
        return players;
    }

    public void setPlayers(Iterable<? extends WrappedGameProfile> profiles) {
        players = new ArrayList<>();
        profiles.forEach(players::add);
    }
}
