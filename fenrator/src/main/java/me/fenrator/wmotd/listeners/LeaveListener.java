/*
 * Replaces the quit broadcast with the Leave text, formatted by Zpravy, with %player% set to the
 * leaving player's display name.
 */
package me.fenrator.wmotd.listeners;

import me.fenrator.wmotd.Zpravy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {

   public LeaveListener() {}
   
   @EventHandler
   public void onQuit (PlayerQuitEvent e) {
       e.setQuitMessage(Zpravy.Leave.toString().replaceAll("%player%", e.getPlayer().getDisplayName()));
   }
}
