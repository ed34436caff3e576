/*
 * Runs typed lines through the BungeeCord proxy host named by host() and checks the messages
 * printed to each sender.
 */
package de.valrovio.currencyapi;

import org.junit.jupiter.api.Test;

class BungeeTest extends HostTest {

    @Override
    String host() {
        return "stubs.BungeeProxy";
    }

    @Override
    String noCompletion() {
        return "[]";
    }

    @Test
    void currencyChecksPermissionBeforeOnlineAndHintsOnOtherCounts() throws Exception {
        // Bob lacks currencyapi.* and is refused before carol's offline state is checked, while
        // alice passes the permission check; zero, two and four arguments each get the help hint.
        assertPrinted(run("join alice currencyapi.*", "join bob", "bob currency withdraw carol 1", "alice currency withdraw carol 1",
                        "alice currency", "alice currency a b", "alice currency a b c d"),
                "[bob] §cYou have no permission to do that!",
                "[alice] §cThis player is not online!",
                "[alice] §ePlease use §c/currency help §e to see all command",
                "[alice] §ePlease use §c/currency help §e to see all command",
                "[alice] §ePlease use §c/currency help §e to see all command");
    }
}
