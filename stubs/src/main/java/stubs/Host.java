// Stand-in host code: the typed lines that SpigotServer and BungeeProxy share.
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Stand-in host part shared by SpigotServer and BungeeProxy: reads the typed lines of the README
 * from standard input and prints each message a player or the console gets, led by its receiver.
 */
public interface Host {

    /** The online players by name, ignoring case. */
    Map<String, Object> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** Fires the host's login event for a player who is not yet online. */
    void join(Object player) throws Exception;

    /** Runs a command line typed by the sender; false when no plugin handles the command. */
    boolean command(Object sender, String line) throws Exception;

    /** The tab completions of the command line's last argument. */
    Object tab(Object sender, String line) throws Exception;

    /** Disables the plugins. */
    void stop();

    default void run(Class<?> playerType, Object console) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 3);
            try {
                if (words[0].equals("join")) {
                    String[] names = line.split(" ");
                    Object player = user(playerType, names[1], Arrays.asList(names).subList(2, names.length));
                    join(player);
                    players.put(names[1], player);
                } else if (words[0].equals("tab")) {
                    System.out.println(tab(players.get(words[1]), words[2]));
                } else if (!command(words[0].equals("console") ? console : players.get(words[0]), line.substring(words[0].length() + 1))) {
                    System.out.println("[" + words[0] + "] Unknown command");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stop();
    }

    /**
     * A player or console of the given interface type, holding exactly these permissions; its UUID
     * is derived from the name, as in offline mode.
     */
    static Object user(Class<?> type, String name, List<String> permissions) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getName":
                case "toString":
                    return name;
                case "getUniqueId":
                    return uuid;
                case "hasPermission":
                    return permissions.contains(args[0]);
                case "sendMessage":
                    Object message = args[0] instanceof BaseComponent ? ((BaseComponent) args[0]).toPlainText() : args[0];
                    System.out.println("[" + name + "] " + message);
                    return null;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }
}
