package de.valrovio.currencyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valrovio.currencyapi.object.other.MySQL;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What both hosts do alike, run with the plugin jar in plugins/ of a stand-in host started as the
 * README starts it, against the database that .ci/run prepares.
 */
abstract class HostTest {

    static final String SETTINGS = "{\"host\": \"localhost\", \"port\": \"3306\", \"database\": \"currencyapi_test\", "
            + "\"username\": \"currencyapi\", \"password\": \"currencyapi\"}";
    /**
     * Uses the same credentials as SETTINGS, so the test reads and writes the table the host's
     * plugin uses. Its connection opens on first use and stays open for the test JVM.
     */
    static final MySQL DATABASE = new MySQL("localhost", "3306", "currencyapi_test", "currencyapi", "currencyapi");

    @TempDir
    Path server;

    /** The main class of the stand-in host. */
    abstract String host();

    /** What the host prints for a tab completion the plugin leaves empty. */
    abstract String noCompletion();

    @BeforeEach
    void install() throws Exception {
        DATABASE.update("DROP TABLE IF EXISTS currency");
        Files.createDirectories(server.resolve("plugins/CurrencyAPI"));
        // The path is relative to the test's working directory, so the jar must be packaged before
        // these tests run.
        Files.copy(Path.of("target/CurrencyAPI-1.0.jar"), server.resolve("plugins/CurrencyAPI-1.0.jar"));
        Files.writeString(server.resolve("plugins/CurrencyAPI/database.json"), SETTINGS);
    }

    /** Types the lines into a new start of the host and returns all that it printed. */
    String run(String... lines) throws Exception {
        // The plugin's classes come from the jar alone, as on a real host.
        String classpath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> !entry.startsWith(new File("target").getAbsolutePath()))
                .collect(Collectors.joining(File.pathSeparator));
        // The host runs in the temp server folder, so it finds plugins/ there. Stderr is merged,
        // so printed stack traces show in the returned text.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classpath, host())
                .directory(server.toFile()).redirectErrorStream(true).start();
        // Closing standard input after the last line ends the host's read loop, which then stops
        // the plugins and returns.
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reads to the end before waitFor, so a host filling its output pipe can't stall the wait.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The stored balance of that player, or null without a row. */
    static Double stored(String name) throws Exception {
        ResultSet rs = DATABASE.query("SELECT balance FROM currency WHERE uuid = ?", uuid(name).toString());
        return rs.next() ? rs.getDouble("balance") : null;
    }

    static void assertPrinted(String out, String... lines) {
        // The lines must follow each other exactly, newline-joined, somewhere in the output; a
        // failure reports the whole output.
        assertTrue(out.contains(String.join("\n", lines)), out);
    }

    @Test
    void enableWarnsOnDefaultCredentialsThenUsesTheEditedOnes() throws Exception {
        Path settings = server.resolve("plugins/CurrencyAPI/database.json");
        Files.delete(settings);
        // With database.json deleted, the plugin writes default credentials, warns the console
        // and, as the asserts show, registers no balance command.
        String out = run("join alice currencyapi.balance", "alice balance");
        assertPrinted(out, "[console] §4You need to change the database credentials first");
        assertPrinted(out, "[alice] Unknown command");
        assertTrue(Files.readString(settings).contains("\"password\": \"password123\""));

        Files.writeString(settings, SETTINGS);
        out = run("join alice");
        // With the edited settings the enable is quiet, and joining creates alice's row at 0.0.
        assertFalse(out.contains("credentials") || out.contains("Exception"), out);
        assertEquals(0.0, stored("alice"));
    }

    @Test
    void loginAddsTheRowOnceAndKeepsTheBalance() throws Exception {
        run("join alice", "join alice");
        assertEquals(0.0, stored("alice"));
        DATABASE.update("UPDATE currency SET balance = 7 WHERE uuid = ?", uuid("alice").toString());
        // The 7 set directly in the table is read on the next start and shown, and joining again
        // leaves it unchanged.
        assertPrinted(run("join alice currencyapi.balance", "alice balance"), "[alice] §aYour current balance is §c7.0");
        assertEquals(7.0, stored("alice"));
    }

    @Test
    void balanceOfOwnAndOnlinePlayersOnly() throws Exception {
        // In order, this covers: own balance; another's with the others node; both with the star
        // node; an offline target; missing nodes for alice and bob; two arguments; and the
        // console, which is refused.
        String out = run("join alice currencyapi.balance", "join bob currencyapi.balance.others", "join carol currencyapi.*",
                "alice balance", "bob balance alice", "carol balance", "carol balance alice", "bob balance dave", "alice balance bob",
                "bob balance", "carol balance a b", "console balance");
        assertPrinted(out, "[alice] §aYour current balance is §c0.0",
                "[bob] §aThe player §calice §ahas a balance of §c0.0",
                "[carol] §aYour current balance is §c0.0",
                "[carol] §aThe player §calice §ahas a balance of §c0.0",
                "[bob] §cThis player is not online!",
                "[alice] §cYou have no permission to do that!",
                "[bob] §cYou have no permission to do that!",
                "[carol] §cThis argument is unknown!",
                "[console] Only for Player!");
    }

    @Test
    void currencyHelp() throws Exception {
        // HELP in capitals prints the two help lines, so the argument is matched ignoring case.
        // Bob lacks the help node both times.
        String out = run("join alice currencyapi.help", "join bob", "alice currency", "alice currency HELP", "alice currency foo",
                "bob currency", "bob currency help", "console currency");
        assertPrinted(out, "[alice] §ePlease use §c/currency help §e to see all command",
                "[alice] §c/currency withdraw §e<player> <amount> §9♦ §rSubtract of a players balance",
                "§c/currency deposit §e<player> <amount> §9♦ §rAdd to a players balance",
                "[alice] §cThis argument is unknown!",
                "[bob] §cYou have no permission to do that!",
                "[bob] §cYou have no permission to do that!",
                "[console] Only for Player");
    }

    @Test
    void depositAddsToAnOnlinePlayerAndStoresIt() throws Exception {
        // 2.5, then 1 through DEPOSIT in capitals, sum to 3.5. The unknown pay and the unparsable
        // 1x both give the unknown-argument message, and alice's balance stays 0.0.
        String out = run("join alice currencyapi.deposit", "join bob", "alice currency deposit bob 2.5", "alice currency DEPOSIT bob 1",
                "bob currency deposit alice 1", "alice currency deposit carol 1", "alice currency pay bob 1", "alice currency deposit bob 1x");
        assertPrinted(out, "[alice] §aTo §cbob's §abalance were §c2.5 §aadded");
        assertPrinted(out, "[alice] §aTo §cbob's §abalance were §c1.0 §aadded",
                "[bob] §cYou have no permission to do that!",
                "[alice] §cThis player is not online!",
                "[alice] §cThis argument is unknown!",
                "[alice] §cThis argument is unknown!");
        assertEquals(3.5, stored("bob"));
        assertEquals(0.0, stored("alice"));
    }

    @Test
    void withdrawOnlyWhatTheBalanceCovers() throws Exception {
        // 5.5 exceeds the 5 and is refused, 5 brings bob to 0.0, and bob lacks the withdraw node
        // even for an amount of 0.
        String out = run("join alice currencyapi.withdraw currencyapi.deposit", "join bob", "alice currency deposit bob 5",
                "alice currency withdraw bob 5.5", "alice currency withdraw bob 5", "bob currency withdraw alice 0");
        assertPrinted(out, "[alice] §cbob's balance isn't enough");
        assertPrinted(out, "[alice] §aFrom §cbob's §abalance were §c5.0 §awithdrawn",
                "[bob] §cYou have no permission to do that!");
        assertEquals(0.0, stored("bob"));
    }

    @Test
    void tabCompletesTheFirstArgumentOnly() throws Exception {
        // Each prefix filters the two subcommands. An empty argument and W, which matches neither,
        // both give the full list, and a second argument gets no completion.
        assertPrinted(run("join alice", "tab alice currency w", "tab alice currency d", "tab alice currency ", "tab alice currency W",
                        "tab alice currency withdraw "),
                "[withdraw]", "[deposit]", "[withdraw, deposit]", "[withdraw, deposit]", noCompletion());
    }
}
