/*
 * Starts the plug-in on the BungeeCord and Velocity test proxies, and on a Bukkit view built over
 * a Velocity start, then fires real API events at each platform's listeners. The tests check the
 * same behavior on each platform: a cached mute blocks chat and commands with a configured prefix
 * but not other commands, a join drops a stale cached mute, a server join queues the player's
 * name, UUID and address, and a disconnect removes the wrapped sender. Each nested class starts
 * its own plug-in once, because PER_CLASS lets @BeforeAll be non-static, and shuts it down after
 * its tests. The static helpers carry the platform steps as Join lambdas, so each platform feeds
 * the same checks.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import host.BungeePendingConnection;
import host.BungeePlayer;
import host.BungeeProxy;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import org.bukkit.Server;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

// The listeners of the plug-in started on the BungeeCord and Velocity stand-ins, and Bukkit's chat listener (see Bukkit
// below); the fixtures are shared with LoginCheckTest.
class ListenerTest {
   // The plug-in started by the BungeeCord stand-in (one proxy per JVM: the API keeps one instance).
   static BungeePlugin startBungee() throws Exception {
      // Reuses ProxyServer.getInstance() when it is already a BungeeProxy, e.g. when another test
      // class started one in this JVM; otherwise it creates one over target/tlisteners/bungee.
      BungeeProxy proxy = ProxyServer.getInstance() instanceof BungeeProxy ? (BungeeProxy) ProxyServer.getInstance()
            : new BungeeProxy(new File("target/tlisteners/bungee"));
      PluginDescription description = new PluginDescription();
      description.setName("WelsaRa");
      description.setMain(BungeePlugin.class.getName());
      BungeePlugin plugin = new BungeePlugin(proxy, description);
      // Plugin.init is not public, so it is called by reflection to attach the proxy and
      // description before onEnable runs.
      Method init = Plugin.class.getDeclaredMethod("init", ProxyServer.class, PluginDescription.class);
      init.setAccessible(true);
      init.invoke(plugin, proxy, description);
      plugin.onEnable();
      return settled(plugin);
   }

   static VelocityPlugin startVelocity(com.velocitypowered.api.proxy.ProxyServer proxy) throws Exception {
      VelocityPlugin plugin = new VelocityPlugin(proxy, new host.VelocityLogger("welsara"), Path.of("target/tlisteners/velocity/welsara"));
      // Registering the plug-in as its own listener lets the ProxyInitializeEvent fired next reach
      // its start-up handler.
      proxy.getEventManager().register(plugin, plugin);
      proxy.getEventManager().fire(new ProxyInitializeEvent());
      return settled(plugin);
   }

   // The settings file's name is hidden (the data folder is read instead): the plug-in gets the settings of an empty
   // file. Its repeating tasks are cancelled, so that nothing drains the queues a test reads.
   private static <T extends WelsaRaPlugin> T settled(T plugin) throws Exception {
      // One file per platform, named by getMode and kept in the data folder's parent; deleting it
      // first stops a file from an earlier run from supplying settings.
      File file = new File(plugin.getDataFolder().getParentFile(), "empty-" + plugin.getMode() + ".yml");
      file.delete();
      new Config(plugin, plugin.loadFile(file));
      plugin.cancelAllTasks();
      return plugin;
   }

   // An active punishment of the UUID and address, for an hour, in every server scope.
   static Punishment active(PunishmentType type, UUID uuid, String ip) {
      long now = System.currentTimeMillis();
      // Starts 1000 ms ago and ends 3,600,000 ms (one hour) from now, so it stays active for the
      // whole run.
      return new Punishment(type, uuid.toString(), ip, "", null, null, null, null, now - 1000L, now + 3_600_000L, (byte) 0, false, false, true, 1L, 0, null);
   }

   static Player joinVelocity(com.velocitypowered.api.proxy.ProxyServer proxy, RegisteredServer server, String name, UUID id, String ip) throws Exception {
      // Follows the Velocity join order: LoginEvent must allow the player and addPlayer must
      // succeed, then PostLogin and an allowed pre-connect; the current server is set before
      // ServerConnectedEvent, so listeners can read it.
      Player player = new Player(proxy, name, id, new InetSocketAddress(InetAddress.getByName(ip), 0));
      assertTrue(proxy.getEventManager().fire(new LoginEvent(player)).join().getResult().isAllowed());
      assertTrue(proxy.addPlayer(player));
      proxy.getEventManager().fire(new PostLoginEvent(player));
      assertTrue(proxy.getEventManager().fire(new ServerPreConnectEvent(player, server)).join().getResult().isAllowed());
      player.setCurrentServer(new ServerConnection(player, server));
      proxy.getEventManager().fire(new ServerConnectedEvent(player, server));
      return player;
   }

   /**
    * A join step that may throw, so the lambdas can call helpers that declare Exception.
    */
   interface Join {
      void join(UUID id) throws Exception;
   }

   // At join the player's mute is looked up again in the background; the database holds none (it is down here), so a
   // mute cached before is dropped.
   static void assertStaleMuteDroppedOnJoin(WelsaRaPlugin plugin, Join join) throws Exception {
      UUID id = UUID.randomUUID();
      PunishmentCache cache = plugin.getService(PunishmentCache.class);
      cache.put(id.toString(), active(PunishmentType.MUTE, id, "10.0.0.9"));
      join.join(id);
      // Polls every 10 ms for up to 5 s, because the reload finishes on another thread; the assert
      // after the loop fails if the entry is still there.
      for (long end = System.currentTimeMillis() + 5000L; cache.getEntries().containsKey(id) && System.currentTimeMillis() < end; ) {
         Thread.sleep(10L);
      }
      assertFalse(cache.getEntries().containsKey(id));
   }

   // Joining a server that is no lobby records the player: name, UUID, address, in that order.
   static void assertJoinQueued(WelsaRaPlugin plugin, String name, String ip, Join join) throws Exception {
      UUID id = UUID.randomUUID();
      join.join(id);
      // Copies the flusher's entries and keeps only this player's, because other tests on the same
      // plug-in queue entries too; exactly one must remain.
      List<QueuedEntry> queued = new ArrayList<>(plugin.getService(QueuedEntryFlusher.class).getEntries());
      queued.removeIf(entry -> !entry.getName().equals(name));
      assertEquals(1, queued.size());
      assertEquals(id.toString(), queued.get(0).getUuid());
      assertEquals(ip, queued.get(0).getIp());
   }

   @Nested
   @TestInstance(TestInstance.Lifecycle.PER_CLASS)
   class Bungee {
      BungeePlugin plugin;
      BungeeProxy proxy;

      @BeforeAll
      void start() throws Exception {
         plugin = startBungee();
         proxy = (BungeeProxy) plugin.getProxy();
      }

      @AfterAll
      void stop() {
         plugin.onDisable();
      }

      /**
       * Fires a ChatEvent through the plugin manager and reports whether any listener cancelled
       * it.
       */
      boolean chatCancelled(BungeePlayer player, String text) {
         return proxy.getPluginManager().callEvent(new ChatEvent(player, player.getServer(), text)).isCancelled();
      }

      @Test
      void muteCancelsChatAndListedCommandsOnly() throws Exception {
         UUID id = UUID.randomUUID();
         // A player built only from a pending connection and never joined, so only the cache
         // decides the mute.
         BungeePlayer bob = new BungeePlayer(proxy, new BungeePendingConnection("Bob", id, new InetSocketAddress("10.0.1.1", 25565)));
         assertFalse(chatCancelled(bob, "hello"));
         plugin.getService(PunishmentCache.class).put(id.toString(), active(PunishmentType.MUTE, id, "10.0.1.1"));
         // Adds to the live settings list, which later tests on this plug-in also see; "/tell "
         // with its space matches "/tell alice hi" but not "/help".
         plugin.getService(DebugLogger.class).getConfig().getMutedCommandPrefixes().add("/tell ");
         assertTrue(chatCancelled(bob, "hello"));
         assertTrue(chatCancelled(bob, "/tell alice hi"));
         assertFalse(chatCancelled(bob, "/help"));
      }

      @Test
      void joinReloadsTheMuteFromTheDatabase() throws Exception {
         assertStaleMuteDroppedOnJoin(plugin, id -> proxy.join("Gus", id, "10.0.1.4"));
      }

      @Test
      void serverSwitchQueuesNameUuidAndAddress() throws Exception {
         assertJoinQueued(plugin, "Carol", "10.0.1.2", id -> proxy.join("Carol", id, "10.0.1.2"));
      }

      @Test
      void disconnectDropsTheSender() throws Exception {
         BungeePlayer dave = proxy.join("Dave", UUID.randomUUID(), "10.0.1.3");
         plugin.wrapSender(dave);
         assertTrue(plugin.getSenderMap().containsKey("Dave"));
         // Leaving must be enough to remove the plug-in's sender map entry.
         proxy.leave(dave);
         assertFalse(plugin.getSenderMap().containsKey("Dave"));
      }
   }

   @Nested
   @TestInstance(TestInstance.Lifecycle.PER_CLASS)
   class Velocity {
      /**
       * Each nested class has its own Velocity proxy; the lobby is registered when the field is
       * initialized, so it exists before start runs.
       */
      final com.velocitypowered.api.proxy.ProxyServer proxy = new com.velocitypowered.api.proxy.ProxyServer();
      final RegisteredServer lobby = proxy.registerServer(new ServerInfo("lobby", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566)));
      VelocityPlugin plugin;

      @BeforeAll
      void start() throws Exception {
         plugin = startVelocity(proxy);
      }

      @AfterAll
      void stop() {
         // Shuts down through the event the plug-in is registered for, not through a direct call.
         proxy.getEventManager().fire(new ProxyShutdownEvent());
      }

      @Test
      void muteDeniesChatAndListedCommandsOnly() throws Exception {
         UUID id = UUID.randomUUID();
         Player erin = new Player(proxy, "Erin", id, new InetSocketAddress("10.0.2.1", 0));
         assertTrue(proxy.getEventManager().fire(new PlayerChatEvent(erin, "hello")).join().getResult().isAllowed());
         plugin.getService(PunishmentCache.class).put(id.toString(), active(PunishmentType.MUTE, id, "10.0.2.1"));
         plugin.getService(DebugLogger.class).getConfig().getMutedCommandPrefixes().add("/tell ");
         assertFalse(proxy.getEventManager().fire(new PlayerChatEvent(erin, "hello")).join().getResult().isAllowed());
         // Velocity command text has no leading slash, yet "tell frank hi" is still denied by the
         // "/tell " prefix, while "help" passes.
         assertFalse(proxy.getEventManager().fire(new CommandExecuteEvent(erin, "tell frank hi")).join().getResult().isAllowed());
         assertTrue(proxy.getEventManager().fire(new CommandExecuteEvent(erin, "help")).join().getResult().isAllowed());

         // A mute scoped to another server than the one the player is on does not apply.
         UUID id2 = UUID.randomUUID();
         Player gia = new Player(proxy, "Gia", id2, new InetSocketAddress("10.0.2.5", 0));
         // The player's current server must be known before a scoped mute can be compared with it.
         gia.setCurrentServer(new ServerConnection(gia, lobby));
         Punishment elsewhere = PunishmentTest.punishment(PunishmentType.MUTE, id2, "10.0.2.5", "survival", 0L, false, true);
         plugin.getService(PunishmentCache.class).put(id2.toString(), elsewhere);
         assertTrue(proxy.getEventManager().fire(new PlayerChatEvent(gia, "hello")).join().getResult().isAllowed());
      }

      @Test
      void joinReloadsTheMuteFromTheDatabase() throws Exception {
         assertStaleMuteDroppedOnJoin(plugin, id -> joinVelocity(proxy, lobby, "Hugo", id, "10.0.2.4"));
      }

      @Test
      void serverConnectedQueuesNameUuidAndAddress() throws Exception {
         assertJoinQueued(plugin, "Ivy", "10.0.2.5", id -> joinVelocity(proxy, lobby, "Ivy", id, "10.0.2.5"));
      }

      @Test
      void disconnectDropsTheSender() throws Exception {
         Player frank = joinVelocity(proxy, lobby, "Frank", UUID.randomUUID(), "10.0.2.2");
         plugin.wrapSender(frank);
         assertTrue(plugin.getSenderMap().containsKey("Frank"));
         // Removing the player from the proxy must be enough to clear the sender map entry.
         proxy.removePlayer(frank, null);
         assertFalse(plugin.getSenderMap().containsKey("Frank"));
      }
   }

   // The Bukkit start class does not start here (OnlinePlayers' static start looks up a method by its hidden name), so
   // ChatCommandListener runs on a minimal Bukkit view of a started plug-in: host id 0, its own mute cache (so its own
   // MutedChatHandler) and Bukkit senders; the rest is the started plug-in's.
   @Nested
   @TestInstance(TestInstance.Lifecycle.PER_CLASS)
   class Bukkit {
      final com.velocitypowered.api.proxy.ProxyServer proxy = new com.velocitypowered.api.proxy.ProxyServer();
      /**
       * A one-element array, so the handler lambda can read a cache created after the view; the
       * cache's constructor needs the view.
       */
      final PunishmentCache[] cache = new PunishmentCache[1];
      Server server;
      ChatCommandListener listener;
      PunishmentBroadcaster broadcaster;
      Config config;

      @BeforeAll
      void start() throws Exception {
         VelocityPlugin base = startVelocity(proxy);
         BukkitPlugin senders = new BukkitPlugin();
         // getMode returns 0, wrapSender goes to a plain BukkitPlugin, and getService returns this
         // view's own cache for PunishmentCache; every other call is invoked on base.
         WelsaRaPlugin view = (WelsaRaPlugin) java.lang.reflect.Proxy.newProxyInstance(WelsaRaPlugin.class.getClassLoader(), new Class<?>[]{WelsaRaPlugin.class}, (self, method, args) -> {
            switch (method.getName()) {
               case "getMode":
                  return (byte) 0;
               case "wrapSender":
                  return senders.wrapSender(args[0]);
               case "getService":
                  // No break: for any other service class, control falls into default and base
                  // answers.
                  if (args[0] == PunishmentCache.class) {
                     return cache[0];
                  }
               default:
                  try {
                     return method.invoke(base, args);
                  } catch (java.lang.reflect.InvocationTargetException e) {
                     // Rethrows the cause, so callers see what base threw rather than the
                     // reflection wrapper.
                     throw e.getCause();
                  }
            }
         });
         cache[0] = new PunishmentCache(view);
         // enable must succeed before the listener uses the cache.
         assertTrue(cache[0].enable());
         listener = new ChatCommandListener(view);
         // The broadcaster and the settings come from base, so changes to them show through the
         // view.
         broadcaster = base.getService(PunishmentBroadcaster.class);
         config = base.getService(DebugLogger.class).getConfig();
         server = new Server(true);
      }

      @AfterAll
      void stop() {
         server.shutdown();
         proxy.getEventManager().fire(new ProxyShutdownEvent());
      }

      @Test
      void muteCancelsChatAndListedCommandsOnly() throws Exception {
         UUID id = UUID.randomUUID();
         org.bukkit.entity.Player jay = server.login("Jay", id, InetAddress.getByName("10.0.5.1"));
         org.bukkit.entity.Player kim = server.login("Kim", UUID.randomUUID(), InetAddress.getByName("10.0.5.2"));
         AsyncPlayerChatEvent free = new AsyncPlayerChatEvent(true, jay, "hello", new LinkedHashSet<>(List.of(jay, kim)));
         listener.onChat(free);
         assertFalse(free.isCancelled());
         cache[0].put(id.toString(), active(PunishmentType.MUTE, id, "10.0.5.1"));
         config.getMutedCommandPrefixes().add("/tell ");
         // The listener may change the recipient set, so each event gets its own copy of the
         // players.
         AsyncPlayerChatEvent muted = new AsyncPlayerChatEvent(true, jay, "hello", new LinkedHashSet<>(List.of(jay, kim)));
         listener.onChat(muted);
         assertTrue(muted.isCancelled());
         // A muted line is cancelled and also reaches no one, because the recipient set is
         // emptied.
         assertTrue(muted.getRecipients().isEmpty());
         // Bukkit command text keeps its slash, so the "/tell " prefix blocks this command
         // directly.
         PlayerCommandPreprocessEvent listed = new PlayerCommandPreprocessEvent(jay, "/tell kim hi");
         listener.onCommand(listed);
         assertTrue(listed.isCancelled());
         PlayerCommandPreprocessEvent other = new PlayerCommandPreprocessEvent(jay, "/help");
         listener.onCommand(other);
         assertFalse(other.isCancelled());
      }

      // Recipients whose UUID is in PunishmentBroadcaster.hiddenPlayers (nothing fills it yet) do not get the line,
      // unless they are the one who speaks (RecipientFilter).
      @Test
      void chatSkipsHiddenRecipientsButNotTheSpeaker() throws Exception {
         org.bukkit.entity.Player lea = server.login("Lea", UUID.randomUUID(), InetAddress.getByName("10.0.5.3"));
         org.bukkit.entity.Player max = server.login("Max", UUID.randomUUID(), InetAddress.getByName("10.0.5.4"));
         org.bukkit.entity.Player ned = server.login("Ned", UUID.randomUUID(), InetAddress.getByName("10.0.5.5"));
         // Saved so that finally restores the broadcaster field, which the other tests on base
         // share.
         Set hidden = broadcaster.hiddenPlayers;
         broadcaster.hiddenPlayers = Set.of(lea.getUniqueId(), max.getUniqueId());
         try {
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(true, lea, "hello", new LinkedHashSet<>(List.of(lea, max, ned)));
            listener.onChat(chat);
            assertFalse(chat.isCancelled());
            // The speaker stays though hidden, the other hidden recipient is removed, and the
            // unhidden one stays.
            assertEquals(Set.of(lea, ned), chat.getRecipients());
         } finally {
            broadcaster.hiddenPlayers = hidden;
         }
      }
   }
}
