/*
 * Looks up the latest published version of the plugin from a remote web endpoint and reports on
 * the console whether the installed version is older. getVersion runs the request as an
 * asynchronous Bukkit task and passes the first token of the reply to a callback. Because of this,
 * check's comparison and console output also run off the main thread. Versions are compared
 * numerically by compareVersions, with a plain text match as the fallback.
 */
package me.fenrator.wmotd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Consumer;

public class UpdateChecker {

    private JavaPlugin plugin;
    private int resourceId;

    public UpdateChecker(JavaPlugin plugin) {
        this.plugin = plugin;
        // The fixed resource id selects both the version query and the download page printed to
        // the console.
        this.resourceId = 34132;
    }

    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                // Only the first whitespace-separated token is read; an empty reply calls no
                // callback, so nothing is printed.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                // Network failures are logged at info level and end the check without any update
                // message.
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }

    public void check() {
        // Uses a second checker for the same plugin, which has the same resource id, so the result
        // matches calling getVersion directly.
        new UpdateChecker(this.plugin).getVersion(version -> {
            try {
                // Both versions are compared part by part as numbers. For example, local "2.10"
                // against remote "2.9" counts as up to date.
                if (compareVersions(this.plugin.getDescription().getVersion(), version) >= 0) {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &aThere is not a new update available.");
                } else {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &cThere is a new update available.");
                    MessageHandler.sendConsole("&cNew version: v"+version+", you are still using v"+this.plugin.getDescription().getVersion());
                    MessageHandler.sendConsole("&cDownload here: https://www.spigotmc.org/resources/" + this.resourceId);
                }
            } catch (Exception e) {
                // Reached when a version part is not a number, such as "1.2-beta". Then only a
                // case-insensitive text match counts as up to date, and any difference is reported
                // as an update.
                if (this.plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &aThere is not a new update available.");
                } else {
                    MessageHandler.sendConsole(" ");
                    MessageHandler.sendConsole("["+this.plugin.getDescription().getName()+"] &cThere is a new update available.");
                    MessageHandler.sendConsole("&cNew version: v"+version+", you are still using v"+this.plugin.getDescription().getVersion());
                    MessageHandler.sendConsole("&cDownload here: https://www.spigotmc.org/resources/" + this.resourceId);
                }
            }
        });
    }

    /** Compares dotted versions part by part as whole numbers; a missing part counts as 0. */
    private static int compareVersions(String local, String remote) {
        String[] a = local.split("\\."), b = remote.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Parsing happens inside the loop, so a non-numeric part throws only if the loop
            // reaches it. Example: 1.2 against 1.2.1 compares 1 with 1 and 2 with 2, then 0 with
            // 1, returning -1, which prints an update notice.
            int diff = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }
}
