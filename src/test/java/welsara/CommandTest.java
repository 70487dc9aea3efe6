/*
 * Checks that each host's command router, started the way its host starts it, refuses a guest at
 * once, runs an allowed command on a pool thread with blank arguments dropped, and sends an
 * unknown name to a fallback command. Each host test adapts its own entry point into a Router and
 * hands it to assertRoutes. Whether a body ran is read from the name the API's PlayerProvider is
 * asked, tagged with the thread that asked, and awaited by polling. A last test checks tab
 * completion on the Velocity host.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import host.BungeeProxy;
import host.VelocityLogger;
import net.kyori.adventure.text.Component;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.PluginDescription;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import welsara.api.PlayerProvider;

// The command routers of the three hosts, each started by its start class on the host's stand-in. Every command name
// is hidden (""), so the router holds one command under "": the routing is tested, not the names. The data folder is a
// YAML file: the configuration's file name is hidden too, so the configuration file is the data folder's own path.
class CommandTest {
   /**
    * A fresh folder for each test, holding the data files the hosts read.
    */
   @TempDir
   Path dir;
   // The first step of the command's body resolves its first argument through the API's name provider: what it is
   // asked shows that the body ran and with which arguments.
   final List<String> resolved = Collections.synchronizedList(new ArrayList<>());
   PlayerProvider before;

   // Whoever runs a command on any of the hosts; records the thread of each message it is sent.
   static final class Staff implements org.bukkit.command.CommandSender, net.md_5.bungee.api.CommandSender, CommandSource {
      /**
       * Answers every permission check and selects the name "staff" or "guest".
       */
      final boolean allowed;
      /**
       * Records the thread name, not the text, so assertions can tell a reply on the caller's
       * thread from one on a pool thread.
       */
      final List<String> messages = Collections.synchronizedList(new ArrayList<>());

      Staff(boolean allowed) {
         this.allowed = allowed;
      }

      public String getName() { return allowed ? "staff" : "guest"; }
      public void sendMessage(String message) { messages.add(Thread.currentThread().getName()); }
      /**
       * The other message forms all funnel into the String form, so each reply is counted once
       * however it was sent.
       */
      public void sendMessage(Component message) { sendMessage(""); }
      public void sendMessages(String... lines) { sendMessage(""); }
      public void sendMessage(BaseComponent... message) { sendMessage(""); }
      public void sendMessage(BaseComponent message) { sendMessage(""); }
      public boolean hasPermission(String permission) { return allowed; }
      public Collection<String> getGroups() { return List.of(); }
      public void addGroups(String... groups) { }
      public void removeGroups(String... groups) { }
      public void setPermission(String permission, boolean value) { }
      public Collection<String> getPermissions() { return List.of(); }
   }

   // One host's way to hand a command line to its router: name "" is the command, another name is unknown.
   interface Router {
      void run(Staff sender, String name, String... args) throws Exception;
   }

   @BeforeEach
   void recordNames() {
      // Saved so restore() can put the shared static provider back for other tests.
      before = PlayerProvider.get();
      PlayerProvider.set(new PlayerProvider() {
         @Override
         public String provide(String name) {
            // The name@thread form lets assertRoutes check both which argument reached the body
            // and which thread ran it.
            resolved.add(name + "@" + Thread.currentThread().getName());
            return name;
         }
      });
   }

   @AfterEach
   void restore() {
      PlayerProvider.set(before);
   }

   Path yaml(String name) throws Exception {
      // Each host gets a file holding an empty YAML mapping as its data path.
      return Files.writeString(dir.resolve(name), "{}\n");
   }

   @Test
   void bukkitRouterRunsCommandsFromTheStartClass() throws Exception {
      Server server = new Server(true);
      BukkitPlugin plugin;
      // The start class's description is read from the plugin.yml on the test classpath.
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
         plugin = (BukkitPlugin) server.getPluginManager().loadPlugin(new PluginDescriptionFile(in), yaml("bukkit").toFile());
      }
      try {
         // The start makes no module here: the online-player module looks its server method up by a hidden name and
         // fails to load (for the whole JVM). The start's steps are done as PluginCore.start does them, with the
         // modules the router needs.
         Field core = BukkitPlugin.class.getDeclaredField("core");
         core.setAccessible(true);
         PluginCore manager = (PluginCore) core.get(plugin);
         // Done on the server's main thread, where the start runs; the modules are enabled in
         // array order, with the router last.
         server.callOnMainThread(() -> {
            Platform.INSTANCE.setPlugin(plugin);
            manager.enabled.set(true);
            manager.console = plugin.getConsoleSender();
            manager.configuration = plugin.getDefaultConfig();
            manager.modules = new PluginModule[]{new DebugLogger(plugin), new DatabaseMigrator(plugin), new BukkitCommandRouter(plugin)};
            for (PluginModule module : manager.modules) {
               plugin.enableModule(module);
            }
            return null;
         });
         // Confirms that the router module is the one the plugin dispatches to.
         assertInstanceOf(BukkitCommandRouter.class, plugin.getDispatcher());
         // Every name goes through onCommand with a PluginCommand of that name.
         assertRoutes((sender, name, args) -> plugin.onCommand(sender, new PluginCommand(name, plugin), name, args));
      } finally {
         // Runs even when an assertion fails: the plugin shuts down before the server.
         plugin.shutdown();
         server.shutdown();
      }
   }

   @Test
   void bungeeRouterRunsCommandsFromTheRegisteredWrapper() throws Exception {
      // The API lets a JVM make one proxy, which outlives this test (its folder too).
      BungeeProxy proxy = net.md_5.bungee.api.ProxyServer.getInstance() instanceof BungeeProxy
            ? (BungeeProxy) net.md_5.bungee.api.ProxyServer.getInstance()
            : new BungeeProxy(Files.createTempDirectory("bungee-plugins").toFile());
      PluginDescription description = new PluginDescription();
      // A random name keeps each run's plugin and its data file apart in the shared proxy folder.
      description.setName("tcommands-" + UUID.randomUUID());
      description.setMain(BungeePlugin.class.getName());
      description.setVersion("1");
      proxy.getPluginsFolder().mkdirs();
      // The data file named after the plugin holds an empty YAML mapping.
      Files.writeString(new File(proxy.getPluginsFolder(), description.getName()).toPath(), "{}\n");
      BungeePlugin plugin = new BungeePlugin(proxy, description);
      // Plugin.init is invoked by reflection to bind the proxy and the description before
      // onEnable, as the proxy does itself.
      Method init = net.md_5.bungee.api.plugin.Plugin.class.getDeclaredMethod("init", net.md_5.bungee.api.ProxyServer.class, PluginDescription.class);
      init.setAccessible(true);
      init.invoke(plugin, proxy, description);
      plugin.onEnable();
      try {
         BungeeCommandWrapper wrapper = null;
         // Looks for the wrapper registered under the empty name; if several match, the last one
         // wins.
         for (Map.Entry<String, Command> entry : proxy.getPluginManager().getCommands()) {
            if (entry.getKey().isEmpty() && entry.getValue() instanceof BungeeCommandWrapper) {
               wrapper = (BungeeCommandWrapper) entry.getValue();
            }
         }
         assertNotNull(wrapper);
         // An effectively final copy, so the lambda can capture it.
         BungeeCommandWrapper command = wrapper;
         // An unknown name reaches the router only through its own entry, as the alias commands call it.
         assertRoutes((sender, name, args) -> {
            if (name.isEmpty()) {
               command.execute(sender, args);
            } else {
               plugin.getDispatcher().executeByName(plugin.wrapSender(sender), name, args);
            }
         });
      } finally {
         plugin.onDisable();
         // Removes this plugin's commands from the proxy that outlives the test, so later tests
         // don't find them.
         proxy.getPluginManager().unregisterCommands(plugin);
      }
   }

   @Test
   void velocityRouterRunsCommandsFromTheCommandManager() throws Exception {
      ProxyServer proxy = new ProxyServer();
      VelocityPlugin plugin = new VelocityPlugin(proxy, new VelocityLogger("tcommands"), yaml("velocity"));
      plugin.initialize();
      try {
         // The proxy's command manager asks the command's permission itself before it runs the command; the router's
         // own refusal and an unknown name are reached through the router's entry, as the alias commands call it.
         assertRoutes((sender, name, args) -> {
            if (name.isEmpty() && sender.allowed) {
               // The leading space yields an empty command name followed by the arguments; join()
               // waits for the asynchronous run, whose result must be true.
               assertTrue(proxy.getCommandManager().executeAsync(sender, " " + String.join(" ", args)).join());
            } else {
               plugin.getDispatcher().executeByName(plugin.wrapSender(sender), name, args);
            }
         });
         // The manager's own permission check refuses a guest's empty command, so the result is
         // false.
         assertFalse(proxy.getCommandManager().executeAsync(new Staff(false), "").join());
      } finally {
         plugin.shutdown();
      }
   }

   // Refusal at once on the caller's thread; a run on the pool with blank arguments dropped; an unknown name runs the
   // fallback command, which asks no permission.
   void assertRoutes(Router router) throws Exception {
      // The test thread's name, used to tell the caller's thread from a pool thread.
      String caller = Thread.currentThread().getName();
      Staff guest = new Staff(false);
      // A guest is refused synchronously: exactly one reply, sent on the caller's thread.
      router.run(guest, "", "Ann");
      assertEquals(List.of(caller), guest.messages);

      // The blank arguments "", " " and " " are dropped, so the body sees "Bob" first.
      router.run(new Staff(true), "", "", " ", "Bob", " ");
      String run = awaitResolved();
      // The command must have run on another thread than the caller's.
      assertTrue(run.startsWith("Bob@") && !run.endsWith("@" + caller), run);

      // The guest is used on purpose: the fallback asks no permission, so "Eve" still reaches a
      // body.
      router.run(guest, "unknown", "Eve");
      assertTrue(awaitResolved().startsWith("Eve@"));
   }

   String awaitResolved() throws InterruptedException {
      // Polls up to 250 × 20 ms = 5 s, returning early once a name arrives.
      for (int i = 0; i < 250 && resolved.isEmpty(); i++) {
         Thread.sleep(20);
      }
      // Exactly one name, since a second one would mean the body ran twice; removing it leaves the
      // list empty for the next call.
      assertEquals(1, resolved.size(), resolved::toString);
      return resolved.remove(0);
   }

   // The first argument completes to the online players' names (at most 8, case ignored, flags not counted); no
   // arguments or no permission: nothing.
   @Test
   void tabCompletionAnswersOnlinePlayerNames() throws Exception {
      ProxyServer proxy = new ProxyServer();
      VelocityPlugin plugin = new VelocityPlugin(proxy, new VelocityLogger("tcommands"), yaml("velocity"));
      plugin.initialize();
      try {
         // Ten players: "Bob" and nine names starting with "al" in mixed case, so the limit of 8
         // is exceeded by one.
         for (String name : new String[]{"Bob", "al1", "Al2", "Al3", "Al4", "Al5", "Al6", "Al7", "Al8", "Al9"}) {
            proxy.addPlayer(new Player(proxy, name, UUID.randomUUID(), new InetSocketAddress("127.0.0.1", 0)));
         }
         CommandModule router = plugin.getDispatcher();
         Sender staff = plugin.wrapSender(new Staff(true));
         // "-s" is a flag and isn't counted, so "b" is the first argument and matches only Bob.
         assertEquals(List.of("Bob"), router.tabComplete(null, "", staff, new String[]{"-s", "b"}));
         // "AL" matches all nine al-names without regard to case, and the answer is cut to 8.
         List<String> names = router.tabComplete(null, "", staff, new String[]{"AL"});
         assertEquals(8, names.size());
         assertTrue(names.stream().allMatch(name -> name.toLowerCase().startsWith("al")), names::toString);
         assertEquals(List.of(), router.tabComplete(null, "", staff, new String[0]));
         // A guest gets nothing, even for a matching prefix.
         assertEquals(List.of(), router.tabComplete(null, "", plugin.wrapSender(new Staff(false)), new String[]{"b"}));
      } finally {
         plugin.shutdown();
      }
   }
}
