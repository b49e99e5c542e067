package me.Fenrator.FenratorMotd;

import me.fenrator.wmotd.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener {
	
	private Main plugin;
	
	public Leave(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void PlayerLeave(PlayerQuitEvent e) {
		
		if (this.plugin.getConfig().getBoolean("Enabled.Messages.Leave") == true) {
			
			Player p = e.getPlayer();
			// Colour codes are converted before the name goes in, so the name is never recoloured.
			// When disabled, the server's default quit message is kept.
			e.setQuitMessage((plugin.getConfig().getString("Messages.Leave")).replaceAll("&", "§").replaceAll("%player%", p.getName()));
		}
	}
}
