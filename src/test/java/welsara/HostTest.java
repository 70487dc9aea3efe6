/*
 * Starts and stops the plug-in on each host the way that host does it: Velocity through injection
 * and its initialize and shutdown events, BungeeCord through its plug-in hooks, and Bukkit through
 * its plugin manager on the server's main thread. assertStarted and assertStopped hold the common
 * expectations for a full start and a complete stop, read from the plug-in's modules and state.
 * The remaining tests check single parts the start relies on: PluginModule's enable and disable
 * rules, the packet listener tried while reporting, and the sender cache. Private host state is
 * read by reflection through field.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import com.google.common.collect.Multimap;
import com.google.gson.JsonParser;
import com.google.inject.Guice;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.TaskStatus;
import host.BungeeProxy;
import host.VelocityLogger;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import net.kyori.adventure.text.Component;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Marker;
import org.yaml.snakeyaml.Yaml;
import welsara.api.Events;

// Each host starts and stops the plug-in through its start class on the stand-in, as the host examples in stubs/host do.
class HostTest {
   @TempDir
   static Path dir;
   // BungeeCord's ProxyServer.setInstance works once per JVM: the one stand-in proxy of the test run (no other test
   // class may make one; if one did before, it is reused).
   static BungeeProxy bungee;

   @BeforeAll
   static void makeBungeeProxy() {
      // Reuses the proxy already set as instance when it is a BungeeProxy, because the instance
      // can be set only once.
      bungee = net.md_5.bungee.api.ProxyServer.getInstance() instanceof BungeeProxy
            ? (BungeeProxy) net.md_5.bungee.api.ProxyServer.getInstance() : new BungeeProxy(dir.resolve("bungee").toFile());
   }

   // The Velocity plug-in's SLF4J log, keeping the messages logged as errors.
   static final class Log extends VelocityLogger {
      final List<String> errors = new CopyOnWriteArrayList<>();
      final List<String> warnings = new CopyOnWriteArrayList<>();

      Log() {
         super("welsara");
      }

      @Override
      protected void handleNormalizedLoggingCall(org.slf4j.event.Level level, Marker marker, String message,
            Object[] arguments, Throwable throwable) {
         // Only ERROR and WARN messages are kept, each in its own list; other levels are dropped.
         if (level == org.slf4j.event.Level.ERROR) {
            errors.add(message);
         } else if (level == org.slf4j.event.Level.WARN) {
            warnings.add(message);
         }
      }
   }

   /**
    * Reads a private field declared on the owner's own class; getDeclaredField does not find
    * fields inherited from a superclass.
    */
   static Object field(Object owner, String name) throws ReflectiveOperationException {
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }

   static Player player(ProxyServer proxy, String name) {
      // Each call makes a new Player with a random UUID on loopback port 1, so two calls with one
      // name give two distinct handles.
      return new Player(proxy, name, UUID.randomUUID(), new InetSocketAddress(InetAddress.getLoopbackAddress(), 1));
   }

   // A proxy's start: the modules in ModuleFactory's order, each enabled but PunishmentBroadcaster, whose start fails
   // on the settings the hidden file name leaves empty; the host's router is the dispatcher; lookup is by exact class.
   static void assertStarted(WelsaRaPlugin plugin, Class<? extends PlayerSource> source, Class<? extends CommandModule> router) {
      PluginModule[] modules = plugin.getModules();
      // Nine modules in this exact order; source and router are the host-specific last two, at
      // indexes 7 and 8.
      assertEquals(List.of(DebugLogger.class, PunishmentBroadcaster.class, DatabaseMigrator.class, PunishmentCache.class,
            QueuedEntryFlusher.class, ActiveEntries.class, ServerMessenger.class, source, router),
            Arrays.stream(modules).map(Object::getClass).toList());
      for (PluginModule module : modules) {
         // A module must be enabled exactly when it is not PunishmentBroadcaster, and the class
         // name labels any failing check.
         assertEquals(module.getClass() != PunishmentBroadcaster.class, module.isEnabled(), module.getClass().getName());
      }
      assertSame(modules[8], plugin.getDispatcher());
      // getService matches the exact class, so asking by the interfaces PlayerSource or
      // CommandModule gives null.
      assertSame(modules[7], plugin.getService(source));
      assertNull(plugin.getService(PlayerSource.class));
      assertNull(plugin.getService(CommandModule.class));
      assertTrue(plugin.isEnabled());
   }

   // The core's stop ran to its end: modules off, console and sender cache dropped, no longer stopping.
   static void assertStopped(WelsaRaPlugin plugin) {
      for (PluginModule module : plugin.getModules()) {
         assertFalse(module.isEnabled(), module.getClass().getName());
      }
      assertFalse(plugin.isEnabled());
      assertFalse(plugin.isStopping());
      assertNull(plugin.getConsole());
      assertTrue(plugin.getSenderMap().isEmpty());
   }

   @Test
   @SuppressWarnings("unchecked")
   void velocityStartsOnInitializeAndStopsOnShutdown() throws Exception {
      String main;
      // The main class name comes from velocity-plugin.json, so the test starts whatever class
      // that file declares.
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("velocity-plugin.json")) {
         main = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
               .get("main").getAsString();
      }
      ProxyServer proxy = new ProxyServer();
      Player online = player(proxy, "p");
      // One player is online before start, so getOnlinePlayers has an entry to wrap.
      proxy.addPlayer(online);
      Log log = new Log();
      // Guice builds the start class with the proxy, the recording log and a data directory bound
      // to the types it asks for.
      VelocityPlugin plugin = Guice.createInjector(binder -> {
         binder.bind(ProxyServer.class).toInstance(proxy);
         binder.bind(org.slf4j.Logger.class).toInstance(log);
         binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dir.resolve("velocity"));
      }).getInstance(Class.forName(main).asSubclass(VelocityPlugin.class));
      EventManager events = proxy.getEventManager();
      // The plug-in is registered as its own listener before the initialize event is fired, and
      // join waits for the handlers to finish.
      events.register(plugin, plugin);
      events.fire(new ProxyInitializeEvent()).join();

      assertStarted(plugin, VelocityPlayerSource.class, VelocityCommandRouter.class);
      // The broadcaster's failed start is logged at ERROR with its class name as the message.
      assertTrue(log.errors.contains(PunishmentBroadcaster.class.getName()));
      assertSame(proxy.getConsoleCommandSource(), plugin.getConsole().getHandle());
      assertSame(online, plugin.getOnlinePlayers()[0].getHandle());
      // Each listener entry is an array whose second element is the listener object.
      List<Object[]> listeners = (List<Object[]>) field(events, "listeners");
      assertEquals(List.of(VelocityPlugin.class, VelocityChatListener.class, VelocityLoginListener.class),
            listeners.stream().map(entry -> entry[1].getClass()).toList());
      // Copied before shutdown, so the task handles can still be checked afterwards.
      List<ScheduledTask> tasks = new ArrayList<>((List<ScheduledTask>) field(plugin, "tasks"));
      assertFalse(tasks.isEmpty());

      events.fire(new ProxyShutdownEvent()).join();
      assertStopped(plugin);
      // Shutdown unregisters all three listeners.
      assertTrue(listeners.isEmpty());
      // A one-shot task may have run; none is left scheduled, and the repeating one was cancelled.
      assertTrue(tasks.stream().noneMatch(task -> task.status() == TaskStatus.SCHEDULED));
      assertTrue(tasks.stream().anyMatch(task -> task.status() == TaskStatus.CANCELLED));
   }

   // With a readable (empty) configuration the database start, run after the broadcaster's, announces the driver it
   // falls back to through the broadcaster (to the console) before it connects. Once started, another plug-in reaches
   // the events registry through the API and hears the broadcasts.
   @Test
   void databaseStartAnnouncesThroughStartedBroadcaster() throws Exception {
      ProxyServer proxy = new ProxyServer();
      List<CommandSource> told = new CopyOnWriteArrayList<>();
      // The output records the recipient of every message the proxy sends.
      proxy.setOutput(new ProxyServer.Output() {
         @Override
         public void message(CommandSource to, Component message) {
            told.add(to);
         }
      });
      Log log = new Log();
      // The path given as data folder is the file holding {}, as returned by writeString.
      VelocityPlugin plugin = new VelocityPlugin(proxy, log, Files.writeString(dir.resolve("readable"), "{}\n"));
      plugin.initialize();
      try {
         // This time every module, the broadcaster included, is enabled.
         assertTrue(Arrays.stream(plugin.getModules()).allMatch(PluginModule::isEnabled));
         assertTrue(told.contains(proxy.getConsoleCommandSource()));
         List<String> heard = new CopyOnWriteArrayList<>();
         Events.Listener listener = new Events.Listener() {
            @Override
            public void onBroadcast(String message, String permission) {
               heard.add(message);
            }

            @Override
            public void onPunishment(Punishment punishment) {
            }
         };
         Events.get().register(listener);
         // A message with a null permission reaches the registered listener exactly once.
         // Unregistering before the check keeps any later broadcast out of heard.
         plugin.getService(PunishmentBroadcaster.class).sendMessage("x", (String) null);
         Events.get().unregister(listener);
         assertEquals(1, heard.size());
      } finally {
         plugin.shutdown();
      }
   }

   @Test
   @SuppressWarnings("unchecked")
   void bungeeStartsOnEnableAndStopsOnDisable() throws Exception {
      Map<String, Object> yml;
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("bungee.yml")) {
         yml = new Yaml().load(in);
      }
      PluginDescription description = new PluginDescription();
      description.setName((String) yml.get("name"));
      description.setMain((String) yml.get("main"));
      // String.valueOf is used because YAML can read a version such as 1.0 as a number.
      description.setVersion(String.valueOf(yml.get("version")));
      BungeePlugin plugin = (BungeePlugin) Class.forName(description.getMain())
            .getConstructor(net.md_5.bungee.api.ProxyServer.class, PluginDescription.class).newInstance(bungee, description);
      // Plugin.init is private, so it is called by reflection before onLoad and onEnable.
      Method init = Plugin.class.getDeclaredMethod("init", net.md_5.bungee.api.ProxyServer.class, PluginDescription.class);
      init.setAccessible(true);
      init.invoke(plugin, bungee, description);
      plugin.onLoad();
      plugin.onEnable();

      assertStarted(plugin, BungeePlayerSource.class, BungeeCommandRouter.class);
      assertSame(bungee.getConsole(), plugin.getConsole().getHandle());
      // listenersByPlugin maps each plug-in to the listeners it registered.
      Multimap<Object, Object> listeners = (Multimap<Object, Object>) field(bungee.getPluginManager(), "listenersByPlugin");
      assertEquals(List.of(ServerSwitchListener.class, BungeeLoginListener.class, BungeeChatListener.class),
            listeners.get(plugin).stream().map(Object::getClass).toList());
      assertFalse(bungee.getPluginManager().getCommands().isEmpty());
      Map<Integer, net.md_5.bungee.api.scheduler.ScheduledTask> tasks =
            (Map<Integer, net.md_5.bungee.api.scheduler.ScheduledTask>) field(bungee.getScheduler(), "tasks");
      // At least one scheduler task belongs to the plug-in.
      assertTrue(tasks.values().stream().anyMatch(task -> task.getOwner() == plugin));

      plugin.onDisable();
      assertStopped(plugin);
      assertTrue(listeners.get(plugin).isEmpty());
      // cancel returns how many tasks it cancelled; 0 shows the plug-in's stop already cancelled
      // them all.
      assertEquals(0, bungee.getScheduler().cancel(plugin));
   }

   // With the hidden method name, OnlinePlayers' static init fails while ModuleFactory makes the modules: the server
   // logs the enable failure, disables the plug-in, and its stop runs cleanly over no modules.
   @Test
   void bukkitStartFailsInOnlinePlayersAndStopStillRuns() throws Exception {
      PluginDescriptionFile description;
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
         description = new PluginDescriptionFile(in);
      }
      Server server = new Server(true);
      List<LogRecord> severe = new CopyOnWriteArrayList<>();
      // Only SEVERE records are kept, so the enable failure can be counted.
      server.getLogger().addHandler(new Handler() {
         @Override
         public void publish(LogRecord record) {
            if (record.getLevel() == Level.SEVERE) {
               severe.add(record);
            }
         }

         @Override
         public void flush() {
         }

         @Override
         public void close() {
         }
      });
      try {
         PluginManager manager = server.getPluginManager();
         // Load and enable both run on the main thread, the way the server calls them.
         BukkitPlugin plugin = (BukkitPlugin) server.callOnMainThread(
               () -> manager.loadPlugin(description, dir.resolve("bukkit").toFile()));
         server.callOnMainThread(() -> {
            manager.enablePlugin(plugin);
            return null;
         });

         // Exactly one severe record is logged: the enable failure.
         assertEquals(1, severe.size());
         Throwable error = severe.get(0).getThrown();
         assertInstanceOf(ExceptionInInitializerError.class, error);
         // The error's top frame is in ModuleFactory, where the failing initialization was
         // triggered.
         assertEquals(ModuleFactory.class.getName(), error.getStackTrace()[0].getClassName());
         // The cause chain is a plain RuntimeException wrapping a NoSuchMethodException.
         assertEquals(RuntimeException.class, error.getCause().getClass());
         assertInstanceOf(NoSuchMethodException.class, error.getCause().getCause());
         // No modules were made and no dispatcher was set, yet stop must still reach every end
         // state.
         assertEquals(0, plugin.getModules().length);
         assertNull(plugin.getDispatcher());
         assertStopped(plugin);
      } finally {
         server.shutdown();
      }
   }

   // PluginModule as the core drives it: enable starts once, disable stops only an enabled module, a failing start is
   // logged with the module's class name and leaves the module off.
   @Test
   void moduleEnablesOnceAndFailedStartIsLoggedAndLeftOff() {
      Log log = new Log();
      VelocityPlugin plugin = new VelocityPlugin(new ProxyServer(), log, dir);
      // calls[0] counts starts and calls[1] counts stops. One-element arrays let the anonymous
      // class update the counts and read the failure switch.
      int[] calls = new int[2];
      boolean[] fail = {false};
      PluginModule module = new PluginModule(plugin) {
         @Override
         public void start() {
            calls[0]++;
            if (fail[0]) {
               throw new IllegalStateException();
            }
         }

         @Override
         public void stop() {
            calls[1]++;
         }
      };
      // disable on a module that was never enabled returns false and calls no stop.
      assertFalse(module.disable());
      assertTrue(module.enable());
      // A second enable returns false and runs no second start.
      assertFalse(module.enable());
      assertTrue(module.disable());
      assertFalse(module.disable());
      // Exactly one start and one stop happened across the five calls.
      assertArrayEquals(new int[] {1, 1}, calls);
      fail[0] = true;
      // A throwing start makes enable return false, leaves the module off, and logs one error
      // whose message is the anonymous class's name.
      assertFalse(module.enable());
      assertFalse(module.isEnabled());
      assertEquals(List.of(module.getClass().getName()), log.errors);
   }

   // The optional packet listener is tried only while the reporting hook runs (a proxy has no packet library, so the
   // try fails and is logged).
   @Test
   void warningListenerTriedOnlyWhileReporting() {
      Log log = new Log();
      DebugLogger logger = new DebugLogger(new VelocityPlugin(new ProxyServer(), log, dir));
      // Without reporting, running the task logs nothing.
      new MutePacketListenerTask(logger, logger).run();
      assertTrue(log.warnings.isEmpty());
      logger.setReporting(true);
      new MutePacketListenerTask(logger, logger).run();
      // With reporting on, the try fails on the proxy and leaves two warnings.
      assertEquals(2, log.warnings.size());
   }

   // The sender cache: one wrapper per name, made again when the handle behind the name changed; cleared when it
   // reaches a multiple of 32 entries above the online count + 4.
   @Test
   void senderCacheRewrapsChangedHandleAndTrims() {
      ProxyServer proxy = new ProxyServer();
      VelocityPlugin plugin = new VelocityPlugin(proxy, new Log(), dir);
      Sender console = plugin.wrapSender(proxy.getConsoleCommandSource());
      assertSame(console, plugin.wrapSender(proxy.getConsoleCommandSource()));
      // Wrapping an existing Sender returns that Sender unchanged.
      assertSame(console, plugin.wrapSender(console));
      // An object that is neither a known handle nor a Sender is rejected.
      assertThrows(IllegalArgumentException.class, () -> plugin.wrapSender(new Object()));
      Player first = player(proxy, "a");
      Player again = player(proxy, "a");
      Sender wrapped = plugin.wrapSender(first);
      // Same name but a different handle, so the cache makes a new wrapper under the name. The
      // size stays 2: the console and a.
      Sender rewrapped = plugin.wrapSender(again);
      assertNotSame(wrapped, rewrapped);
      assertSame(again, rewrapped.getHandle());
      assertEquals(2, plugin.getSenderMap().size());
      // Removal is by name: passing the old handle removes and returns the current wrapper for a,
      // leaving only the console.
      assertSame(rewrapped, plugin.removeSender(first));

      // 31 new names bring the map to 32 entries, the console included.
      for (int i = 1; i < 32; i++) {
         plugin.wrapSender(player(proxy, "p" + i));
      }
      assertEquals(32, plugin.getSenderMap().size());
      Player last = player(proxy, "q");
      // This wrap finds the cache at its trim point: it drops all 32 earlier entries, the
      // console's included, and stores only q's wrapper.
      plugin.wrapSender(last);
      assertEquals(List.of(last), plugin.getSenderMap().values().stream().map(s -> ((Sender) s).getHandle()).toList());
   }
}
