/*
 * Adapts the shared PluginCore to the Velocity proxy. Velocity injects the proxy, logger and data
 * directory, and its initialize and shutdown events drive core.start and core.stop. Most getters
 * and setters delegate to the core, which holds the configuration, modules, command dispatcher and
 * sender cache. Work goes either to the core's thread pool or to Velocity's scheduler, whose task
 * handles are kept in a synchronized list so they can be pruned and cancelled. Command sources are
 * wrapped as Senders and cached by username, or under one fixed key for a source that is not a
 * player.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.TaskStatus;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.slf4j.Logger;

@Plugin(
   id = "welsara",
   name = "WelsaRa",
   version = "2.13.3",
   url = "https://plugins.example/resources/welsara/",
   description = "Lightweight banning plugin with full UUID support.",
   authors = {"Example Author"}
)
class VelocityPlugin implements WelsaRaPlugin {

   // Field initializers run before the constructor body, so when PluginCore receives this, the
   // proxy, logger and dataDirectory fields are still null.
   private final PluginCore core = new PluginCore(this);
   private final ProxyServer proxy;
   // Wraps the injected SLF4J logger in a java.util.logging.Logger subtype, which is what
   // getLogger returns.
   private final Slf4jLogger logger;
   private final Path dataDirectory;
   // Holds handles of tasks given to Velocity's scheduler. The synchronized wrapper guards single
   // calls, and compound operations below lock the list explicitly.
   private final List tasks = Collections.synchronizedList(new ArrayList());
   private static String[] strings;


   @Inject
   public VelocityPlugin(ProxyServer proxy, Logger logger, @DataDirectory Path dataDirectory) {
      this.proxy = proxy;
      // getName reads the static string table, which the static initializer has already filled
      // before any constructor runs.
      this.logger = new Slf4jLogger(logger, this.getName());
      this.dataDirectory = dataDirectory;
   }

   @Subscribe
   public void onProxyInitialize(ProxyInitializeEvent event) {
      this.initialize();
   }

   @Subscribe
   public void onProxyShutdown(ProxyShutdownEvent event) {
      this.shutdown();
   }

   @Override
   public void cancelAllTasks() {
      // Finished tasks are pruned first; the remaining ones are then cancelled and the list
      // cleared under its lock, so an add from runLater cannot interleave.
      this.removeFinishedTasks();
      synchronized(this.tasks) {
         this.tasks.forEach((Consumer<ScheduledTask>) ScheduledTask::cancel);
         this.tasks.clear();
      }
   }

   @Override
   public AbstractConfiguration getConfiguration() {
      return this.core.configuration;
   }

   @Override
   public PluginModule[] createModules() {
      return this.core.createModules();
   }

   @Override
   public void shutdown() {
      this.core.stop();
   }

   @Override
   public boolean enableModule(final PluginModule module) {
      // Only a module whose enable returns true is registered, and a module that is both a
      // PlayerSource and a CommandModule is registered in both roles.
      boolean enabled = module.enable();

      if(enabled) {
         if(module instanceof PlayerSource) {
            this.registerPlayerSource((PlayerSource)module);
         }

         if(module instanceof CommandModule) {
            this.setMainHandler((CommandModule)module);
         }
      }

      return enabled;
   }

   public Registry getRegistry() {
      return this.core.registry;
   }

   @Override
   public CommandModule getDispatcher() {
      return this.core.dispatcher;
   }

   @Override
   public void setMainHandler(CommandModule handler) {
      this.core.dispatcher = handler;
   }

   @Override
   public Sender getConsole() {
      return this.core.console;
   }

   @Override
   public Sender getConsoleSender() {
      return this.wrapSender(this.proxy.getConsoleCommandSource());
   }

   @Override
   public AbstractConfiguration getDefaultConfig() {
      // Loads the file named by strings[0] inside the data folder through a fresh
      // VelocityConfiguration.
      return this.loadFile(new File(this.getDataFolder(), strings[0]));
   }

   @Override
   public File getDataFolder() {
      return this.dataDirectory.toFile();
   }

   @Override
   public java.util.logging.Logger getLogger() {
      return this.logger;
   }

   @Override
   public <T extends PluginModule> T getService(Class<T> type) {
      return type.cast(this.core.getModule(type));
   }

   @Override
   public PluginModule[] getModules() {
      return this.core.modules;
   }

   @Override
   public String getName() {
      return strings[1];
   }

   @Override
   public int getOnlineCount() {
      return this.core.getOnlineCount();
   }

   @Override
   public Sender[] getOnlinePlayers() {
      return this.core.getOnlinePlayers();
   }

   @Override
   public Map getSenderMap() {
      return this.core.cache;
   }

   @Override
   public ThreadPoolExecutor getExecutor() {
      ThreadPoolExecutor executor;
      // Reuses the core's executor while it exists and is not shut down. Otherwise a new one is
      // built only when the core's enabled flag is set; if the flag is clear, the missing or
      // shut-down executor is returned as it is, which can be null.
      if((executor = this.core.executor) == null || executor.isShutdown()) {
         if(this.core.enabled.get()) {
            ThreadFactoryBuilder builder = this.core.createThreadFactory();
            executor = this.core.createExecutor(builder);
         }
      }

      return executor;
   }

   public long getUptime() {
      return this.core.getUptime();
   }

   @Override
   public byte getMode() {
      return 2;
   }

   @Override
   public String getVersionName() {
      return strings[2];
   }

   @Override
   public String getPlatformName() {
      return this.proxy.getVersion().getName();
   }

   @Override
   public void initialize() {
      // The platform plugin is set before the core starts, and the chat and login listeners are
      // registered only after start returns.
      Platform.INSTANCE.setPlugin(this);
      this.core.start();
      this.registerListeners(new PluginListener[]{new VelocityChatListener(this), new VelocityLoginListener(this)});
   }

   @Override
   public boolean isEnabled() {
      return this.core.running;
   }

   @Override
   public boolean isStopping() {
      return this.core.stopping.get();
   }

   @Override
   public AbstractConfiguration loadFile(File file) {
      return (new VelocityConfiguration(this)).loadFile(file);
   }

   @Override
   public void registerListeners(PluginListener[] listeners) {
      for(PluginListener listener : listeners) {
         this.proxy.getEventManager().register(this, listener);
      }

   }

   @Override
   public boolean registerListenersIfPresent(String name, PluginListener[] listeners) {
      return this.core.registerListenersIfPresent(name, listeners);
   }

   @Override
   public void runAsync(Runnable task) {
      this.getExecutor().execute(task);
   }

   @Override
   public void runSync(Runnable task) {
      // Like runAsync, this passes the task to the pool from getExecutor.
      this.getExecutor().execute(task);
   }

   @Override
   public void runLater(Runnable task, long delay) {
      if(delay < 0L) {
         // A negative delay is rejected with its value appended to the message. Zero is allowed,
         // and a delay of 20, for example, becomes 1000 ms.
         throw new IllegalArgumentException(strings[3] + delay);
      } else {
         // Pruning before each add keeps the list from filling up with tasks that have already run
         // or been cancelled.
         this.removeFinishedTasks();
         // delays are given in ticks of 50 ms
         this.tasks.add(this.proxy.getScheduler().buildTask(this, task).delay(delay * 50L, TimeUnit.MILLISECONDS).schedule());
      }
   }

   @Override
   public void scheduleRepeating(Runnable task, long delay, long period) {
      this.removeFinishedTasks();
      // Example: a delay of 20 and a period of 40 give a first run after 1000 ms and then one run
      // every 2000 ms.
      this.tasks.add(this.proxy.getScheduler().buildTask(this, task).delay(delay * 50L, TimeUnit.MILLISECONDS).repeat(period * 50L, TimeUnit.MILLISECONDS).schedule());
   }

   public void removeFinishedTasks() {
      synchronized(this.tasks) {
         // Keeps only tasks still in SCHEDULED status and drops finished or cancelled ones.
         this.tasks.removeIf((Predicate<ScheduledTask>) task -> task.status() != TaskStatus.SCHEDULED);
      }
   }

   @Override
   public void saveResource(String path) {
      AbstractConfiguration.saveResource(this.getDataFolder(), path, false);
   }

   @Override
   public void registerPlayerSource(PlayerSource source) {
      this.core.playerSource = source;
   }

   @Override
   public void unregisterAll() {
      // Removes every listener this plugin has registered with Velocity's event manager, not only
      // the ones passed to registerListeners.
      this.proxy.getEventManager().unregisterListeners(this);
   }

   public void unregisterListeners(PluginListener[] listeners) {
      for(PluginListener listener : listeners) {
         this.proxy.getEventManager().unregisterListener(this, listener);
      }

   }

   @Override
   public Sender removeSender(Object sender) {
      // The key must match the one wrapSender used: the username for a player, or strings[4] for
      // any other command source. A Sender is removed by its getName, and any other object throws
      // IllegalArgumentException.
      if(!(sender instanceof CommandSource)) {
         if(sender instanceof Sender) {
            return (Sender)this.core.cache.remove(((Sender)sender).getName());
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         String key = strings[4];
         if(sender instanceof Player) {
            key = ((Player)sender).getUsername();
         }

         return (Sender)this.core.cache.remove(key);
      }
   }

   @Override
   public Sender wrapSender(Object sender) {
      // A Sender is returned unchanged, a CommandSource is looked up in the core's cache, and any
      // other object throws IllegalArgumentException.
      if(!(sender instanceof CommandSource)) {
         if(sender instanceof Sender) {
            return (Sender)sender;
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         CommandSource source = (CommandSource)sender;
         String key = strings[5];
         if(source instanceof Player) {
            key = ((Player)source).getUsername();
         }

         Map cache = this.core.cache;
         Object cached = cache.get(key);
         Sender wrapped = (Sender)cached;
         // A cached wrapper is replaced when it wraps a different source object, for example a new
         // Player object under the same username.
         if(cached == null || wrapped.getHandle() != source) {
            wrapped = new VelocityCommandSender(this, source);
            // The cache is trimmed before the put, so whatever trimCache removes never includes
            // the entry being added.
            this.core.trimCache();
            cache.put(key, wrapped);
         }

         return wrapped;
      }
   }

   public PluginCore getCore() {
      return this.core;
   }

   public ProxyServer getProxy() {
      return this.proxy;
   }

   private static final void initStrings() {
      // Index 0 names the default config file, 1 is the plugin name, 2 the version name, 3 the
      // runLater error prefix, and 4 and 5 the cache keys for sources that are not players.
      strings = new String[]{StringDecoder.decode("", 545142672), StringDecoder.decode("", 506515986), StringDecoder.decode("", -1615685693), StringDecoder.decode("", 1785917843), StringDecoder.decode("", 183253457), StringDecoder.decode("", 672330745)};
   }

   static {
      initStrings();
   }
}
