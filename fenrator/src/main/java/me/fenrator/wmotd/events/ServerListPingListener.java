/*
 * Customises the server-list entry in two stages. The Bukkit ping event sets the two-line MOTD,
 * chosen by whether the whitelist is on, and the advertised maximum player count. When ProtocolLib
 * is present, the first ping also adds a packet adapter. From then on the adapter rewrites each
 * outgoing status packet, changing the online count, the version name and the player sample shown
 * on hover.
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
        this.plugin = pl;
    }

    /**
     * Player sample reused for every status packet; it is cleared and refilled inside the
     * synchronized adapter method.
     */
    private ArrayList<WrappedGameProfile> Message = new ArrayList<>();

    // The packet listener only needs to be added once, not on every ping
    private boolean packetListenerRegistered;

    @EventHandler
    public void onPing(ServerListPingEvent e) {
        if(Bukkit.hasWhitelist()) {
            e.setMotd(Settings.Messages.WLMOTD_ROW1.getMessage(null) + "\n" + Settings.Messages.WLMOTD_ROW2.getMessage(null));
        } else {
            e.setMotd(Settings.Messages.MOTD_ROW1.getMessage(null) + "\n" + Settings.Messages.MOTD_ROW2.getMessage(null));
        }
        // Picks the advertised maximum by type name. For example, PLUSCUSTOM with 3 players online
        // and MaxPlayers.Players at 30 shows 33, while NORMAL or any unknown name keeps the
        // server's own value.
        switch (Settings.Messages.MAXPLAYERS_TYPE.getMessage(null)) {
            case "PLUSONE":
                e.setMaxPlayers(Bukkit.getOnlinePlayers().size() + 1);
                break;
            // The current four-digit year, parsed back into an int.
            case "YEAR":
                Date now = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                e.setMaxPlayers(Integer.parseInt(format.format(now)));
                break;
            case "CUSTOM":
                e.setMaxPlayers(Settings.Numbers.MAXPLAYERS.getValue());
                break;
            case "PLUSCUSTOM":
                e.setMaxPlayers(Bukkit.getOnlinePlayers().size() + Settings.Numbers.MAXPLAYERS.getValue());
                break;
            case "NORMAL":
            default:
                break;
        }
        // Checked on each ping because PLib is read here rather than at construction; the flag
        // limits this to one adapter per listener instance.
        if(plugin.PLib && !packetListenerRegistered) {
            packetListenerRegistered = true;
            ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(plugin, PacketType.Status.Server.OUT_SERVER_INFO) {
                @Override
                public synchronized void onPacketSending(PacketEvent event) {
                    Message.clear();
                    WrappedServerPing ping = event.getPacket().getServerPings().read(0);
                    // Unlike the max-players switch there is no default branch, so an unknown type
                    // leaves the online count as the server set it.
                    switch (Settings.Messages.ONLINEPLAYERS_TYPE.getMessage(null)) {
                        case "PLUSONE":
                            ping.setPlayersOnline(Bukkit.getOnlinePlayers().size() + 1);
                            break;
                        case "YEAR":
                            Date now = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy");
                            ping.setPlayersOnline(Integer.parseInt(format.format(now)));
                            break;
                        case "CUSTOM":
                            ping.setPlayersOnline(Settings.Numbers.ONLINEPLAYERS.getValue());
                            break;
                        case "PLUSCUSTOM":
                            ping.setPlayersOnline(Bukkit.getOnlinePlayers().size() + Settings.Numbers.ONLINEPLAYERS.getValue());
                            break;
                        case "NORMAL":
                            break;
                    }
                    // Always replaces the version name, whatever the WrongVersion text is.
                    ping.setVersionName(Settings.Messages.WRONGVERSION.getMessage(null));
                    // Each hover line becomes a profile whose name is the line and whose id string
                    // is "1"; together they replace the real player sample.
                    Settings.MessageList.HOVERMESSAGE.getMessage().forEach((msg) -> {
                        Message.add(new WrappedGameProfile("1",msg));
                    });
                    ping.setPlayers(Message);
                }
            });
        }
    }

}
