// Example host for the Bukkit stand-in (stubs/org/bukkit): plays the Bukkit server for the plug-in and nothing more.
// It reads plugin.yml from the class path, makes the plug-in's main class (plugin.yml `main`) with the data folder
// target/bukkit/plugins/<name>, calls onLoad and onEnable on the main thread, then, one console line at a time from
// standard input:
//   join NAME UUID IP   pre-login event (off the main thread), login event, join event (a refusal is printed)
//   chat NAME TEXT      chat event, then the message to its recipients; TEXT "/..." is a command line instead
//                       (command-preprocess event, then dispatched as that player)
//   quit NAME           quit event
//   stop (or end of input)  disables the plug-in (onDisable, listeners unregistered, tasks cancelled) and exits
//   anything else       a console command, through the server's command map (the server adds op/deop NAME)
// The log (what the console and each player are sent, kicks and refused logins) goes to standard output.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public final class BukkitHost {
    private BukkitHost() {
    }

    public static void main(String[] args) throws Exception {
        logToStandardOutput();
        PluginDescriptionFile description;
        try (InputStream in = BukkitHost.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                System.err.println("plugin.yml is not on the class path");
                System.exit(1);
                return;
            }
            description = new PluginDescriptionFile(in);
        }
        // A real Bukkit server keeps this folder under plugins/<name> beside the server, not under
        // target/bukkit.
        File dataFolder = new File("target/bukkit/plugins", description.getName());
        dataFolder.getParentFile().mkdirs();

        Server server = new Server(true);
        try {
            PluginManager manager = server.getPluginManager();
            Plugin plugin = server.callOnMainThread(() -> manager.loadPlugin(description, dataFolder));
            server.callOnMainThread(() -> {
                manager.enablePlugin(plugin);
                return null;
            });
            server.getCommandMap().register("server", new Operator("op", true));
            server.getCommandMap().register("server", new Operator("deop", false));

            BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
                try {
                    handle(server, line.trim());
                } catch (RuntimeException e) {
                    server.getLogger().log(Level.SEVERE, "Console line failed: " + line, e);
                }
            }
            server.callOnMainThread(() -> {
                manager.disablePlugin(plugin);
                return null;
            });
        } finally {
            server.shutdown();
        }
        System.exit(0);
    }

    private static void handle(Server server, String line) throws Exception {
        String[] words = line.split(" +", 3);
        switch (words[0]) {
            case "":
                return;
            case "join": {
                String[] parts = line.split(" +");
                if (parts.length != 4) {
                    System.out.println("usage: join NAME UUID IP");
                    return;
                }
                server.login(parts[1], UUID.fromString(parts[2]), InetAddress.getByName(parts[3]));
                return;
            }
            case "chat":
            case "quit": {
                Player player = words.length > 1 ? server.getPlayerExact(words[1]) : null;
                if (player == null) {
                    System.out.println("no such online player: " + line);
                } else if (words[0].equals("quit")) {
                    server.quit(player);
                } else {
                    server.chat(player, words.length > 2 ? words[2] : "");
                }
                return;
            }
            default:
                server.callOnMainThread(() -> server.dispatchCommand(server.getConsoleSender(), line));
        }
    }

    // The server's op/deop NAME command: a player who is op holds every permission, other players none.
    private static final class Operator extends Command {
        private final boolean op;

        Operator(String name, boolean op) {
            super(name);
            this.op = op;
            setPermission("server.op");
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            // Only an online player can be named here; a real server's op and deop also take
            // offline player names.
            Player player = args.length == 1 ? Bukkit.getServer().getPlayerExact(args[0]) : null;
            if (player == null) {
                sender.sendMessage("usage: " + label + " NAME (an online player)");
                return false;
            }
            player.setOp(op);
            sender.sendMessage(player.getName() + (op ? " is now op" : " is no longer op"));
            return true;
        }
    }

    // One line per record on standard output: time, level, message (and the stack trace of an exception).
    private static void logToStandardOutput() {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        SimpleFormatter formatter = new SimpleFormatter();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm:ss");
        root.addHandler(new Handler() {
            @Override
            public synchronized void publish(LogRecord record) {
                if (!isLoggable(record)) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                text.append('[').append(LocalTime.now().format(time)).append(' ').append(record.getLevel()).append("] ")
                    .append(formatter.formatMessage(record)).append(System.lineSeparator());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    text.append(trace);
                }
                System.out.print(text);
                System.out.flush();
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
    }
}
