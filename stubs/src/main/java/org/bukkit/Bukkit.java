// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import stubs.Host;
import stubs.SpigotServer;

public final class Bukkit {

    public static PluginManager getPluginManager() {
        return SpigotServer.server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return SpigotServer.console;
    }

    public static Player getPlayer(String name) {
        return (Player) Host.players.get(name);
    }
}
