package org.bukkit.command;

import java.util.List;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
