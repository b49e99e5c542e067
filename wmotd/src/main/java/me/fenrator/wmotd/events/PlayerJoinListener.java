/*
 * Sends the configured welcome text to the joining player and replaces the server's join
 * broadcast, each only when its Enabled flag is true.
 */
package me.fenrator.wmotd.events;

import me.fenrator.wmotd.Main;
import me.fenrator.wmotd.MessageHandler;
import me.fenrator.wmotd.Settings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final Main plugin;

    public PlayerJoinListener(Main pl) {
        this.plugin = pl;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if(Settings.Setting.WELCOMEMESSAGE.getValue()) {
            // getMessage already formats the text for this player, and the result is then passed
            // through MessageHandler.message once more.
            p.sendMessage(MessageHandler.message(p, Settings.Messages.WELCOMEMESSAGE.getMessage(p)));
        }
        if(Settings.Setting.JOINMESSAGE.getValue()) {
            e.setJoinMessage(MessageHandler.message(p, Settings.Messages.JOIN_MESSAGE.getMessage(p)));
        }
    }

}
