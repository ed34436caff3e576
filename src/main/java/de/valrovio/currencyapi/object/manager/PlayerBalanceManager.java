/*
 * Keeps an in-memory list of balances mirrored from the currency table. The constructor loads
 * every row, and addPlayerBalance creates an entry through PlayerBalance.init for UUIDs not yet in
 * the list. Lookups walk the list linearly, comparing UUIDs.
 */
package de.valrovio.currencyapi.object.manager;

import de.valrovio.currencyapi.CurrencyAPI;
import de.valrovio.currencyapi.object.other.PlayerBalance;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class PlayerBalanceManager {

    private LinkedList<PlayerBalance> playerBalances;

    public PlayerBalanceManager() {
        playerBalances = new LinkedList<>();
        try {
            loadBalances();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void loadBalances() throws SQLException {
        // Cleared first so that a reload replaces the list rather than appending duplicates.
        playerBalances.clear();
        // DISTINCT only drops rows identical in every column, so one uuid stored with two
        // different balances still yields two entries.
        try (ResultSet rs = CurrencyAPI.getInstance().getMySQL().query("SELECT DISTINCT * FROM currency")) {
            while (rs.next()) {
                playerBalances.add(new PlayerBalance(UUID.fromString(rs.getString("uuid")), rs.getDouble("balance")));
            }
        }
    }

    private boolean existsPlayer(UUID uuid) {
        List<UUID> players = new ArrayList<>();
        for (PlayerBalance playerBalance : playerBalances) {
            players.add(playerBalance.getUuid());
        }
        return players.contains(uuid);
    }

    public void addPlayerBalance(UUID uuid) {
        if (!existsPlayer(uuid)) {
            PlayerBalance playerBalance = new PlayerBalance(uuid);
            playerBalance.init();
            playerBalances.add(playerBalance);
        }
    }

    public PlayerBalance getPlayerBalance(UUID uuid) {
        for (PlayerBalance playerBalance : playerBalances) {
            if (playerBalance.getUuid().equals(uuid)) {
                return playerBalance;
            }
        }
        // Returns null when the UUID was never loaded or added.
        return null;
    }

    private void updateBalance(UUID uuid) {
        getPlayerBalance(uuid).updateBalance();
    }

    public LinkedList<PlayerBalance> getPlayerBalances() {
        return playerBalances;
    }
}
