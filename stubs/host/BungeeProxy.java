// Stand-in for the BungeeCord proxy program (net.md_5.bungee.api.ProxyServer, set as its instance). No network: players
// log in, chat and leave through join/chat/quit (driven by host.BungeeHost), which fire the API's own events through the
// API's own PluginManager (it registers listeners and commands and dispatches commands); BungeeScheduler runs tasks on
// real threads; the console, players, kicks and refused logins print to standard output. One back-end server, "lobby".
package host;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.AsyncEvent;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.PreLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeProxy extends ProxyServer {
    private final Logger logger = consoleLogger();
    private final File pluginsFolder;
    private final BungeeConsole console = new BungeeConsole();
    private final BungeeConfig config = new BungeeConfig();
    private final BungeeScheduler scheduler = new BungeeScheduler(logger);
    private final Map<UUID, BungeePlayer> players = new ConcurrentHashMap<>();
    private final Map<String, ServerInfo> servers;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final PluginManager pluginManager;

    public BungeeProxy(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        pluginsFolder.mkdirs();
        ServerInfo lobby = new BungeeServerInfo("lobby", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566));
        servers = Map.of(lobby.getName(), lobby);
        ProxyServer.setInstance(this);
        pluginManager = new PluginManager(this);
    }

    private static Logger consoleLogger() {
        Logger logger = Logger.getLogger("BungeeCord");
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                System.out.printf("[%tT %s] %s%n", record.getMillis(), record.getLevel(), formatter.formatMessage(record));
                if (record.getThrown() != null) record.getThrown().printStackTrace(System.out);
            }

            @Override public void flush() { System.out.flush(); }
            @Override public void close() { }
        });
        return logger;
    }

    /** Records a plug-in the host has enabled, so that stop() disables it. */
    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    /** A client logs in: PreLoginEvent, LoginEvent (either may refuse it), PostLoginEvent, then it joins "lobby". */
    public BungeePlayer join(String name, UUID uuid, String ip) throws UnknownHostException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(ip), 25565);
        BungeePendingConnection connection = new BungeePendingConnection(name, uuid, address);
        if (getPlayer(name) != null || getPlayer(uuid) != null) {
            connection.disconnect("already connected");
            return null;
        }
        PreLoginEvent preLogin = fire(done -> new PreLoginEvent(connection, done));
        if (preLogin.isCancelled()) connection.disconnect(preLogin.getReason());
        if (!connection.isConnected()) return null;
        LoginEvent login = fire(done -> new LoginEvent(connection, done));
        if (login.isCancelled()) connection.disconnect(login.getReason());
        if (!connection.isConnected()) return null;

        BungeePlayer player = new BungeePlayer(this, connection);
        players.put(uuid, player);
        logger.info(name + " (" + ip + ") logged in");
        ServerInfo lobby = servers.get("lobby");
        this.<PostLoginEvent>fire(done -> new PostLoginEvent(player, lobby, done));
        if (!player.isConnected()) return null;
        ServerConnectEvent.Reason reason = ServerConnectEvent.Reason.JOIN_PROXY;
        ServerConnectRequest request = ServerConnectRequest.builder().target(lobby).reason(reason).build();
        ServerConnectEvent connect = pluginManager.callEvent(new ServerConnectEvent(player, lobby, reason, request));
        if (connect.isCancelled()) {
            player.disconnect("connection to " + lobby.getName() + " cancelled");
            return null;
        }
        BungeeServer server = new BungeeServer(connect.getTarget());
        // No ServerSwitchEvent follows here; the proxy also fires one, with a null previous
        // server, when a player first reaches a server.
        pluginManager.callEvent(new ServerConnectedEvent(player, server));
        player.setServer(server);
        return player.isConnected() ? player : null;
    }

    /** Calls an AsyncEvent and waits until every listener that registered an intent has completed it. */
    private <T extends AsyncEvent<T>> T fire(Function<Callback<T>, T> make) {
        CompletableFuture<T> done = new CompletableFuture<>();
        pluginManager.callEvent(make.apply((event, error) -> done.complete(event)));
        return done.join();
    }

    /** A player sends a chat line: ChatEvent; a command goes to the plug-in manager, anything else to the server. */
    public void chat(BungeePlayer player, String text) {
        ChatEvent event = pluginManager.callEvent(new ChatEvent(player, player.getServer(), text));
        if (event.isCancelled()) {
            System.out.println("[host] chat of " + player.getName() + " cancelled");
            return;
        }
        String message = event.getMessage();
        if (message.startsWith("/") && pluginManager.dispatchCommand(player, message.substring(1))) return;
        String server = player.getServer() == null ? "?" : player.getServer().getInfo().getName();
        System.out.println("[" + player.getName() + " -> " + server + "] " + message);
    }

    /** A player's connection ends (quit or kick): PlayerDisconnectEvent, then the player is gone. */
    public void leave(BungeePlayer player) {
        if (!player.close()) return;
        pluginManager.callEvent(new PlayerDisconnectEvent(player));
        players.remove(player.getUniqueId());
        logger.info(player.getName() + " disconnected");
    }

    @Override
    public void stop(String reason) {
        for (BungeePlayer player : players.values()) player.disconnect(reason);
        for (Plugin plugin : plugins) {
            try {
                plugin.onDisable();
            } catch (Throwable e) {
                logger.log(Level.SEVERE, "Exception disabling plugin " + plugin.getDescription().getName(), e);
            }
            pluginManager.unregisterCommands(plugin);
            pluginManager.unregisterListeners(plugin);
            scheduler.cancel(plugin);
            plugin.getExecutorService().shutdownNow();
        }
        scheduler.shutdown();
        logger.info("Proxy stopped");
        System.exit(0);
    }

    @Override public void stop() { stop("Proxy stopping"); }
    @Override public String getName() { return "BungeeCord"; }
    @Override public String getVersion() { return "stand-in"; }
    @Override public Logger getLogger() { return logger; }
    @Override public CommandSender getConsole() { return console; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public TaskScheduler getScheduler() { return scheduler; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    @Override public ProxyConfig getConfig() { return config; }
    @Override public Collection<String> getDisabledCommands() { return config.getDisabledCommands(); }
    @Override public Map<String, ServerInfo> getServers() { return servers; }
    @Override public ServerInfo getServerInfo(String name) { return servers.get(name); }
    @Override public int getOnlineCount() { return players.size(); }

    @Override
    public String getTranslation(String key, Object... args) {
        // No message bundle: the key itself comes back with any arguments appended in brackets, so
        // getTranslation("kick", "x") gives "kick [x]", where the proxy formats the translated
        // text with them.
        return args.length == 0 ? key : key + " " + Arrays.toString(args);
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        for (BungeePlayer player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    @Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    /**
     * Channels are neither recorded nor reported here, and getChannels gives null, where the proxy
     * keeps and returns the registered set.
     */
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return null; }
    /**
     * Null and 0 here, where the proxy reports the game and protocol versions it supports.
     */
    @Override public String getGameVersion() { return null; }
    @Override public int getProtocolVersion() { return 0; }
    /**
     * Returns null rather than building a ServerInfo as the proxy does, so no server besides lobby
     * can be made.
     */
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    /**
     * Broadcasts are dropped here; the proxy sends them to every player and logs them to the
     * console.
     */
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    /**
     * Null here, whereas the proxy returns a collection of players whose names match or begin with
     * the given text.
     */
    @Override public Collection<ProxiedPlayer> matchPlayer(String partialName) { return null; }
    /**
     * Null here, where the proxy gives a new Title to fill in.
     */
    @Override public Title createTitle() { return null; }
    @Override public Unsafe unsafe() { return null; }
}
