// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
