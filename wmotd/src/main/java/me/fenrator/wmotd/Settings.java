/*
 * Maps each configurable value to its YAML path and a typed default, grouped into four enums for
 * switches, texts, integers and text lists. Main.loadConfig writes these defaults for absent keys.
 * It then passes the loaded configuration to every enum's setFile, which stores it in that enum's
 * own static field. Getters read from that field, falling back to the default where the Bukkit
 * getter accepts one. Text getters pass their results through MessageHandler for placeholders and
 * color codes.
 */
package me.fenrator.wmotd;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Settings {
    public enum Setting{
        WELCOMEMESSAGE("WelcomeMessage.Enabled", true),
        JOINMESSAGE("JoinMessage.Enabled", true),
        LEAVEMESSAGE("LeaveMessage.Enabled", true);
        private String path;
        private boolean def;
        /**
         * Shared by all constants of this enum and null until setFile is called, so getValue must
         * not run before Main.loadConfig.
         */
        private static YamlConfiguration CONFIG;
        Setting(String path,boolean defaultValue) { // when we assign values for entries
            this.path = path;
            this.def = defaultValue;
        }
        public static void setFile(YamlConfiguration config) { // setup yaml configuration
            CONFIG = config;
        }
        /**
         * getBoolean with a default returns def when the key is absent or holds a non-boolean
         * value such as a quoted word.
         */
        public boolean getValue() { // return boolean value of the entry
            return CONFIG.getBoolean(path, def);
        }
        public boolean getDefault() { // get default value of entry
            return def;
        }
        public String getPath() { // get path of entry
            return path;
        }
    }
    
    public enum Messages{
        WELCOMEMESSAGE("WelcomeMessage.Message", "&7Welcome, &7%player_name%.\n"
                + "&7Our website: &cwebsite.com\n"
                + "&7If you need help write &e/help &7in chat"),
        JOIN_MESSAGE("JoinMessage.Message","&7[&2+&7] &a%player%"),
        LEAVE_MESSAGE("LeaveMessage.Message","&7[&4-&7] &c%player%"),
        /**
         * The count types are stored as texts, so they are read through getMessage and go through
         * color translation; plain words such as PLUSONE come out unchanged.
         */
        ONLINEPLAYERS_TYPE("OnlinePlayers.Type", "PLUSONE"),
        MAXPLAYERS_TYPE("MaxPlayers.Type", "YEAR"),
        WRONGVERSION("PlayerCount.WrongVersion","&cYou are using wrong version!"),
        MOTD_ROW1("Motd.Normal.Row1", "&6&lServerName"),
        MOTD_ROW2("Motd.Normal.Row2", "&7News: &fWe have new spawn!"),
        WLMOTD_ROW1("Motd.WhiteList.Row1", "&6&lServerName"),
        WLMOTD_ROW2("Motd.WhiteList.Row2", "&cWhitelist is on!"),
        WLKICK("Motd.WhiteList.KickMessage", "&cSorry, but you are not whitelisted!"),
        CMD_RELOADED("MotdCMD.PluginReloaded","&a# &7Configuration has been successfully reloaded."),
        CMD_PERMISSIONS("MotdCMD.NoPermissions", "&c# &7You don't have enough permissions to execute this command!"),
        CMD_HELP("MotdCMD.Help", "&e# &7Correct usage: &6/wmotd reload");
        private String path;
        private String def;
        private static YamlConfiguration CONFIG;
        Messages(String path, String defaultValue) {
            this.path = path;
            this.def = defaultValue;
        }
        public static void setFile(YamlConfiguration config) { 
            CONFIG = config;
        }
        /**
         * The overload is picked by the argument's static type. A Player variable gets
         * PlaceholderAPI and %player% replacement, while the same player passed as a CommandSender
         * only gets colors.
         */
        public String getMessage(Player p) {
            return MessageHandler.message(p, CONFIG.getString(path, def));
        }
        public String getMessage(CommandSender p) {
            return MessageHandler.message(p, CONFIG.getString(path, def));
        }
        public String getDefault() {
            return def;
        }
        public String getPath() {
            return path;
        }
    }
    
    public enum Numbers{
        ONLINEPLAYERS("OnlinePlayers.Online", 10),
        MAXPLAYERS("MaxPlayers.Players", 30);
        private String path;
        private int def;
        private static YamlConfiguration CONFIG;
        Numbers(String path, int defaultValue) {
            this.path = path;
            this.def = defaultValue;
        }
        public static void setFile(YamlConfiguration config) { 
            CONFIG = config;
        }
        public Integer getValue() {
            // getInt with a default returns def when the value is missing or not a number, so
            // OnlinePlayers.Online: ten reads as 10.
            return CONFIG.getInt(path, def);
        }
        public Integer getDefault() {
            return def;
        }
        public String getPath() {
            return path;
        }
    }
    
    public enum MessageList{
        /**
         * The default is built with a double-brace anonymous ArrayList subclass, and it is what
         * loadConfig writes when PlayerCount.HoverOver is absent.
         */
        HOVERMESSAGE("PlayerCount.HoverOver", new ArrayList<String>() {{
            add("&7&m+---------------------------+");
            add("&r ");
            add("&eOur website: &6website.com");
            add("&eServer version: &61.16");
            add("&r ");
            add("&7&m+---------------------------+");
        }});
        private String path;
        private ArrayList<String> def;
        private static YamlConfiguration CONFIG;
        MessageList(String path, ArrayList<String> defaultValue) {
            this.path = path;
            this.def = defaultValue;
        }
        public static void setFile(YamlConfiguration config) { 
            CONFIG = config;
        }
        public ArrayList<String> getMessage() {
            // Unlike the other getters, this one ignores def: a missing key gives the empty list
            // from getStringList, and each line is colorized into a new list.
            return MessageHandler.message((ArrayList<String>)CONFIG.getStringList(path));
        }
        public ArrayList<String> getDefault() {
            return def;
        }
        public String getPath() {
            return path;
        }
    }
    
}
