/*
 * On each player join, sets the join broadcast from the Join text and, when enabled, sends the
 * welcome lines to that player, each with %player% replaced by the display name.
 */
package me.fenrator.wmotd.listeners;

import me.fenrator.wmotd.Settings;
import me.fenrator.wmotd.Zpravy;
import me.fenrator.wmotd.ZpravyList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

   public JoinListener() {}
   
   @EventHandler
   public void onJoin(PlayerJoinEvent e) {
       Player p = e.getPlayer();
       
       if (Settings.Setting.JOINMESSAGE.getValue()) {
           e.setJoinMessage(Zpravy.Join.toString().replaceAll("%player%", p.getDisplayName()));
       }
       
       // Returning here skips only the welcome lines; the join message above is already set.
       if (!Settings.Setting.WELCOMEMESSAGE.getValue()) return;
       for(String msg : ZpravyList.Welcome.getMsgs()) {
            p.sendMessage(msg.replaceAll("%player%", p.getDisplayName()));
      }
   }
}
