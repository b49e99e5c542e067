/*
 * Rewrites the server-list entry that a pinging client sees: two colour-translated config lines
 * and a slot limit. The normal lines win whenever they are enabled. Only when they are off and the
 * whitelist is on are the whitelist lines shown; otherwise the server's own entry is left
 * unchanged.
 */
package me.Fenrator.FenratorMotd;

import me.fenrator.wmotd.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class Motd implements Listener {
	
	private Main plugin;
	
	public Motd(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPing(ServerListPingEvent e) {
			
		if (this.plugin.getConfig().getBoolean("Enabled.Motd") == true) {
			String L1 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Motd.Line1"));
			String L2 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Motd.Line2"));
			// A newline splits the entry into the two rows the client list shows.
			e.setMotd(L1+"\n"+L2);
			// Show the slot limit as one above the current player count
			e.setMaxPlayers(e.getNumPlayers() + 1);
		}
		else {
			
			if (Bukkit.hasWhitelist() == true) {
				String WL1 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Motd.WhiteList.Line1"));
				String WL2 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Motd.WhiteList.Line2"));
				e.setMotd(WL1+"\n"+WL2);
				// Show the slot limit as one above the current player count
				e.setMaxPlayers(e.getNumPlayers() + 1);
			}
		}
	}
}
