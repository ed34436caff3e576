/*
 * On each player login, hands the player's UUID to addPlayerBalance on the balance manager of the
 * plugin's shared CurrencyAPI.
 */
package de.valrovio.currencyapi.spigot.listener;

import de.valrovio.currencyapi.spigot.SpigotCurrency;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {

    @EventHandler
    public void handleEvent(PlayerLoginEvent e) {
        SpigotCurrency.getInstance().getCurrencyAPI().getPlayerBalanceManager().addPlayerBalance(e.getPlayer().getUniqueId());
    }

}
