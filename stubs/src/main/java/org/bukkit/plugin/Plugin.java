package org.bukkit.plugin;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public interface Plugin {
}
