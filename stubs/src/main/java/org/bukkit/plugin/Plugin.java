// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit.plugin;

public interface Plugin {
}
