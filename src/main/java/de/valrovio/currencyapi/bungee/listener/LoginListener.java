/*
 * After each login, asks the balance manager to add an entry for the player's UUID; the manager
 * skips UUIDs it already holds.
 */
package de.valrovio.currencyapi.bungee.listener;

import de.valrovio.currencyapi.bungee.BungeeCurrency;

import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class LoginListener implements Listener {

    @EventHandler
    public void handleEvent(PostLoginEvent e) {
        BungeeCurrency.getInstance().getCurrencyAPI().getPlayerBalanceManager().addPlayerBalance(e.getPlayer().getUniqueId());
    }
}
