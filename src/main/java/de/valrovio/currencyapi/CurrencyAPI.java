/*
 * Sets up the currency store and serves balance reads and changes per player UUID. The constructor
 * reads connection settings from DatabaseFile, builds a MySQL, makes sure the currency table
 * exists and only then creates PlayerBalanceManager. Every balance method then goes through that
 * manager's object for the UUID. Each construction replaces the static instance.
 */
package de.valrovio.currencyapi;

import de.valrovio.currencyapi.object.files.DatabaseFile;
import de.valrovio.currencyapi.object.manager.PlayerBalanceManager;
import de.valrovio.currencyapi.object.other.MySQL;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Shared by the Spigot and the BungeeCord plugin, and the entry point for other plugins.
 */
public class CurrencyAPI {

    protected static CurrencyAPI instance;
    protected DatabaseFile databaseFile;
    protected MySQL mySQL;
    protected PlayerBalanceManager playerBalanceManager;

    public CurrencyAPI() {
        // Set first, because PlayerBalanceManager loads the rows through getInstance().
        instance = this;
        databaseFile = new DatabaseFile();
        mySQL = new MySQL(databaseFile.getString("host"), databaseFile.getString("port"), databaseFile.getString("database"),
                databaseFile.getString("username"), databaseFile.getString("password"));
        try {
            // As the first statement, this also opens the lazy connection. A failure is only
            // printed, and the manager is still created. The UNIQUE uuid allows one row per
            // player.
            mySQL.update("CREATE TABLE IF NOT EXISTS currency (uuid VARCHAR(36) NOT NULL UNIQUE, balance DOUBLE NOT NULL)");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        playerBalanceManager = new PlayerBalanceManager();
    }

    public static CurrencyAPI getInstance() {
        return instance;
    }

    public double getBalance(UUID uuid) {
        return playerBalanceManager.getPlayerBalance(uuid).getBalance();
    }

    /**
     * Equal counts as covered: with a balance of 5, amounts 5 and 4.5 give true and 5.5 gives
     * false.
     */
    public boolean isCovered(UUID uuid, double amount) {
        return getBalance(uuid) >= amount;
    }

    public void withdrawBalance(UUID uuid, double amount) {
        playerBalanceManager.getPlayerBalance(uuid).withdrawBalance(amount);
    }

    public void depositBalance(UUID uuid, double amount) {
        playerBalanceManager.getPlayerBalance(uuid).depositBalance(amount);
    }

    public DatabaseFile getDatabaseFile() {
        return databaseFile;
    }

    public MySQL getMySQL() {
        return mySQL;
    }

    public PlayerBalanceManager getPlayerBalanceManager() {
        return playerBalanceManager;
    }
}
