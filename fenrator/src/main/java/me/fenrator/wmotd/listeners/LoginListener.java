/*
 * For logins refused by the whitelist only, swaps the kick message for the WMsg text with %player%
 * set to the player's account name.
 */
package me.fenrator.wmotd.listeners;

import me.fenrator.wmotd.Zpravy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {
    
  @EventHandler
  public void onLogin(PlayerLoginEvent e) {
      if (e.getResult() != PlayerLoginEvent.Result.KICK_WHITELIST) return;
      e.setKickMessage(Zpravy.WMsg.toString().replaceAll("%player%", e.getPlayer().getName()));
  }
}
