/*
 * Starts and stops the plugin. On enable it makes sure a config file exists and loads it, filling
 * in any missing keys from the Settings enums. It shares that configuration through static fields
 * and through each enum's setFile. It then registers four event listeners and the wmotd command,
 * records whether ProtocolLib and PlaceholderAPI are installed, and starts an update check.
 * Loading comes before registration because the Settings enums hold a null configuration until
 * loadConfig hands it over.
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

public final class Main extends JavaPlugin{
    public boolean PLib; // protocollib
    /**
     * Static so code without a plugin reference can reach the configuration; it stays null until
     * loadConfig runs and is replaced on every later call.
     */
    public static YamlConfiguration CONFIG; // storage for config
    public static File CONFIG_FILE; // storage for config file
    
    @Override
    public void onEnable() {
        MessageHandler.sendConsole("&9-----------------------------------------------");
        // register config
        this.saveDefaultConfig();
        this.loadConfig();
        // register classes
        this.registerEvents();
        this.registerCommands();
        // check if plugin install
        if (getServer().getPluginManager().getPlugin("ProtocolLib") == null) { 
            MessageHandler.sendConsole("&cProtocolLib not found! Some functions are disabled!");
            MessageHandler.sendConsole("&cYou can download ProtocolLib here: https://www.spigotmc.org/resources/1997/");
            PLib = false;
        }
        else {
            MessageHandler.sendConsole("&aProtocolLib found! You can now enjoy "+this.getDescription().getName()+".");
            PLib = true;
        }
        // papi
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            MessageHandler.sendConsole("&aPlaceholderAPI found! PAPI placeholders can be used.");
            // MessageHandler calls into PlaceholderAPI only while this flag is true, so leaving it
            // false when that plugin is absent keeps the class untouched.
            MessageHandler.PAPI = true;
        }
        else {
            MessageHandler.sendConsole("&cCould not find PlaceholderAPI! PAPI placeholders will be not used.");
            MessageHandler.PAPI = false;
        }
        // check updates
        new UpdateChecker(this).check();
        // plugin enabled
        MessageHandler.sendConsole("&aPlugin "+this.getDescription().getName()+"(v"+this.getDescription().getVersion()+") enabled!");
        MessageHandler.sendConsole("&9-----------------------------------------------");
    }
    @Override
    public void onDisable() {
        MessageHandler.sendConsole("&9-----------------------------------------------");
        MessageHandler.sendConsole("&4Plugin "+this.getDescription().getName()+"(v"+this.getDescription().getVersion()+") disabled!");
        MessageHandler.sendConsole("&9-----------------------------------------------");
    }
    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerLoginListener(this), this);
        Bukkit.getPluginManager().registerEvents(new ServerListPingListener(this), this);
    }
    private void registerCommands() {
        // getCommand gives null when wmotd is not declared in the plugin description, so the
        // command must stay declared there for this line to work.
        this.getCommand("wmotd").setExecutor(new MotdCMD(this));
    }
    /**
     * Builds a fresh configuration from disk on each call, adds a header and defaults, publishes
     * it, and saves it back, so calling it again picks up manual edits to the file.
     */
    public void loadConfig() {
        File cfg = new File(getDataFolder(), "config.yml"); // path
        YamlConfiguration conf = YamlConfiguration.loadConfiguration(cfg); // now load it as yml 
        // The header is written above the keys on save; because it embeds the plugin version, each
        // save refreshes that last line.
        conf.options().header(
        "WelcomeMessage:\n" + 
        "Enabled - Should we send message to player when they join server? TRUE / FALSE\n" + 
        "Message - What message should we send when player joined server?\n\n" + 
        "JoinMessage:\n" + 
        "Enabled - Should we broadcast message when player join the server? TRUE / FALSE\n" + 
        "Message - What message should we broadcast when player join the server?\n\n" + 
        "LeaveMessage:\n" + 
        "Enabled - Should we broadcast message when player leave the server? TRUE / FALSE\n" + 
        "Message - What message should we broadcast when player left the server?\n\n" + 
        "OnlinePlayers:\n" + 
        "Type - Fake online player count. Types: NORMAL (disable fake online player count), YEAR (just year), PLUSONE (online players + 1), PLUSCUSTOM(online players + custom number from OnlinePlayers.Online), CUSTOM(custom number from OnlinePlayers.Online).\n" +
        "Online - Working only if you set Type to CUSTOM or PLUSCUSTOM.\n\n" + 
        "MaxPlayers:\n" + 
        "Type - Fake max players count. Types: NORMAL (disable fake max players count), YEAR (just year), PLUSONE (online players + 1), PLUSCUSTOM(online players + custom number from OnlinePlayers.Online), CUSTOM(custom number from OnlinePlayers.Online).\n" +
        "Online - Working only if you set Type to CUSTOM or PLUSCUSTOM.\n\n" +
        "PlayerCount:\n" +
        "HoverOver - What message should we display when player hover over player count. Leave empty to disable.\n" + 
        "WrongVersion - What message should we display when player using different version then server. Leave empty to disable.\n\n" + 
        "Motd:\n" + 
        "Normal - Just normal motd in server list.\n" + 
        "WhiteList - This will be shown when the whitelist is turned on.\n" + 
        "WhiteList.KickMessage - When player got kicked because of whitelist, we send this message to him. Leave empty to disable.\n\n\n" + 
        "These comments will be updated as new settings are added. Also sorry for my bad english. (._.)\n" + 
        "Generated for version: v"+this.getDescription().getVersion());
        // loop thru all ENUM
        for (Settings.Setting item : Settings.Setting.values()) {
            // A key counts as missing only when getString gives null, and only then is the enum
            // default written, so values already in the file are kept. For example, a file without
            // LeaveMessage.Enabled gains LeaveMessage.Enabled: true after this pass and the save
            // below.
            if (conf.getString(item.getPath()) == null) { // if value not exists
                conf.set(item.getPath(), item.getDefault()); // set value
            }
        }
        for (Settings.Messages item : Settings.Messages.values()) {
            if (conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        for (Settings.Numbers item : Settings.Numbers.values()) {
            if (conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        for (Settings.MessageList item : Settings.MessageList.values()) {
            if (conf.getString(item.getPath()) == null) {
                conf.set(item.getPath(), item.getDefault());
            }
        }
        // Each Settings enum keeps its own static configuration, so all four must receive the new
        // one; an enum left out would keep an older load or none at all.
        Settings.Setting.setFile(conf); // setts files
        Settings.Messages.setFile(conf);
        Settings.Numbers.setFile(conf);
        Settings.MessageList.setFile(conf);
        CONFIG = conf; // assign config to our storage
        // Must be set before the save below, since getConfigFile only returns this field.
        CONFIG_FILE = cfg;
        try {
            // A failed save is printed and swallowed, so enabling continues with the in-memory
            // configuration.
            conf.save(this.getConfigFile()); // now save config with new values
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Overrides the inherited getter so callers get the configuration built by loadConfig, with
     * its filled-in defaults, instead of the one JavaPlugin loads itself; it returns null before
     * loadConfig has run.
     */
    @Override
    public YamlConfiguration getConfig() {
        return CONFIG;
    }
    public File getConfigFile() {
        return CONFIG_FILE;
    }
}
