/*
 * Replaces the server's quit broadcast with the configured leave text when LeaveMessage.Enabled is
 * true.
 */
package me.fenrator.wmotd.events;

import me.fenrator.wmotd.Main;
import me.fenrator.wmotd.MessageHandler;
import me.fenrator.wmotd.Settings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private final Main plugin;

    public PlayerQuitListener(Main pl) {
        this.plugin = pl;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // When the flag is false, the event's own quit message is left unchanged.
        if (Settings.Setting.LEAVEMESSAGE.getValue()) {
            e.setQuitMessage(MessageHandler.message(p, Settings.Messages.LEAVE_MESSAGE.getMessage(p)));
        }
    }

}
