// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
