package org.bukkit.plugin;

import org.bukkit.event.Listener;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
