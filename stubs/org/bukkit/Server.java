// Stand-in for the Bukkit API (org.bukkit.Server): one server with its main thread and scheduler, plug-in manager,
// plug-in channels, command map, console and online players. Beyond the API it has what a host (or a test) needs to
// play the players: login (pre-login off the main thread, then login and join), chat (or a command line) and quit.
package org.bukkit;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class Server {
    private final Logger logger = Logger.getLogger("Server");
    private final boolean onlineMode;
    private final BukkitScheduler scheduler = new BukkitScheduler(logger);
    private final PluginManager pluginManager = new PluginManager(this);
    private final Messenger messenger = new Messenger();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender console = new ServerConsole(this);
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<UUID, String> knownNames = new ConcurrentHashMap<>();

    // Starts the main thread; this becomes the server that Bukkit.getServer() returns.
    public Server(boolean onlineMode) {
        this.onlineMode = onlineMode;
        Bukkit.setServer(this);
    }

    // The server software's name.
    public String getName() {
        return "Bukkit";
    }

    public Logger getLogger() {
        return logger;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public boolean getOnlineMode() {
        return onlineMode;
    }

    public boolean isPrimaryThread() {
        return scheduler.isPrimaryThread();
    }

    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            // A snapshot that later joins and quits leave unchanged, where Bukkit returns a live
            // read-only view of the player list.
            return List.copyOf(players.values());
        }
    }

    public Player getPlayerExact(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    // The online player, else a record of one seen before (name null if never seen).
    public OfflinePlayer getOfflinePlayer(UUID uniqueId) {
        synchronized (players) {
            if (players.containsKey(uniqueId)) {
                return players.get(uniqueId);
            }
        }
        String name = knownNames.get(uniqueId);
        return new OfflinePlayer() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UUID getUniqueId() {
                return uniqueId;
            }

            @Override
            public boolean isOnline() {
                return false;
            }
        };
    }

    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    // Runs a command line ("label args", no slash) as the sender; false if no command has that label.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // A failing command is caught and reported here, where Bukkit's command map throws a
        // CommandException to whoever dispatched it.
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
            sender.sendMessage("Unknown command: " + commandLine.trim().split(" ")[0]);
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Command '" + commandLine + "' of " + sender.getName() + " failed", e);
            sender.sendMessage("An internal error occurred while running this command");
            return true;
        }
        return false;
    }

    // Runs the call on the main thread (now if already on it) and waits for its result.
    public <T> T callOnMainThread(Callable<T> call) {
        try {
            return isPrimaryThread() ? call.call() : scheduler.callSyncMethod(null, call).get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // A player connects: pre-login event on this (non-main) thread, then on the main thread the login event and, if
    // allowed, the join event. Returns the online player, or null if the login was refused (printed with its reason).
    public Player login(String name, UUID uniqueId, InetAddress address) {
        if (isPrimaryThread()) {
            throw new IllegalStateException("A login starts off the main thread");
        }
        AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, address, uniqueId);
        pluginManager.callEvent(preLogin);
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            logger.info("[login refused " + name + ", " + preLogin.getLoginResult() + "] " + preLogin.getKickMessage());
            return null;
        }
        return callOnMainThread(() -> {
            ServerPlayer previous;
            synchronized (players) {
                previous = players.get(uniqueId);
            }
            if (previous != null) {
                previous.kickPlayer("You logged in from another location");
            }
            // The port is fixed at 25565, where Bukkit reports the client's own remote port.
            ServerPlayer player = new ServerPlayer(this, name, uniqueId, new InetSocketAddress(address, 25565));
            PlayerLoginEvent login = new PlayerLoginEvent(player, address);
            pluginManager.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                logger.info("[login refused " + name + ", " + login.getResult() + "] " + login.getKickMessage());
                return null;
            }
            player.setOnline(true);
            synchronized (players) {
                players.put(uniqueId, player);
            }
            knownNames.put(uniqueId, name);
            logger.info(name + " joined the game from " + address.getHostAddress());
            pluginManager.callEvent(new PlayerJoinEvent(player));
            return player;
        });
    }

    // A player types a line: "/label args" is a command (preprocess event on the main thread, then dispatched as the
    // player); anything else is chat (chat event on this thread, then sent to the remaining recipients).
    public void chat(Player player, String text) {
        if (text.startsWith("/")) {
            callOnMainThread(() -> {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    logger.info(player.getName() + " issued server command: " + event.getMessage());
                    String line = event.getMessage();
                    dispatchCommand(player, line.startsWith("/") ? line.substring(1) : line);
                }
                return null;
            });
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(!isPrimaryThread(), player, text, new LinkedHashSet<>(getOnlinePlayers()));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        // The line is always built this way; Bukkit builds it from the event's format, whose
        // default gives this same text.
        String line = "<" + player.getDisplayName() + "> " + event.getMessage();
        logger.info(line);
        for (Player recipient : new ArrayList<>(event.getRecipients())) {
            recipient.sendMessage(line);
        }
    }

    // The player leaves (quit event on the main thread).
    public void quit(Player player) {
        callOnMainThread(() -> {
            disconnect((ServerPlayer) player);
            return null;
        });
    }

    void disconnect(ServerPlayer player) {
        synchronized (players) {
            if (players.get(player.getUniqueId()) != player) {
                return;
            }
            // The player is gone from getOnlinePlayers before the quit event, where in Bukkit it
            // is still listed while that event runs.
            players.remove(player.getUniqueId());
        }
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
        logger.info(player.getName() + " left the game");
    }

    // Stops the main thread and the scheduler (disable the plug-ins first).
    public void shutdown() {
        // Plug-ins are not disabled here, unlike Bukkit's shutdown, which disables them before
        // stopping.
        scheduler.shutdown();
    }
}
