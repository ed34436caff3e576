/*
 * Bootstraps the proxy side of the currency plugin. On enable it publishes itself through a static
 * accessor and builds the CurrencyAPI. Only when the stored database password differs from the
 * shipped default does it register the login listener and the two commands, which reach the API
 * through getInstance().
 */
package de.valrovio.currencyapi.bungee;

import de.valrovio.currencyapi.CurrencyAPI;
import de.valrovio.currencyapi.bungee.command.balanceCommand;
import de.valrovio.currencyapi.bungee.command.currencyCommand;
import de.valrovio.currencyapi.bungee.listener.LoginListener;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Plugin;

public class BungeeCurrency extends Plugin {

    protected static BungeeCurrency instance;
    protected CurrencyAPI currencyAPI;

    @Override
    public void onEnable() {
        // Set before anything else so that the commands and the listener, which all call
        // getInstance(), find this plugin.
        instance = this;
        currencyAPI = new CurrencyAPI();
        if (checkDefaultDatabaseConfig()) {
            return;
        }
        ProxyServer.getInstance().getPluginManager().registerListener(this, new LoginListener());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new currencyCommand("currency"));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new balanceCommand("balance"));
    }

    /**
     * True while the password is still the default; the plugin then registers nothing.
     */
    private boolean checkDefaultDatabaseConfig() {
        // The comparison ignores case, so PASSWORD123 also counts as the default and stops
        // registration.
        if (currencyAPI.getDatabaseFile().getString("password").equalsIgnoreCase("password123")) {
            ProxyServer.getInstance().getConsole().sendMessage(new TextComponent("§4You need to change the database credentials first"));
            onDisable();
            return true;
        }
        return false;
    }

    public static BungeeCurrency getInstance() {
        return instance;
    }

    public CurrencyAPI getCurrencyAPI() {
        return currencyAPI;
    }
}
