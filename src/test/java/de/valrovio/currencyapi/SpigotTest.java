package de.valrovio.currencyapi;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SpigotTest extends HostTest {

    @Override
    String host() {
        return "stubs.SpigotServer";
    }

    @Override
    String noCompletion() {
        return "null";
    }

    @Test
    void bungeecordModeRegistersNothing() throws Exception {
        // An empty run lets the plugin write config.json first.
        run();
        Path config = server.resolve("plugins/CurrencyAPI/config.json");
        Files.writeString(config, Files.readString(config).replace("false", "true"));
        assertPrinted(run("join alice currencyapi.*", "alice balance", "alice currency"),
                "[alice] Unknown command", "[alice] Unknown command");
        assertNull(stored("alice"));
    }

    @Test
    void currencyChecksOnlineBeforePermissionAndNeedsTheHelpNode() throws Exception {
        assertPrinted(run("join alice currencyapi.*", "join bob", "bob currency withdraw carol 1", "alice currency", "alice currency a b"),
                "[bob] §cThis player is not online!",
                "[alice] §cYou have no permission to do that!",
                "[alice] §cThis argument is unknown!");
    }
}
