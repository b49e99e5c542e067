package me.fenrator.wmotd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Each test starts the stand-in server in a temporary folder, loads the plug-in from this module's
 * build output as the server loads a jar, and drives it by console lines.
 */
public class WMotdTest {
    private static final String YEAR = String.valueOf(Year.now().getValue());

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;
    private File plugin = new File("target/classes");

    private String start(String... options) throws Exception {
        finishTasks();
        server = new StandInServer(folder.getRoot(), new PrintStream(output, true, StandardCharsets.UTF_8), options);
        server.load(plugin);
        return run();
    }

    /** Runs console lines and returns what they printed. */
    private String run(String... lines) {
        for (String line : lines) {
            server.command(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }

    private File configFile() {
        return new File(folder.getRoot(), "plugins/WMotd/config.yml");
    }

    private void config(String yaml) throws Exception {
        configFile().getParentFile().mkdirs();
        Files.writeString(configFile().toPath(), yaml);
    }

    /** Starts and stops the server; the asynchronous update check prints at any time in between. */
    private String startAndStop(String... options) throws Exception {
        String printed = start(options);
        server.stop();
        return printed + run();
    }

    @After
    public void finishTasks() throws Exception {
        if (server != null) {
            server.getScheduler().awaitTasks();
        }
    }

    @Test
    public void enableMakesTheConfigAndReportsLibrariesAndStopDisables() throws Exception {
        String enabled = start();
        assertTrue(enabled.contains("§aProtocolLib found! You can now enjoy WMotd."));
        assertTrue(enabled.contains("§aPlaceholderAPI found!"));
        assertTrue(enabled.contains("§aPlugin WMotd(v2.0) enabled!"));
        String config = Files.readString(configFile().toPath());
        assertTrue(config.startsWith("# WelcomeMessage:\n"));
        assertTrue(config.contains("# Generated for version: v2.0\n"));
        assertTrue(config.contains("Row2: '&7News: &fWe have new spawn!'"));
        server.stop();
        assertTrue(run().contains("§4Plugin WMotd(v2.0) disabled!"));
    }

    @Test
    public void pingShowsTheMotdRowsAndTheFakeCounts() throws Exception {
        start();
        String ping = run("ping");
        assertTrue(ping.contains("[ping motd] §6§lServerName\n[ping motd] §7News: §fWe have new spawn!\n"));
        // The defaults: online PLUSONE, max YEAR, the wrong-version text and the hover lines.
        assertTrue(ping.contains("[ping players] 1/" + YEAR));
        assertTrue(ping.contains("[ping version] §cYou are using wrong version!"));
        assertTrue(ping.contains("[ping hover] §eOur website: §6website.com"));
    }

    @Test
    public void joinAndQuitSendTheirMessages() throws Exception {
        start();
        String join = run("join Steve");
        assertTrue(join.contains("[to Steve] §7Welcome, §7Steve.\n[to Steve] §7Our website: §cwebsite.com\n"));
        assertTrue(join.contains("[broadcast] §7[§2+§7] §aSteve"));
        assertTrue(run("quit Steve").contains("[broadcast] §7[§4-§7] §cSteve"));
    }

    @Test
    public void whitelistKickGetsItsMessageAndWhitelistedPlayersJoin() throws Exception {
        start();
        run("whitelist on", "whitelist add Steve");
        assertTrue(run("join Alex").contains("[kick Alex] §cSorry, but you are not whitelisted!"));
        assertTrue(run("join Steve").contains("[broadcast] §7[§2+§7] §aSteve"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        start();
        config("Motd:\n  Normal:\n    Row1: '&bEdited'\n");
        assertTrue(run("/wmotd reload").contains("§a# §7Configuration has been successfully reloaded."));
        assertTrue(run("ping").contains("[ping motd] §bEdited\n"));
    }

    @Test
    public void updateCheckReportsANewerVersion() throws Exception {
        String checked = startAndStop("--latest", "2.1");
        assertTrue(checked.contains("[WMotd] §cThere is a new update available."));
        assertTrue(checked.contains("§cNew version: v2.1, you are still using v2.0"));
    }

    @Test
    public void editedValuesSurviveEnableAndReloadAndMissingKeysAreFilled() throws Exception {
        config("Motd:\n  Normal:\n    Row1: '&bMine'\nOnlinePlayers:\n  Online: 7\n");
        start();
        String config = Files.readString(configFile().toPath());
        assertTrue(config.contains("Row1: '&bMine'"));
        assertTrue(config.contains("Online: 7"));
        assertTrue(config.contains("Row2: '&7News: &fWe have new spawn!'"));
        assertTrue(config.contains("Type: PLUSONE"));
        run("/wmotd reload");
        assertTrue(run("ping").contains("[ping motd] §bMine\n[ping motd] §7News"));
    }

    @Test
    public void whitelistRowsReplaceNormalRowsAndHexColoursConvert() throws Exception {
        config("Motd:\n  Normal:\n    Row2: '#ff8800Hi'\n");
        start();
        assertTrue(run("ping").contains("[ping motd] §x§f§f§8§8§0§0Hi\n"));
        String whitelisted = run("whitelist on", "ping");
        assertTrue(whitelisted.contains("[ping motd] §cWhitelist is on!\n"));
        assertFalse(whitelisted.contains("Hi"));
    }

    @Test
    public void eachCountModeGivesItsOnlineAndMax() throws Exception {
        start();
        run("join Steve");
        String[][] modes = {
            {"NORMAL", "1/20"}, {"YEAR", YEAR + "/" + YEAR}, {"PLUSONE", "2/2"},
            {"CUSTOM", "7/40"}, {"PLUSCUSTOM", "8/41"}, {"SOMETIMES", "1/20"}};
        for (String[] mode : modes) {
            config("OnlinePlayers:\n  Type: " + mode[0] + "\n  Online: 7\nMaxPlayers:\n  Type: " + mode[0] + "\n  Players: 40\n");
            run("/wmotd reload");
            assertTrue(mode[0], run("ping").contains("[ping players] " + mode[1] + "\n"));
        }
    }

    @Test
    public void withoutTheLibrariesThePacketAndPlaceholdersAreLeftAlone() throws Exception {
        String enabled = start("--without", "ProtocolLib", "--without", "PlaceholderAPI");
        assertTrue(enabled.contains("§cProtocolLib not found!"));
        assertTrue(enabled.contains("§cCould not find PlaceholderAPI!"));
        assertTrue(run("join Steve").contains("[to Steve] §7Welcome, §7%player_name%."));
        String ping = run("ping");
        assertTrue(ping.contains("[ping players] 1/" + YEAR + "\n[ping version] Spigot 1.16.5\n[ping hover] Steve\n"));
    }

    @Test
    public void switchedOffMessagesAndOtherKicksKeepTheServerTexts() throws Exception {
        config("WelcomeMessage:\n  Enabled: false\nJoinMessage:\n  Enabled: false\nLeaveMessage:\n  Enabled: false\n");
        start();
        String join = run("join Steve");
        assertTrue(join.contains("[broadcast] §eSteve joined the game"));
        assertFalse(join.contains("[to Steve]"));
        assertTrue(run("quit Steve").contains("[broadcast] §eSteve left the game"));
        for (int i = 0; i < server.getMaxPlayers(); i++) {
            run("join Player" + i);
        }
        assertTrue(run("join Alex").contains("[kick Alex] The server is full!"));
    }

    @Test
    public void reloadIsRefusedForAPlayerAndOtherArgumentsGetHelp() throws Exception {
        start();
        run("join Steve");
        assertTrue(run("as Steve /wmotd reload").contains("[to Steve] §c# §7You don't have enough permissions"));
        assertTrue(run("/wmotd reset").contains("§e# §7Correct usage: §6/wmotd reload"));
    }

    @Test
    public void updateCheckOnSameOrOlderVersionTextVersionAndUnreachableServer() throws Exception {
        assertTrue(startAndStop("--latest", "2.0").contains("[WMotd] §aThere is not a new update available."));
        assertTrue(startAndStop("--latest", "2.0.1").contains("§cNew version: v2.0.1, you are still using v2.0"));
        assertTrue(startAndStop("--latest", "2.1-beta").contains("§cNew version: v2.1-beta, you are still using v2.0"));
        // A copy of the plug-in whose plugin.yml says 2.10: that is newer than 2.9.
        Path copy = folder.getRoot().toPath().resolve("copy");
        try (Stream<Path> files = Files.walk(plugin.toPath())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(plugin.toPath().relativize(file).toString()));
            }
        }
        Path yml = copy.resolve("plugin.yml");
        Files.writeString(yml, Files.readString(yml).replace("version: '2.0'", "version: '2.10'"));
        plugin = copy.toFile();
        assertTrue(startAndStop("--latest", "2.9").contains("[WMotd] §aThere is not a new update available."));
        assertTrue(startAndStop().contains("[INFO] [WMotd] Cannot look for updates: api.spigotmc.org"));
    }
}
