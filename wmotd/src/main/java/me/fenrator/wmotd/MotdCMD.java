package me.fenrator.wmotd;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /wmotd. Only "reload" does anything; every other use answers with the help text.
 */
public class MotdCMD implements CommandExecutor {

    private final Main plugin;

    public MotdCMD(Main pl) {
        this.plugin = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (sender.hasPermission("wmotd.reload")) {
                plugin.loadConfig();
                sender.sendMessage(Settings.Messages.CMD_RELOADED.getMessage(sender));
            } else {
                sender.sendMessage(Settings.Messages.CMD_PERMISSIONS.getMessage(sender));
            }
        } else {
            sender.sendMessage(Settings.Messages.CMD_HELP.getMessage(sender));
        }
        return true;
    }
}
