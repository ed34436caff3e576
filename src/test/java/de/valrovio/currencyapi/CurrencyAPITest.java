/*
 * Tests the API inside the test JVM itself. Before each test, user.dir is set to a fresh temp
 * folder holding database.json with HostTest's settings, and the currency table is dropped, so
 * each CurrencyAPI starts on an empty table. The cases cover merging defaults, persistence across
 * a new instance, reloading and the coverage check.
 */
package de.valrovio.currencyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valrovio.currencyapi.object.files.DatabaseFile;
import de.valrovio.currencyapi.object.manager.PlayerBalanceManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The API that other plugins call, in the folder of a host.
 */
class CurrencyAPITest {

    static final String USER_DIR = System.getProperty("user.dir");

    @TempDir
    Path server;
    Path settings;
    UUID uuid = UUID.randomUUID();

    @BeforeEach
    void install() throws Exception {
        System.setProperty("user.dir", server.toString());
        settings = Files.createDirectories(server.resolve("plugins/CurrencyAPI")).resolve("database.json");
        Files.writeString(settings, HostTest.SETTINGS);
        HostTest.DATABASE.update("DROP TABLE IF EXISTS currency");
    }

    @AfterEach
    void restore() {
        System.setProperty("user.dir", USER_DIR);
    }

    @Test
    void databaseFileKeepsEditedValuesAndAddsMissingDefaults() throws Exception {
        Files.writeString(settings, "{\"password\": \"secret\"}");
        // The first instance fills in the missing defaults. The asserts then show the edited
        // password kept, the host defaulted, and the database default written to the file.
        new DatabaseFile();
        DatabaseFile file = new DatabaseFile();
        assertEquals("secret", file.getString("password"));
        assertEquals("localhost", file.getString("host"));
        assertTrue(Files.readString(settings).contains("\"database\": \"currencyapi_db\""));
    }

    @Test
    void everyChangeIsStoredAndReadBackAfterARestart() throws Exception {
        CurrencyAPI api = new CurrencyAPI();
        PlayerBalanceManager manager = api.getPlayerBalanceManager();
        manager.addPlayerBalance(uuid);
        api.depositBalance(uuid, 10);
        api.withdrawBalance(uuid, 4);
        manager.getPlayerBalance(uuid).depositBalance(2);
        manager.getPlayerBalance(uuid).withdrawBalance(1);
        // 10 - 4 + 2 - 1 = 7, and a fresh instance reads the table, so 7 shows that each change
        // was stored, whether made through the API or the balance object.
        assertEquals(7, new CurrencyAPI().getBalance(uuid));

        manager.getPlayerBalance(uuid).setBalance(3);
        HostTest.DATABASE.update("INSERT INTO currency VALUES (?, 9)", "00000000-0000-0000-0000-000000000001");
        // After setBalance(3) and a row inserted directly, a reload must give 3 for the known
        // player and 9 for the new one.
        manager.loadBalances();
        assertEquals(3, api.getBalance(uuid));
        assertEquals(9, api.getBalance(UUID.fromString("00000000-0000-0000-0000-000000000001")));
    }

    @Test
    void addingAPlayerKeepsARowThatTheLoadMissed() throws Exception {
        CurrencyAPI api = new CurrencyAPI();
        HostTest.DATABASE.update("INSERT INTO currency VALUES (?, 5)", uuid.toString());
        // The row with 5 was inserted after the manager loaded. Adding the player must keep it
        // rather than start at 0, so a reload gives 5 + 1 = 6.
        api.getPlayerBalanceManager().addPlayerBalance(uuid);
        api.depositBalance(uuid, 1);
        assertEquals(6, new CurrencyAPI().getBalance(uuid));
    }

    @Test
    void isCoveredAtUnderAndOverTheBalance() {
        CurrencyAPI api = new CurrencyAPI();
        api.getPlayerBalanceManager().addPlayerBalance(uuid);
        api.depositBalance(uuid, 5);
        assertTrue(api.isCovered(uuid, 5));
        assertTrue(api.isCovered(uuid, 4.5));
        assertFalse(api.isCovered(uuid, 5.5));
    }
}
