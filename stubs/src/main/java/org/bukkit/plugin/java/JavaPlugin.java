// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import stubs.SpigotServer;

public abstract class JavaPlugin implements Plugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * The command of that name that plugin.yml declares, or null.
     */
    public PluginCommand getCommand(String name) {
        return SpigotServer.commands.get(name);
    }
}
