/*
 * Stand-in for the Minecraft server (Spigot), which can't run here: it loads the plug-in jars in
 * plugins/, fires the events that pings, logins, joins and quits bring, runs plug-in commands, and
 * answers the update check in-process. Its console reads one command a line on standard input.
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandInServer extends Server {
    /** The address of the update check, answered in-process with the version of --latest. */
    static final String UPDATE_HOST = "api.spigotmc.org";
    static final String UPDATE_PATH = "/legacy/update.php";
    static final String HELP = "Commands: ping, join <name>, quit <name>, whitelist on|off|add <name>, op <name>, "
            + "/<command> [args], as <name> /<command> [args], stop";
    private static volatile String latest;

    static {
        // No network here: https answers only the update check, and only when --latest is given.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        String version = latest;
                        if (version == null || !url.getHost().equals(UPDATE_HOST) || !url.getPath().equals(UPDATE_PATH)) {
                            throw new UnknownHostException(url.getHost());
                        }
                        return new ByteArrayInputStream(version.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    private final File folder;
    private final Set<String> without = new HashSet<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final String motd = "A Minecraft Server";

    /** Options: --without ProtocolLib|PlaceholderAPI (repeatable), --latest VERSION. */
    public StandInServer(File folder, PrintStream out, String... options) {
        super(out);
        this.folder = folder;
        latest = null;
        for (int i = 0; i < options.length; i += 2) {
            if (i + 1 == options.length || !options[i].matches("--without|--latest")) {
                throw new IllegalArgumentException("Unknown option " + options[i] + "; options: --without NAME, --latest VERSION");
            }
            if (options[i].equals("--latest")) {
                latest = options[i + 1];
            } else {
                without.add(options[i + 1]);
            }
        }
        Bukkit.setServer(this);
        ProtocolLibrary.setProtocolManager(new ProtocolManager());
        for (String library : List.of("ProtocolLib", "PlaceholderAPI")) {
            if (!without.contains(library)) {
                PluginDescriptionFile description = new PluginDescriptionFile(library, "stand-in", null);
                getPluginManager().addPlugin(() -> description);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out, args);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                server.load(jar);
            }
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            server.command(line);
        }
        server.stop();
    }

    /** Loads a plug-in jar (or a folder laid out like one) and enables it. */
    public void load(File source) throws Exception {
        JavaPlugin plugin = JavaPluginLoader.load(this, source, new File(folder, "plugins"));
        getPluginManager().addPlugin(plugin);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Waits for the asynchronous tasks, then disables the plug-ins. */
    public void stop() throws InterruptedException {
        getScheduler().awaitTasks();
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** Runs one console line. */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        String name = words.length > 1 ? words[1] : "";
        if (words[0].startsWith("/")) {
            dispatch(getConsoleSender(), words, 0);
        } else if (words[0].equals("as") && words.length > 2 && players.containsKey(name)) {
            dispatch(players.get(name), words, 2);
        } else if (words[0].equals("ping")) {
            ping();
        } else if (words[0].equals("join") && !name.isEmpty()) {
            join(name);
        } else if (words[0].equals("quit") && players.containsKey(name)) {
            Player player = players.get(name);
            PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + name + " left the game");
            getPluginManager().callEvent(quit);
            players.remove(name);
            print("[broadcast] ", quit.getQuitMessage());
        } else if (words[0].equals("whitelist") && name.matches("on|off")) {
            whitelistOn = name.equals("on");
            out.println("Whitelist is now turned " + name);
        } else if (words[0].equals("whitelist") && name.equals("add") && words.length > 2) {
            whitelist.add(words[2]);
            out.println("Added " + words[2] + " to the whitelist");
        } else if (words[0].equals("op") && !name.isEmpty()) {
            ops.add(name);
            out.println("Made " + name + " a server operator");
        } else {
            out.println("Unknown command or player offline. " + HELP);
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        String[] args = Arrays.copyOfRange(words, at + 1, words.length);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, args);
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private void ping() {
        ServerListPingEvent event = new ServerListPingEvent(motd, players.size(), maxPlayers);
        getPluginManager().callEvent(event);
        WrappedServerPing ping = new WrappedServerPing();
        ping.setMotD(event.getMotd());
        ping.setPlayersOnline(event.getNumPlayers());
        ping.setPlayersMaximum(event.getMaxPlayers());
        ping.setVersionName("Spigot 1.16.5");
        List<WrappedGameProfile> sample = new ArrayList<>();
        for (String name : players.keySet()) {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            sample.add(new WrappedGameProfile(id.toString(), name));
        }
        ping.setPlayers(sample);
        if (!without.contains("ProtocolLib")) {
            PacketType type = PacketType.Status.Server.OUT_SERVER_INFO;
            PacketEvent packet = new PacketEvent(new PacketContainer(type, ping));
            for (PacketAdapter adapter : ProtocolLibrary.getProtocolManager().getPacketListeners(type)) {
                adapter.onPacketSending(packet);
            }
        }
        print("[ping motd] ", ping.getMotD());
        out.println("[ping players] " + ping.getPlayersOnline() + "/" + ping.getPlayersMaximum());
        out.println("[ping version] " + ping.getVersionName());
        ping.getPlayers().forEach(profile -> out.println("[ping hover] " + profile.getName()));
    }

    private void join(String name) {
        Player player = new Player(this, name);
        PlayerLoginEvent.Result result = PlayerLoginEvent.Result.ALLOWED;
        String kick = "";
        if (whitelistOn && !whitelist.contains(name)) {
            result = PlayerLoginEvent.Result.KICK_WHITELIST;
            kick = "You are not whitelisted on this server!";
        } else if (players.size() >= maxPlayers) {
            result = PlayerLoginEvent.Result.KICK_FULL;
            kick = "The server is full!";
        }
        PlayerLoginEvent login = new PlayerLoginEvent(player, result, kick);
        getPluginManager().callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("[kick " + name + "] ", login.getKickMessage());
            return;
        }
        players.put(name, player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        getPluginManager().callEvent(join);
        print("[broadcast] ", join.getJoinMessage());
    }
}
