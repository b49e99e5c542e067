/* Stand-in for the Bukkit API (not served here): the state of a server that plug-ins read. */
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    protected final PrintStream out;
    protected final Map<String, Player> players = new LinkedHashMap<>();
    protected final Set<String> whitelist = new HashSet<>();
    protected final Set<String> ops = new HashSet<>();
    protected boolean whitelistOn;
    /**
     * Max players is fixed at 20 in this stub, while a real server reads it from
     * server.properties.
     */
    protected final int maxPlayers = 20;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(PrintStream out) {
        this.out = out;
        this.console = new ConsoleCommandSender(out);
    }

    /**
     * This stub always reports this one version, while Bukkit reports the version of the server
     * that is running.
     */
    public String getBukkitVersion() {
        return "1.16.5-R0.1-SNAPSHOT";
    }

    public boolean hasWhitelist() {
        return whitelistOn;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PrintStream getOut() {
        return out;
    }

    /** Prints each line of a message behind its mark, e.g. "[to Steve] "; a null message is not sent. */
    public void print(String mark, String message) {
        if (message != null) {
            for (String line : message.split("\n", -1)) {
                out.println(mark + line);
            }
        }
    }
}
