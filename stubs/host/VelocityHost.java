// Example host for the Velocity stand-in (stubs/com/velocitypowered): plays the Velocity proxy for the plug-in and
// nothing more. It builds the @Plugin class that velocity-plugin.json names as main through its @Inject constructor
// with Guice (ProxyServer, org.slf4j.Logger, @DataDirectory Path = target/velocity/plugins/<id>), registers it as a
// listener and fires ProxyInitializeEvent. Then, one console line at a time from standard input:
//   join NAME UUID IP   pre-login and login events (a refusal is printed with its reason), then the player is online:
//                       post-login, then the server pre-connect to "lobby" and, when let on, server-connected
//   chat NAME TEXT      PlayerChatEvent; if TEXT starts with '/', CommandExecuteEvent and the command as that player
//   quit NAME           the player leaves (DisconnectEvent)
//   stop (or end)       players are disconnected, ProxyShutdownEvent, exit
//   anything else       a command line run by the console through the command manager
// What the console and players are sent is printed as legacy '&' text.
package host;

import com.google.gson.JsonParser;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.connection.PreLoginEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.slf4j.Logger;

public final class VelocityHost {
   public static void main(String[] args) throws Exception {
      ProxyServer proxy = new ProxyServer();
      proxy.setOutput(new ProxyServer.Output() {
         @Override
         public void message(CommandSource to, Component message) {
            System.out.println("[" + name(to) + "] " + text(message));
         }

         @Override
         public void disconnected(Player player, Component reason) {
            System.out.println("[" + player.getUsername() + " disconnected] " + text(reason));
         }

         @Override
         public void pluginMessage(Player player, ChannelIdentifier channel, byte[] data) {
            System.out.println("[" + player.getUsername() + " plugin message on '" + channel.getId() + "'] "
                  + data.length + " bytes");
         }
      });
      // The only back-end server, fixed here rather than read from Velocity's configuration;
      // nothing runs at that address.
      RegisteredServer lobby = proxy.registerServer(
            new ServerInfo("lobby", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566)));
      EventManager events = proxy.getEventManager();

      String mainName;
      // The description is read from the class path and only its main is used, where Velocity
      // scans the jars in its plugins folder and loads each plug-in after its dependencies.
      try (InputStream in = VelocityHost.class.getClassLoader().getResourceAsStream("velocity-plugin.json")) {
         if (in == null) {
            throw new FileNotFoundException("velocity-plugin.json is not on the class path");
         }
         mainName = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
               .get("main").getAsString();
      }
      Class<?> mainClass = Class.forName(mainName);
      Plugin description = mainClass.getAnnotation(Plugin.class);
      if (description == null) {
         throw new IllegalStateException(mainName + " has no @Plugin");
      }
      Path dataDirectory = Paths.get("target", "velocity", "plugins", description.id());
      Files.createDirectories(dataDirectory.getParent());
      Logger logger = new VelocityLogger(description.id());
      // Only these three are bound, where Velocity also injects the plug-in's container and
      // description and the proxy's plug-in, event and command managers.
      Injector injector = Guice.createInjector(binder -> {
         binder.bind(ProxyServer.class).toInstance(proxy);
         binder.bind(Logger.class).toInstance(logger);
         binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDirectory);
      });
      Object plugin = injector.getInstance(mainClass);
      events.register(plugin, plugin);
      events.fire(new ProxyInitializeEvent()).join();
      System.out.println("[proxy] started; plug-in " + description.id() + " " + description.version());

      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
         String[] words = line.split(" ", -1);
         if (words[0].equals("join")) {
            if (words.length == 4) {
               join(proxy, lobby, words[1], words[2], words[3]);
            } else {
               System.out.println("[proxy] usage: join NAME UUID IP");
            }
         } else if (words[0].equals("chat")) {
            String[] parts = line.split(" ", 3);
            Optional<Player> player = parts.length == 3 ? online(proxy, parts[1]) : Optional.empty();
            if (parts.length < 3) {
               System.out.println("[proxy] usage: chat NAME TEXT");
            } else if (player.isPresent()) {
               chat(proxy, player.get(), parts[2]);
            }
         } else if (words[0].equals("quit")) {
            if (words.length == 2) {
               online(proxy, words[1]).ifPresent(player -> {
                  proxy.removePlayer(player, null);
                  System.out.println("[proxy] " + player.getUsername() + " left");
               });
            } else {
               System.out.println("[proxy] usage: quit NAME");
            }
         } else if (!proxy.getCommandManager().executeAsync(proxy.getConsoleCommandSource(), line).join()) {
            System.out.println("[proxy] no proxy command ran for: " + line);
         }
      }

      for (Player player : proxy.getAllPlayers()) {
         player.disconnect(Component.text("Proxy shutting down."));
      }
      events.fire(new ProxyShutdownEvent()).join();
      events.unregisterListeners(plugin);
      System.out.println("[proxy] stopped");
      System.exit(0);
   }

   private static void join(ProxyServer proxy, RegisteredServer lobby, String name, String uuid, String ip) {
      UUID id;
      InetSocketAddress address;
      try {
         id = UUID.fromString(uuid);
         address = new InetSocketAddress(InetAddress.getByName(ip), 0);
      } catch (Exception e) {
         System.out.println("[proxy] bad UUID or IP: " + e.getMessage());
         return;
      }
      if (proxy.getPlayer(name).isPresent()) {
         System.out.println("[login refused] " + name + ": already online");
         return;
      }
      EventManager events = proxy.getEventManager();
      // Velocity's GameProfileRequestEvent and PermissionsSetupEvent are not fired around these
      // events, nor PlayerChooseInitialServerEvent after post-login, so the lobby is always the
      // server tried.
      PreLoginEvent preLogin = events.fire(new PreLoginEvent(() -> address, name, id)).join();
      if (!preLogin.getResult().isAllowed()) {
         refused(name, preLogin.getResult().getReasonComponent());
         return;
      }
      Player player = new Player(proxy, name, id, address);
      LoginEvent login = events.fire(new LoginEvent(player)).join();
      if (!login.getResult().isAllowed()) {
         proxy.removePlayer(player, null);
         refused(name, login.getResult().getReasonComponent());
         return;
      }
      if (!proxy.addPlayer(player)) {
         System.out.println("[login refused] " + name + ": already online");
         return;
      }
      events.fire(new PostLoginEvent(player)).join();
      ServerPreConnectEvent connect = events.fire(new ServerPreConnectEvent(player, lobby)).join();
      Optional<RegisteredServer> server = connect.getResult().getServer();
      if (player.isActive() && server.isPresent()) {
         player.setCurrentServer(new ServerConnection(player, server.get()));
         events.fire(new ServerConnectedEvent(player, server.get())).join();
         System.out.println("[proxy] " + name + " joined, on server " + server.get().getServerInfo().getName());
      } else if (player.isActive()) {
         System.out.println("[proxy] " + name + " joined, not let onto a server");
      }
   }

   private static void chat(ProxyServer proxy, Player player, String text) {
      if (text.startsWith("/")) {
         // A line that no proxy command takes is only reported, where Velocity would forward it to
         // the player's back-end server.
         if (!proxy.getCommandManager().executeAsync(player, text.substring(1)).join()) {
            System.out.println("[proxy] no proxy command ran for " + player.getUsername() + ": " + text);
         }
         return;
      }
      PlayerChatEvent event = proxy.getEventManager().fire(new PlayerChatEvent(player, text)).join();
      if (event.getResult().isAllowed()) {
         // Velocity would pass the allowed message on to the back-end server; here it is only
         // printed.
         System.out.println("[chat] " + player.getUsername() + ": " + event.getResult().getMessage().orElse(text));
      } else {
         System.out.println("[proxy] chat of " + player.getUsername() + " was blocked");
      }
   }

   private static Optional<Player> online(ProxyServer proxy, String name) {
      Optional<Player> player = proxy.getPlayer(name);
      if (player.isEmpty()) {
         System.out.println("[proxy] no player " + name + " online");
      }
      return player;
   }

   private static void refused(String name, Optional<Component> reason) {
      System.out.println("[login refused] " + name + ": " + reason.map(VelocityHost::text).orElse(""));
   }

   private static String name(CommandSource source) {
      return source instanceof Player ? ((Player) source).getUsername() : "console";
   }

   private static String text(Component component) {
      return LegacyComponentSerializer.legacyAmpersand().serialize(component);
   }
}
