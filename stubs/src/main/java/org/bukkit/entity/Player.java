package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;

/** Stand-in for the Spigot API (served by no registry here): only what the plugin calls. */
public interface Player extends CommandSender {

    UUID getUniqueId();
}
