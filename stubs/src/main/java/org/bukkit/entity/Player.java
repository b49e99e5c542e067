/* Stand-in for the Bukkit API (not served here): an online player; what it is sent is printed as "[to name] ...". */
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + name + "] ", message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.isOp(name);
    }
}
