// Stand-in for the Spigot API (served by no registry here): only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

    private final Player player;

    public PlayerLoginEvent(Player player) {
        this.player = player;
    }

    public final Player getPlayer() {
        return player;
    }
}
