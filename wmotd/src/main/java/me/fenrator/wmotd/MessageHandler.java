package me.fenrator.wmotd;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageHandler {
    public static boolean PAPI;
    /**
     * Matches '#' followed by exactly six hex digits, for example "#ff8800".
     */
    private static final Pattern hex = Pattern.compile("#[a-fA-F0-9]{6}");
    
    // this method is used with players
    public static String message(Player p, String msg) {
        // With a null player, placeholders are skipped and only colours are applied.
        if (p != null) {
            if (PAPI) {
                msg = PlaceholderAPI.setPlaceholders(p, msg); // papi
            }
            // PlaceholderAPI runs first, then the plugin's own %player% is replaced with the
            // display name.
            msg = msg.replace("%player%", p.getDisplayName()); // replace simple placeholders
        }
        return colorize(msg);
    }
    
    // this is for commands
    public static String message(CommandSender p, String msg) {
        return colorize(msg);
    }
    
    // this is used when we need to send message to console
    public static void sendConsole(String msg) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }
    
    // this does all color thing: hex colors like #030303 and & codes
    private static String colorize(String msg) {
        Matcher match = hex.matcher(msg); // try match
        while (match.find()) { // if found color
            String color = msg.substring(match.start(),match.end()); // get color like: #030303
            msg = msg.replace(color, net.md_5.bungee.api.ChatColor.of(color) + "");
            // The string changed, so matching starts over. replace already swapped every copy of
            // this colour code at once.
            match = hex.matcher(msg); // match again on the changed string
        }
        // & codes are translated after the hex codes have been turned into colours.
        return ChatColor.translateAlternateColorCodes('&', msg); // now translate the &'s
    }
    
    // for arraylist of strings
    public static ArrayList<String> message(ArrayList<String> strings) {
        ArrayList<String> list = new ArrayList<String>();
        // Builds a new list. The input list is not modified.
        strings.forEach(str -> list.add(MessageHandler.colorize(str)));
        return list;
    }
}
