package me.fenrator.wmotd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Consumer;

/**
 * Fetches the latest published version of the resource and reports the result on the console.
 */
public class UpdateChecker {

    private JavaPlugin plugin;
    private int resourceId;

    public UpdateChecker(JavaPlugin plugin) {
        this.plugin = plugin;
        // The same id appears in the download link printed by check().
        this.resourceId = 34132;
    }

    public void getVersion(final Consumer<String> consumer) {
        // The network read runs off the main thread. The consumer is also called on that async
        // thread, so the console messages are sent from there.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                // Only the first whitespace-separated token counts as the version. An empty
                // response calls nothing.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }

    public void check() {
        // Each call makes exactly one request.
        new UpdateChecker(this.plugin).getVersion(version -> {
            try {
                // Both versions are compared as numbers. For example, local "2.1" against remote
                // "2.0" counts as up to date.
                if (Double.parseDouble(this.plugin.getDescription().getVersion()) >= Double.parseDouble(version)) {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &aThere is not a new update available.");
                } else {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &cThere is a new update available.");
                    MessageHandler.sendConsole("&cNew version: v"+version+", you are still using v"+this.plugin.getDescription().getVersion());
                    MessageHandler.sendConsole("&cDownload here: https://www.spigotmc.org/resources/34132");
                }
            } catch (Exception e) {
                // Reached when a version does not parse as a double, such as "1.2.3". Then only a
                // case-insensitive text match counts as up to date, and any difference is reported
                // as an update.
                if (this.plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &aThere is not a new update available.");
                } else {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &cThere is a new update available.");
                    MessageHandler.sendConsole("&cNew version: v"+version+", you are still using v"+this.plugin.getDescription().getVersion());
                    MessageHandler.sendConsole("&cDownload here: https://www.spigotmc.org/resources/34132");
                }
            }
        });
    }
}
