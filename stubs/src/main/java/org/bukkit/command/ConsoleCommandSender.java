package org.bukkit.command;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public interface ConsoleCommandSender extends CommandSender {
}
