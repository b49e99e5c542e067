/*
 * Answers server-list pings. The Bukkit event sets the two MOTD rows, chosen by whether the
 * whitelist is on, and a max-player figure picked by the SlotType text. The first ping also
 * registers a ProtocolLib listener that, from then on, rewrites each outgoing status packet with
 * the configured online count, the WrongVersion text as version name and the Hover lines as the
 * player list. The event handler and the packet listener share the Message list.
 */
package me.fenrator.wmotd.listeners;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import me.fenrator.wmotd.Main;
import me.fenrator.wmotd.Numbers;
import me.fenrator.wmotd.Settings;
import me.fenrator.wmotd.Zpravy;
import me.fenrator.wmotd.ZpravyList;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PingListener implements Listener {
    /**
     * Reused buffer of profiles for the hover list, cleared and refilled for each status packet
     * under the adapter's lock.
     */
    private ArrayList<WrappedGameProfile> Message = new ArrayList();
    /**
     * Guards registration so the packet listener is added only once, on the first ping event.
     */
    private boolean packetListenerRegistered = false;
    
    public PingListener() {}
    
    @EventHandler
    public void onPing(ServerListPingEvent e) {
        if (Bukkit.hasWhitelist()) {
            e.setMotd(Zpravy.WFRow.toString() + "\n" + Zpravy.WSRow.toString());
        } else {
            e.setMotd(Zpravy.FRow.toString() + "\n" + Zpravy.SRow.toString());
        }
        
        // SlotType is compared case-insensitively; any text other than the four names leaves the
        // max players unchanged.
        String type = Zpravy.SlotType.toString();
        
        if (type.equalsIgnoreCase("PLUSONE")) {
            // Example: with 3 players online, the maximum becomes 4.
            e.setMaxPlayers(Bukkit.getOnlinePlayers().size() + 1);
            
        } else if (type.equalsIgnoreCase("YEAR")) {
            Date now = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            e.setMaxPlayers(Integer.parseInt(format.format(now)));
            
        } else if (type.equalsIgnoreCase("CUSTOM")) {
            e.setMaxPlayers(Numbers.Slots.toInteger());
            
        } else if (type.equalsIgnoreCase("NORMAL")) {
            // NORMAL turns the fake count off: the server's own max players is shown.
            e.setMaxPlayers(Bukkit.getMaxPlayers());
        }
        
        // Rewrites the status packet: online count, version text and hover list
        if (packetListenerRegistered) return;
        packetListenerRegistered = true;
            ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(JavaPlugin.getPlugin(Main.class), PacketType.Status.Server.OUT_SERVER_INFO) {
            public synchronized void onPacketSending(PacketEvent event) {
                Message.clear();
                WrappedServerPing ping = event.getPacket().getServerPings().read(0);
                
                // Unless OnlinePlayers.Type is NORMAL, the online count is replaced by the
                // configured Online number.
                if (!Settings.Messages.ONLINEPLAYERS_TYPE.getMessage(null).equals("NORMAL")) {
                    ping.setPlayersOnline(Numbers.Online.toInteger());
                }
                ping.setVersionName(Zpravy.WrongVersion.toString());
                Iterator iter = ZpravyList.Hover.getMsgs().iterator();
                while (iter.hasNext()) {
                    String msg = (String)iter.next();
                    // The line text is used as the profile name, with the fixed id text "1".
                    Message.add(new WrappedGameProfile("1", msg));
                }
                ping.setPlayers(Message);
            }
    });
    }
}
