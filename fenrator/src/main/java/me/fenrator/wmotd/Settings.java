/*
 * Maps each configuration key to its default value and gives typed access to it through four
 * enums, one per value type: text, booleans, whole numbers and string lists. Main.loadConfig uses
 * each constant's path and default to fill in missing keys, then passes the loaded configuration
 * to every enum's setFile. The getters read that shared object on each call, so a reload takes
 * effect without rebuilding any listener.
 */
package me.fenrator.wmotd;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Settings {

    /**
     * Text values, including the OnlinePlayers and MaxPlayers type names; these are read through
     * getMessage too, so they pass through MessageHandler.message before the ping listener
     * compares them.
     */
    public enum Messages {
        WELCOMEMESSAGE("WelcomeMessage.Message", "&7Welcome, &7%player_name%.\n&7Our website: &cwebsite.com\n&7If you need help write &e/help &7in chat"),
        JOIN_MESSAGE("JoinMessage.Message", "&7[&2+&7] &a%player%"),
        LEAVE_MESSAGE("LeaveMessage.Message", "&7[&4-&7] &c%player%"),
        ONLINEPLAYERS_TYPE("OnlinePlayers.Type", "PLUSONE"),
        MAXPLAYERS_TYPE("MaxPlayers.Type", "YEAR"),
        WRONGVERSION("PlayerCount.WrongVersion", "&cYou are using wrong version!"),
        MOTD_ROW1("Motd.Normal.Row1", "&6&lServerName"),
        MOTD_ROW2("Motd.Normal.Row2", "&7News: &fWe have new spawn!"),
        WLMOTD_ROW1("Motd.WhiteList.Row1", "&6&lServerName"),
        WLMOTD_ROW2("Motd.WhiteList.Row2", "&cWhitelist is on!"),
        WLKICK("Motd.WhiteList.KickMessage", "&cSorry, but you are not whitelisted!")
        ;
        private String path;
        private String def;
        /**
         * Set by setFile and shared by all constants of this enum; the getters throw a
         * NullPointerException if called before it is set.
         */
        private static YamlConfiguration CONFIG;

        Messages(String path, String defaultValue) {
            this.path = path;
            this.def = defaultValue;
        }
        public static void setFile(YamlConfiguration config) {
            CONFIG = config;
        }
        /**
         * Falls back to the default when the key is absent, then formats the text for the given
         * player; the server-list ping passes null because no player is involved.
         */
        public String getMessage(Player p) {
            return MessageHandler.message(p, CONFIG.getString(this.path, this.def));
        }
        public String getDefault() {
            return this.def;
        }
        public String getPath() {
            return this.path;
        }
    }

    public enum Setting {
        WELCOMEMESSAGE("WelcomeMessage.Enabled", true),
        JOINMESSAGE("JoinMessage.Enabled", true),
        LEAVEMESSAGE("LeaveMessage.Enabled", true);
        private String path;
        private boolean def;
        private static YamlConfiguration CONFIG;

        Setting(String path, boolean defaultValue) {
            this.path = path;
            this.def = defaultValue;
        }

        public static void setFile(YamlConfiguration config) {
            CONFIG = config;
        }

        public boolean getValue() {
            return CONFIG.getBoolean(this.path, this.def);
        }

        public boolean getDefault() {
            return this.def;
        }
        public String getPath() {
            return this.path;
        }
    }

    public enum Numbers {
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

        /**
         * Returns the configured number, or the default when the key is missing, boxed as Integer.
         */
        public Integer getValue() {
            return CONFIG.getInt(this.path, this.def);
        }

        public Integer getDefault() {
            return this.def;
        }
        public String getPath() {
            return this.path;
        }
    }

    public enum MessageList {
        /**
         * Default hover text: six lines given as the initial contents of an anonymous ArrayList
         * subclass.
         */
        HOVERMESSAGE("PlayerCount.HoverOver", new ArrayList<String>() {
            {
                add("&7&m+---------------------------+");
                add("&r ");
                add("&eOur website: &6website.com");
                add("&eServer version: &61.16");
                add("&r ");
                add("&7&m+---------------------------+");
            }
        });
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
        /**
         * Unlike the other getters this passes no default to the configuration, so it relies on
         * loadConfig having written the default list for a missing key.
         */
        public ArrayList<String> getMessage() {
            return MessageHandler.message((ArrayList) CONFIG.getStringList(this.path));
        }
        public ArrayList<String> getDefault() {
            return this.def;
        }
        public String getPath() {
            return this.path;
        }
    }

}
