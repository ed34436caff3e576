/*
 * Holds one player's balance and writes it back to the currency table. Every change through
 * withdraw, set or deposit updates the field and then immediately runs an UPDATE for this uuid.
 * init inserts the row if needed and reloads the stored balance, so it has to run before any
 * update, because UPDATE only touches rows that already exist.
 */
package de.valrovio.currencyapi.object.other;

import de.valrovio.currencyapi.CurrencyAPI;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class PlayerBalance {

    private UUID uuid;
    private double balance;

    public PlayerBalance(UUID uuid, double balance) {
        this.uuid = uuid;
        this.balance = balance;
    }

    public PlayerBalance(UUID uuid) {
        this.uuid = uuid;
        this.balance = 0.0;
    }

    public void withdrawBalance(double amount) {
        // There is no lower bound here, so a balance of 5 minus 8 becomes -3 and is stored as -3.
        balance = balance - amount;
        updateBalance();
    }

    public void setBalance(double amount) {
        this.balance = amount;
        updateBalance();
    }

    public void depositBalance(double amount) {
        balance = balance + amount;
        updateBalance();
    }

    public void init() {
        try {
            // ON DUPLICATE KEY UPDATE uuid = uuid leaves an existing row as it is instead of
            // raising a duplicate key error, so repeating init changes nothing.
            CurrencyAPI.getInstance().getMySQL().update("INSERT INTO currency VALUES (?, ?) ON DUPLICATE KEY UPDATE uuid = uuid", uuid.toString(), balance);
            // A row that the loaded list missed keeps its stored balance in memory too.
            try (ResultSet rs = CurrencyAPI.getInstance().getMySQL().query("SELECT balance FROM currency WHERE uuid = ?", uuid.toString())) {
                if (rs.next()) {
                    balance = rs.getDouble("balance");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateBalance() {
        try {
            System.out.println("[" + uuid.toString() + "] Balance " + balance);
            CurrencyAPI.getInstance().getMySQL().update("UPDATE currency SET balance = ? WHERE uuid = ?", balance, uuid.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public double getBalance() {
        return balance;
    }
}
