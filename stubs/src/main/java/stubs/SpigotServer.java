// Stand-in for a Spigot server, which can't be had here.
package stubs;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Spigot server (none can be had here). Started in a working folder, it loads each
 * jar in ./plugins from its plugin.yml and enables it, then plays the typed lines of Host on it;
 * at the end of its input it disables the plugins.
 */
public class SpigotServer implements Host, PluginManager {

    public static final SpigotServer server = new SpigotServer();
    public static final ConsoleCommandSender console = (ConsoleCommandSender) Host.user(ConsoleCommandSender.class, "console", List.of());
    /** The commands that the plugins' plugin.yml declare. */
    public static final Map<String, PluginCommand> commands = new HashMap<>();

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
            URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, SpigotServer.class.getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(in);
            }
            for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
                commands.put((String) name, new PluginCommand((String) name));
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            server.plugins.add(plugin);
            // Nothing calls onLoad in this stub, while Spigot calls each plugin's onLoad before it
            // enables the plugin.
            plugin.onEnable();
        }
        server.run(Player.class, console);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // This stub ignores the plugin argument, while Bukkit files each handler under the plugin
        // that registered it.
        listeners.add(listener);
    }

    @Override
    public void join(Object player) throws Exception {
        PlayerLoginEvent event = new PlayerLoginEvent((Player) player);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    @Override
    public boolean command(Object sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        if (command == null || command.getExecutor() == null) {
            return false;
        }
        command.getExecutor().onCommand((CommandSender) sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    @Override
    public Object tab(Object sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        return ((TabCompleter) command.getExecutor()).onTabComplete((CommandSender) sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public void stop() {
        // This stub only calls onDisable, while Spigot also unregisters the plugin's listeners and
        // cancels its scheduled tasks when it disables the plugin.
        plugins.forEach(JavaPlugin::onDisable);
    }
}
