// Example that plays the BungeeCord proxy for the plug-in, nothing more: it makes the stand-in proxy (plug-ins folder
// target/bungee/plugins), reads bungee.yml from the class path, makes the PluginDescription and the main class's instance,
// calls onLoad and onEnable, then reads console lines from standard input:
//   join NAME UUID IP   log a player in (PreLoginEvent, LoginEvent, PostLoginEvent, ServerConnectEvent/ServerConnectedEvent)
//   chat NAME TEXT      ChatEvent; "/command" text then goes to the command dispatch as that player
//   quit NAME           PlayerDisconnectEvent
//   stop                disable the plug-in, drop its listeners, commands and tasks, exit (also at end of input)
//   anything else       a command line dispatched as the console
// The API's Plugin() constructor only works for classes loaded by the proxy's own jar class loader (PluginClassloader),
// which cannot load a class that is already on the class path. So the main class is built through the API's
// initialisation constructor Plugin(ProxyServer, PluginDescription), which the main class must offer publicly; as that
// constructor stores nothing, the API's package-private Plugin.init(ProxyServer, PluginDescription) is then called by
// reflection, as the proxy's class loader would.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Level;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;

import org.yaml.snakeyaml.Yaml;

public final class BungeeHost {
    private BungeeHost() {
    }

    public static void main(String[] args) throws Exception {
        BungeeProxy proxy = new BungeeProxy(new File("target/bungee/plugins"));
        Plugin plugin = load(proxy);
        try {
            plugin.onLoad();
            plugin.onEnable();
        } catch (Throwable e) {
            proxy.getLogger().log(Level.SEVERE, "Exception enabling plugin " + plugin.getDescription().getName(), e);
        }
        proxy.addPlugin(plugin);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                handle(proxy, line.trim());
            } catch (Exception e) {
                proxy.getLogger().log(Level.WARNING, "Error handling: " + line, e);
            }
        }
        proxy.stop();
    }

    private static Plugin load(BungeeProxy proxy) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = BungeeHost.class.getClassLoader().getResourceAsStream("bungee.yml")) {
            if (in == null) throw new FileNotFoundException("bungee.yml is not on the class path");
            yml = new Yaml().load(in);
        }
        PluginDescription description = new PluginDescription();
        // Only these five keys are copied; the proxy's own loader maps the whole bungee.yml onto
        // PluginDescription, so depends, softDepends and libraries stay unset here.
        description.setName(Objects.toString(yml.get("name"), null));
        description.setMain(Objects.toString(yml.get("main"), null));
        description.setVersion(Objects.toString(yml.get("version"), null));
        description.setAuthor(Objects.toString(yml.get("author"), null));
        description.setDescription(Objects.toString(yml.get("description"), null));

        Class<? extends Plugin> main = Class.forName(description.getMain()).asSubclass(Plugin.class);
        // The file is wherever the main class was loaded from on the class path, possibly a
        // classes directory, not the plug-in jar the proxy would record.
        description.setFile(new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()));
        Plugin plugin = main.getConstructor(ProxyServer.class, PluginDescription.class).newInstance(proxy, description);
        Method init = Plugin.class.getDeclaredMethod("init", ProxyServer.class, PluginDescription.class);
        init.setAccessible(true);
        init.invoke(plugin, proxy, description);
        return plugin;
    }

    private static void handle(BungeeProxy proxy, String line) throws IOException {
        if (line.isEmpty()) return;
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "join":
                if (words.length != 4) System.out.println("[host] join NAME UUID IP");
                else proxy.join(words[1], UUID.fromString(words[2]), words[3]);
                break;
            case "chat":
                String[] parts = line.split("\\s+", 3);
                BungeePlayer speaker = player(proxy, words);
                if (speaker != null && parts.length == 3) proxy.chat(speaker, parts[2]);
                break;
            case "quit":
                BungeePlayer leaving = player(proxy, words);
                if (leaving != null) proxy.leave(leaving);
                break;
            default:
                if (!proxy.getPluginManager().dispatchCommand(proxy.getConsole(), line)) {
                    proxy.getConsole().sendMessage("Command not found");
                }
        }
    }

    private static BungeePlayer player(BungeeProxy proxy, String[] words) {
        BungeePlayer player = words.length < 2 ? null : (BungeePlayer) proxy.getPlayer(words[1]);
        if (player == null) System.out.println("[host] no such player");
        return player;
    }
}
