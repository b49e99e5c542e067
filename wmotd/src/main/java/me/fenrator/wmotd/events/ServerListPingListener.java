/*
 * Rewrites the server-list response. On each Bukkit ping it sets a two-row MOTD, picking the
 * whitelist rows when a whitelist is on, and changes the max-player figure according to a
 * configured mode. When plugin.PLib is true, the first ping also registers a ProtocolLib packet
 * adapter. For every outgoing server-info packet after that, the adapter overrides the online
 * count, sets the version name and replaces the player sample with hover lines from settings. The
 * adapter reuses this listener's Message list, and the registration flag keeps it from being added
 * more than once.
 */
package me.fenrator.wmotd.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.fenrator.wmotd.Main;
import me.fenrator.wmotd.Settings;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener {

    private final Main plugin;

    public ServerListPingListener(Main pl) {
        plugin = pl;
    }

    /**
     * Buffer reused for the hover player sample. It is cleared and refilled on each packet, and
     * onPacketSending is synchronized so two packets cannot fill it at the same time.
     */
    private ArrayList<WrappedGameProfile> Message = new ArrayList<>();

    // The packet listener only needs to be added once, not on every ping
    private boolean packetListenerRegistered = false;

    @EventHandler
    public void onPing(ServerListPingEvent e) {
        if (Bukkit.hasWhitelist() == true) {
            e.setMotd(Settings.Messages.WLMOTD_ROW1.getMessage(null) + "\n" + Settings.Messages.WLMOTD_ROW2.getMessage(null));
        } else {
            e.setMotd(Settings.Messages.MOTD_ROW1.getMessage(null) + "\n" + Settings.Messages.MOTD_ROW2.getMessage(null));
        }
        // An unrecognised mode falls to default and keeps the server's own maximum. For example,
        // PLUSCUSTOM with 5 players online and MAXPLAYERS at 20 gives 25.
        switch (Settings.Messages.MAXPLAYERS_TYPE.getMessage(null)) {
            case "PLUSCUSTOM":
                e.setMaxPlayers(Bukkit.getOnlinePlayers().size() + Settings.Numbers.MAXPLAYERS.getValue());
                break;
            case "CUSTOM":
                e.setMaxPlayers(Settings.Numbers.MAXPLAYERS.getValue());
                break;
            case "PLUSONE":
                e.setMaxPlayers(Bukkit.getOnlinePlayers().size() + 1);
                break;
            // YEAR formats the current date with "yyyy" and parses the four digits as an int, so
            // the count shows the current year.
            case "YEAR":
                Date now = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                e.setMaxPlayers(Integer.parseInt(format.format(now)));
                break;
            default:
                break;
        }
        // The flag is set before the add so later pings skip registration. Until the first ping
        // arrives, no packet is altered.
        if (plugin.PLib == true && !packetListenerRegistered) {
            packetListenerRegistered = true;
            ProtocolLibrary.getProtocolManager().addPacketListener(
                new PacketAdapter(plugin, PacketType.Status.Server.OUT_SERVER_INFO) {
                    @Override
                    public synchronized void onPacketSending(PacketEvent event) {
                        Message.clear();
                        WrappedServerPing ping = event.getPacket().getServerPings().read(0);
                        // Same modes as the max-player switch, applied to the online count;
                        // default leaves the real count.
                        switch (Settings.Messages.ONLINEPLAYERS_TYPE.getMessage(null)) {
                            case "PLUSCUSTOM":
                                ping.setPlayersOnline(Bukkit.getOnlinePlayers().size() + Settings.Numbers.ONLINEPLAYERS.getValue());
                                break;
                            case "CUSTOM":
                                ping.setPlayersOnline(Settings.Numbers.ONLINEPLAYERS.getValue());
                                break;
                            case "PLUSONE":
                                ping.setPlayersOnline(Bukkit.getOnlinePlayers().size() + 1);
                                break;
                            case "YEAR":
                                Date now = new Date();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                                ping.setPlayersOnline(Integer.parseInt(format.format(now)));
                                break;
                            default:
                                break;
                        }

                        ping.setVersionName(Settings.Messages.WRONGVERSION.getMessage(null));
                        Settings.MessageList.HOVERMESSAGE.getMessage().forEach(msg -> {
                            // Each configured hover line becomes a profile named by that line with
                            // the fixed id "1"; the client lists these names in the hover tooltip.
                            Message.add(new WrappedGameProfile("1", msg));
                        });
                        ping.setPlayers(Message);
                    }
                }
            );
        }
    }
}
