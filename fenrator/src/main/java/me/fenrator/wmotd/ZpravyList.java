/*
 * Holds multi-line messages, each pairing a config path with a default list of lines. setFile must
 * first be given the loaded config; getMsgs then reads the string list at a constant's path and
 * returns its colored lines. getDefault and getPath expose the stored default and path.
 */
package me.fenrator.wmotd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Multi-line messages. The list defaults are stored here, but getMsgs reads only the file.
 */
public enum ZpravyList {
    
    Welcome("WelcomeMessage", new ArrayList(){{
        add("&r ");
        add("&7&m+---------------------------+");
        add("&eWelcome #ffaa00%player%");
        add("&7Website: &awww.website.com");
        add("&7Forum: &awww.website.com/forum");
        add("&7&m+---------------------------+");
        add("&r ");
    }}),
    
    Hover("PlayerCount.HoverMessage", new ArrayList(){{
        add("&7&m+---------------------------+");
        add("&r ");
        add("&6Hello there!");
        add("&7Our website: &cwebsite.com");
        add("&r ");
        add("&7&m+---------------------------+");
    }});
    
    private String path;
    private ArrayList<String> def;
    /**
     * Shared by every constant and set only through setFile, so it must be set before any getMsgs
     * call dereferences it.
     */
    private static YamlConfiguration file;
    
    ZpravyList(String path, ArrayList<String> start){
        this.path = path;
        this.def = start;
    }
    
    /**
     * A new list is built on each call. Every line gets the same hex-then-& translation as
     * Zpravy.hexFormat.
     */
    public ArrayList<String> getMsgs() {
        ArrayList<String> msgs = new ArrayList();
        // A missing path gives an empty list here, so the result is then empty rather than def.
        Iterator iter = file.getStringList(this.path).iterator();
        while (iter.hasNext()) {
            String msg = (String)iter.next();
            Matcher matcher = pattern.matcher(msg);
            // The matcher scans its own copy of the line while msg is reassigned. For example,
            // "&eWelcome #ffaa00%player%" yields one match, #ffaa00, which becomes
            // ChatColor.of("#ffaa00").
            while(matcher.find()){
                String color = matcher.group();
                msg = msg.replaceAll(color, ChatColor.of(color)+"");
            }
            msgs.add(ChatColor.translateAlternateColorCodes('&', msg));
        }
        return msgs;
    }
    
   public ArrayList<String> getDefault() {
       return this.def;
   }
   
   public static void setFile(YamlConfiguration config) {
       file = config;
   }
   
   public String getPath() {
       return path;
   }
   
   // - - - - - - - - - - - - - - - - - - - - - -
   // DON'T TOUCH ME HERE PLEASE :***
   // - - - - - - - - - - - - - - - - - - - - - -

    private static final Pattern pattern = Pattern.compile("(?<!\\\\)(#[a-fA-F0-9]{6})");
}
