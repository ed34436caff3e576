package org.bukkit.event;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public interface Listener {
}
