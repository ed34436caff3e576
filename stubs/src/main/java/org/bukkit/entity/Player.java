// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    UUID getUniqueId();
}
