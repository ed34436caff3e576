package de.valrovio.currencyapi.spigot;

import de.valrovio.currencyapi.CurrencyAPI;
import de.valrovio.currencyapi.object.files.ConfigFile;
import de.valrovio.currencyapi.spigot.command.balanceCommand;
import de.valrovio.currencyapi.spigot.command.currencyCommand;
import de.valrovio.currencyapi.spigot.listener.LoginListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This class is for spigot usage.
 */
public class SpigotCurrency extends JavaPlugin {

    protected static SpigotCurrency instance;
    protected CurrencyAPI currencyAPI;
    public ConfigFile configFile;

    @Override
    public void onEnable() {
        // Set first so commands and the listener registered below can reach this plugin through
        // getInstance().
        instance = this;
        currencyAPI = new CurrencyAPI();
        // Runs after CurrencyAPI is built because it reads that object's database file.
        boolean defaultDatabaseConfig = checkDefaultDatabaseConfig();
        configFile = new ConfigFile();
        // With the default database credentials or the "bungeecord" option true, this plugin
        // registers neither the login listener nor the commands.
        if (!defaultDatabaseConfig && !configFile.getBoolean("bungeecord")){
            Bukkit.getPluginManager().registerEvents(new LoginListener(), this);
            getCommand("balance").setExecutor(new balanceCommand());
            getCommand("currency").setExecutor(new currencyCommand());
        }
    }

    /**
     * True while the password is still the default; the plugin then registers nothing.
     */
    private boolean checkDefaultDatabaseConfig() {
        if (currencyAPI.getDatabaseFile().getString("password").equalsIgnoreCase("password123")) {
            Bukkit.getConsoleSender().sendMessage("§4You need to change the database credentials first");
            this.onDisable();
            return true;
        }
        return false;
    }

    public static SpigotCurrency getInstance() {
        return instance;
    }

    public CurrencyAPI getCurrencyAPI() {
        return currencyAPI;
    }

    public ConfigFile getConfigFile() {
        return configFile;
    }
}
