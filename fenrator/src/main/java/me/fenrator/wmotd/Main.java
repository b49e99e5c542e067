/*
 * Starts and stops the plugin. On enable it writes the bundled default config if none exists,
 * loads and completes config.yml, registers the four event listeners, records whether ProtocolLib
 * and PlaceholderAPI are installed, and runs the update check. loadConfig is the hub the other
 * classes depend on, because it hands one shared YamlConfiguration to every Settings enum; until
 * it has run, their getters have no configuration to read. The ProtocolLib result is kept in PLib,
 * which the ping listener checks on each ping, while the PlaceholderAPI result goes into a static
 * flag on MessageHandler.
 */
package me.fenrator.wmotd;

import java.io.File;

import me.fenrator.wmotd.events.PlayerJoinListener;
import me.fenrator.wmotd.events.PlayerLoginListener;
import me.fenrator.wmotd.events.PlayerQuitListener;
import me.fenrator.wmotd.events.ServerListPingListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    /**
     * True only when the ProtocolLib plugin was found at enable time. The listeners are built
     * before it is set, but the ping listener reads it through its plugin reference on each ping,
     * not in its constructor.
     */
    public boolean PLib;
    /**
     * The one configuration shared with the Settings enums and returned by getConfig; null until
     * loadConfig runs.
     */
    public static YamlConfiguration CONFIG;
    public static File CONFIG_FILE;

    @Override
    public void onEnable() {
        MessageHandler.sendConsole("&9-----------------------------------------------");
        // Copies the bundled config.yml into the data folder only if it is not already there, so
        // loadConfig reads either that copy or the owner's edited file.
        saveDefaultConfig();
        loadConfig();
        registerEvents();

        if(getServer().getPluginManager().getPlugin("ProtocolLib") == null) {
            MessageHandler.sendConsole("&cProtocolLib not found! Some functions are disabled!");
            MessageHandler.sendConsole("&cYou can download ProtocolLib here: https://www.spigotmc.org/resources/1997/");
            PLib = false;
        } else {
            MessageHandler.sendConsole("&aProtocolLib found! You can now enjoy " + getDescription().getName() + ".");
            PLib = true;
        }

        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            MessageHandler.sendConsole("&aPlaceholderAPI found! PAPI placeholders can be used.");
            MessageHandler.PAPI = true;
        } else {
            MessageHandler.sendConsole("&cCould not find PlaceholderAPI! PAPI placeholders will be not used.");
            MessageHandler.PAPI = false;
        }

        new UpdateChecker(this).check();

        MessageHandler.sendConsole("&aPlugin " + getDescription().getName() + "(v" + getDescription().getVersion() +") enabled!");
        MessageHandler.sendConsole("&9-----------------------------------------------");

    }

    @Override
    public void onDisable() {
        MessageHandler.sendConsole("&9-----------------------------------------------");
        MessageHandler.sendConsole("&4Plugin " + getDescription().getName() + "(v" + getDescription().getVersion() +") disabled!");
        MessageHandler.sendConsole("&9-----------------------------------------------");
    }

    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this),this);
        Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(this),this);
        Bukkit.getPluginManager().registerEvents(new PlayerLoginListener(this),this);
        Bukkit.getPluginManager().registerEvents(new ServerListPingListener(this),this);
    }

    /**
     * Reads config.yml from the data folder, adds the explanatory header, fills in missing keys
     * and saves the result back. A key is filled only when getString returns null for its path, so
     * values already in the file are kept. Calling this again rebuilds the shared configuration
     * from disk and hands the new object to every enum.
     */
    public void loadConfig() {
        File lang = new File(getDataFolder(), "config.yml");
        YamlConfiguration conf = YamlConfiguration.loadConfiguration(lang);
        conf.options().header("WelcomeMessage:\nEnabled - Should we send message to player when they join server? TRUE / FALSE\nMessage - What message should we send when player joined server?\n" +
                "\n" +
                "JoinMessage:\nEnabled - Should we broadcast message when player join the server? TRUE / FALSE\nMessage - What message should we broadcast when player join the server?\n" +
                "\n" +
                "LeaveMessage:\nEnabled - Should we broadcast message when player leave the server? TRUE / FALSE\nMessage - What message should we broadcast when player left the server?\n" +
                "\n" +
                "OnlinePlayers:\nType - Fake online player count. Types: NORMAL (disable fake online player count), YEAR (just year), PLUSONE (online players + 1), PLUSCUSTOM(online players + custom number from OnlinePlayers.Online), CUSTOM(custom number from OnlinePlayers.Online).\nOnline - Working only if you set Type to CUSTOM or PLUSCUSTOM.\n" +
                "\n" +
                "MaxPlayers:\nType - Fake max players count. Types: NORMAL (disable fake max players count), YEAR (just year), PLUSONE (online players + 1), PLUSCUSTOM(online players + custom number from OnlinePlayers.Online), CUSTOM(custom number from OnlinePlayers.Online).\nOnline - Working only if you set Type to CUSTOM or PLUSCUSTOM.\n" +
                "\n" +
                "PlayerCount:\n" +
                "HoverOver - What message should we display when player hover over player count. Leave empty to disable.\nWrongVersion - What message should we display when player using different version then server. Leave empty to disable.\n" +
                "\n" +
                "Motd:\nNormal - Just normal motd in server list.\nWhiteList - This will be shown when the whitelist is turned on.\nWhiteList.KickMessage - When player got kicked because of whitelist, we send this message to him. Leave empty to disable.\n" +
                "\n" +
                "\n" +
                "These comments will be updated as new settings are added. Also sorry for my bad english. (._.)\n" +
                "Generated for version: v" + this.getDescription().getVersion());
        for(Settings.Setting item : Settings.Setting.values()) {
            if(conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        for(Settings.Messages item : Settings.Messages.values()) {
            if(conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        for(Settings.Numbers item : Settings.Numbers.values()) {
            if(conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        for(Settings.MessageList item : Settings.MessageList.values()) {
            if(conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        // Each Settings enum keeps its own static copy of the configuration, so all four must be
        // set here; a getter on an enum left unset would dereference a null configuration.
        Settings.Setting.setFile(conf);
        Settings.Messages.setFile(conf);
        Settings.Numbers.setFile(conf);
        Settings.MessageList.setFile(conf);
        // CONFIG_FILE has to be assigned before the save below, because getConfigFile returns it
        // and would give null on the first load.
        CONFIG = conf;
        CONFIG_FILE = lang;
        try {
            // A failed save is only printed: the completed configuration stays in memory and is
            // used, but the file on disk lacks the added keys and header.
            conf.save(getConfigFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides the Bukkit getter so callers of getConfig get the same object the Settings enums
     * read, not a separately loaded copy.
     */
    @Override
    public YamlConfiguration getConfig() {
        return CONFIG;
    }

    public File getConfigFile() {
        return CONFIG_FILE;
    }
}
