/*
 * Drives the plug-in's lifecycle. start copies the default resource, loads the configuration,
 * creates and enables the modules, logs and refreshes the registry. stop disables the modules,
 * unregisters listeners, cancels tasks, drops the configuration and the cache, and shuts down the
 * executor. Three AtomicBooleans track the phases: stop refuses to run while starting is set, and
 * start first stops an instance that is already enabled. Online-player queries go to the optional
 * PlayerSource.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class PluginCore {
   private final WelsaRaPlugin plugin;
   /**
    * This stays empty until loadModules runs, so getModule and stop find nothing before the first
    * start.
    */
   @NotNull
   protected PluginModule[] modules = WelsaRaPlugin.EMPTY_MODULES;
   @Nullable
   protected CommandModule dispatcher;
   @Nullable
   protected PlayerSource playerSource;
   /**
    * The map is shared across threads and is only ever cleared as a whole, by stop and by
    * trimCache.
    */
   @NotNull
   protected Map cache = new ConcurrentHashMap<>();
   /**
    * Holds the millis of the last start(). It is 0 before the first start, so getUptime then
    * returns the raw clock value.
    */
   protected long startTime;
   @NotNull
   protected Registry registry;
   @Nullable
   protected Sender console;
   @Nullable
   protected AbstractConfiguration configuration;
   @Nullable
   protected ThreadPoolExecutor executor;
   @NotNull
   protected AtomicBoolean enabled = new AtomicBoolean(false);
   @NotNull
   protected AtomicBoolean starting = new AtomicBoolean(false);
   @NotNull
   protected AtomicBoolean stopping = new AtomicBoolean(false);
   /**
    * Set only after start finishes every step. enabled is set near the beginning, so a start that
    * throws leaves enabled true and running false.
    */
   protected boolean running;
   private static String[] messages;

   static {
      initStrings();
   }

   public PluginCore(WelsaRaPlugin plugin) {
      this.plugin = plugin;
      this.registry = new Registry(plugin);
   }

   public PluginModule getModule(Class c) {
      for (PluginModule module : this.modules) {
         // The class must match exactly, so a subclass of c is never returned. The method returns
         // null when no module matches.
         if (module.getClass() == c) {
            return module;
         }
      }

      return null;
   }

   public void start() {
      try {
         // The restart stop happens before starting is set to true, because stop refuses to run
         // while starting holds.
         if (this.enabled.get()) {
            this.plugin.getLogger().warning(messages[0]);
            this.stop();
         }

         this.startTime = System.currentTimeMillis();
         this.enabled.set(true);
         this.starting.set(true);
         this.console = this.plugin.getConsoleSender();

         // A failing resource copy is printed, and startup goes on with whatever getDefaultConfig
         // returns.
         try {
            this.plugin.saveResource(messages[1]);
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.configuration = this.plugin.getDefaultConfig();
         this.loadModules();
         this.plugin.getLogger().info(this.getStartMessage());
         this.registry.refresh(false);
         this.running = true;
      } finally {
         // This runs even when a step throws, so a failed start never locks out a later stop.
         this.starting.set(false);
      }
   }

   @NotNull
   public ThreadFactoryBuilder createThreadFactory() {
      // Worker threads are named by the format that joins the plug-in name with messages[2].
      return (new ThreadFactoryBuilder()).setNameFormat(this.plugin.getName() + messages[2]);
   }

   public void loadModules() {
      this.modules = this.plugin.createModules();
      for (PluginModule module : this.plugin.getModules()) {
         this.plugin.enableModule(module);
      }
   }

   public void stop() {
      // A stop during start is only logged; the caller gets no other signal, and nothing is torn
      // down.
      if (this.starting.get()) {
         this.plugin.getLogger().severe(messages[3]);
         return;
      }

      this.stopping.set(true);
      this.enabled.set(false);
      this.running = false;
      // Every module gets disable(). Modules that were never enabled just return false.
      for (PluginModule module : this.modules) {
         module.disable();
      }

      this.plugin.unregisterAll();
      this.plugin.cancelAllTasks();
      this.configuration = null;
      this.cache.clear();
      // The field is read once into a local, so the shutdown and the wait act on the same pool.
      ThreadPoolExecutor pool = this.executor;
      if (pool != null) {
         try {
            pool.shutdown();
            // The wait lasts at most two seconds. shutdown() does not interrupt running tasks, so
            // tasks still running after that keep going after the reference is dropped below.
            pool.awaitTermination(2L, TimeUnit.SECONDS);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      this.plugin.getLogger().info(this.getVersionString());
      this.console = null;
      this.executor = null;
      this.stopping.set(false);
   }

   public Sender[] getOnlinePlayers() {
      // The field is read once, so the null check and the call see the same source.
      PlayerSource source = this.playerSource;
      if (source != null) {
         return source.getOnlinePlayers();
      }
      return Sender.EMPTY_ARRAY;
   }

   public int getOnlineCount() {
      PlayerSource source = this.playerSource;
      if (source != null) {
         return source.getOnlineCount();
      }
      return 0;
   }

   public PluginModule[] createModules() {
      return ModuleFactory.create(this.plugin);
   }

   public boolean registerListenersIfPresent(String className, PluginListener[] handlers) {
      try {
         // Class.forName loads and initializes the class. Only ClassNotFoundException becomes
         // false; any other error reaches the caller.
         Class.forName(className);
         this.plugin.registerListeners(handlers);
         return true;
      } catch (ClassNotFoundException e) {
         return false;
      }
   }

   // The main configuration file: the default resource that start() copies into the data folder.
   @NotNull
   public File getConfigFile() {
      return new File(this.plugin.getDataFolder(), messages[1]);
   }

   public long getUptime() {
      return System.currentTimeMillis() - this.startTime;
   }

   public String getVersionString() {
      return 'v' + this.plugin.getVersionName() + messages[4];
   }

   public String getStartMessage() {
      return 'v' + this.plugin.getVersionName() + messages[5] + this.plugin.getPlatformName() + messages[6];
   }

   public ThreadPoolExecutor createExecutor(ThreadFactoryBuilder builder) {
      // Core size 0 with a SynchronousQueue hands each task straight to a thread, starting a new
      // one whenever none is idle, with no upper bound. Idle threads end after 1000 seconds. The
      // pool is kept in executor so that stop can shut it down.
      return this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1000L, TimeUnit.SECONDS, new SynchronousQueue(), builder.build());
   }

   public void trimCache() {
      int s = this.cache.size();
      // The cache is cleared only at multiples of 32 entries that exceed the online count plus
      // four. With 5 online, 32 entries clear (32 > 9) but 33 do not; an empty map never clears,
      // since 0 is not above count + 4.
      if (s % 32 == 0 && s > this.getOnlineCount() + 4) {
         this.cache.clear();
      }
   }

   private static final void initStrings() {
      messages = new String[]{StringDecoder.decode("", -933958475), StringDecoder.decode("", 543711190), StringDecoder.decode("", -757972343), StringDecoder.decode("", -1945833699), StringDecoder.decode("", -214992800), StringDecoder.decode("", -1221254373), StringDecoder.decode("", 926815879)};
   }
}
