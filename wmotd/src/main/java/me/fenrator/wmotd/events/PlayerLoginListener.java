/*
 * Replaces the kick message shown to players refused because of the whitelist.
 */
package me.fenrator.wmotd.events;

import me.fenrator.wmotd.Main;
import me.fenrator.wmotd.MessageHandler;
import me.fenrator.wmotd.Settings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener  {

    private final Main plugin;

    public PlayerLoginListener(Main pl) {
        this.plugin = pl;
    }

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {
        Player p = e.getPlayer();
        // The text is formatted on every login, before the result is checked.
        String msg = MessageHandler.message(p, Settings.Messages.WLKICK.getMessage(p));
        if (msg == null) return;
        // Only whitelist refusals get the new message; a null text, or any other result, leaves
        // the server's message in place.
        if (e.getResult() != PlayerLoginEvent.Result.KICK_WHITELIST) return;
        e.setKickMessage(msg);
    }

}
