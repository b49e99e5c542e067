/*
 * When the config switch is on, greets each joining player with a private chat message built from
 * the config template, with colour codes, player name and server version filled in.
 */
package me.Fenrator.FenratorMotd;

import me.fenrator.wmotd.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class InGameMotd implements Listener {
	
	private Main plugin;
	
	public InGameMotd(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void PlayerJoin(PlayerJoinEvent e) {
		
		// Nothing is sent when the switch is off or missing from the config.
		if (this.plugin.getConfig().getBoolean("Enabled.Messages.InGameMotd") == true) {
			Player p = e.getPlayer();
			p.sendMessage(
					plugin.getConfig().getString("Messages.InGameMotd")
					.replaceAll("&", "§")
					.replaceAll("%player%", p.getName())
					.replaceAll("%version%", Bukkit.getServer().getBukkitVersion()));			
		}
	}
}
