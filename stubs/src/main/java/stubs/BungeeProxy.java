// Stand-in for a BungeeCord proxy, which can't be had here: ProxyServer, console and players only.
package stubs;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * Stand-in for a BungeeCord proxy (none can be had here): only the ProxyServer, its console and
 * its players. The real PluginManager of bungeecord-api loads ./plugins, fires the events and
 * dispatches the commands of the typed lines of Host. What the runs never call throws.
 */
public class BungeeProxy extends ProxyServer implements Host {

    private final Logger logger = Logger.getLogger("BungeeProxy");
    private final CommandSender console = (CommandSender) Host.user(CommandSender.class, "console", List.of());
    private final PluginManager pluginManager = new PluginManager(this);

    public static void main(String[] args) throws Exception {
        BungeeProxy proxy = new BungeeProxy();
        ProxyServer.setInstance(proxy);
        proxy.pluginManager.detectPlugins(new File("plugins"));
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        proxy.run(ProxiedPlayer.class, proxy.console);
    }

    @Override
    public void join(Object player) {
        pluginManager.callEvent(new PostLoginEvent((ProxiedPlayer) player, null, (event, error) -> { }));
    }

    @Override
    public boolean command(Object sender, String line) {
        return pluginManager.dispatchCommand((CommandSender) sender, line);
    }

    @Override
    public Object tab(Object sender, String line) {
        List<String> suggestions = new ArrayList<>();
        pluginManager.dispatchCommand((CommandSender) sender, line, suggestions);
        return suggestions;
    }

    @Override
    public void stop() {
        // Only disables the plugins, unlike the real proxy's stop, which also shuts down its
        // listeners and player connections.
        for (Plugin plugin : pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        return (ProxiedPlayer) players.get(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public Collection<String> getDisabledCommands() {
        // Always empty here, so no command is blocked; the real proxy returns the disabled
        // commands of its configuration.
        return List.of();
    }

    /** A configuration that answers false to all, so commands are not logged. */
    @Override
    public ProxyConfig getConfig() {
        return (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(), new Class<?>[]{ProxyConfig.class}, (proxy, method, args) -> false);
    }

    private static <T> T unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * These throw UnsupportedOperationException, where the real proxy serves them.
     */
    public String getName() { return unsupported(); }
    public String getVersion() { return unsupported(); }
    public String getTranslation(String name, Object... args) { return unsupported(); }
    public Collection<ProxiedPlayer> getPlayers() { return unsupported(); }
    public ProxiedPlayer getPlayer(UUID uuid) { return unsupported(); }
    public Map<String, ServerInfo> getServers() { return unsupported(); }
    public ServerInfo getServerInfo(String name) { return unsupported(); }
    public ConfigurationAdapter getConfigurationAdapter() { return unsupported(); }
    public void setConfigurationAdapter(ConfigurationAdapter adapter) { unsupported(); }
    public ReconnectHandler getReconnectHandler() { return unsupported(); }
    public void setReconnectHandler(ReconnectHandler handler) { unsupported(); }
    public void stop(String reason) { unsupported(); }
    public void registerChannel(String channel) { unsupported(); }
    public void unregisterChannel(String channel) { unsupported(); }
    public Collection<String> getChannels() { return unsupported(); }
    public String getGameVersion() { return unsupported(); }
    public int getProtocolVersion() { return unsupported(); }
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return unsupported(); }
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return unsupported(); }
    public File getPluginsFolder() { return unsupported(); }
    public TaskScheduler getScheduler() { return unsupported(); }
    public int getOnlineCount() { return unsupported(); }
    public void broadcast(String message) { unsupported(); }
    public void broadcast(BaseComponent... message) { unsupported(); }
    public void broadcast(BaseComponent message) { unsupported(); }
    public Collection<ProxiedPlayer> matchPlayer(String match) { return unsupported(); }
    public Title createTitle() { return unsupported(); }
    public Unsafe unsafe() { return unsupported(); }
}
