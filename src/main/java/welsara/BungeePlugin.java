/*
 * Serves as the proxy entry point and as the plug-in's platform object. It hands most state to a
 * PluginCore: the module list, the name-keyed sender cache, the dispatcher, the player source, the
 * executor and the configuration. Proxy-specific work stays here, such as listener registration,
 * scheduling and wrapping senders. Enabling registers this object with Platform, starts the core
 * and then registers listeners. Disabling only stops the core.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;

import org.jetbrains.annotations.NotNull;

/**
 * The BungeeCord start class (bungee.yml's main class). Runs the core on enable and stops it on disable. A proxy has
 * no main thread: what would run on it runs on the pool.
 */
public final class BungeePlugin extends Plugin implements WelsaRaPlugin {
   /**
    * Built in a field initializer, so it exists before onEnable and every method below shares it.
    */
   private final PluginCore core = new PluginCore(this);

   public BungeePlugin() {
      super();
   }

   // For a proxy that makes the plug-in itself rather than through its plug-in class loader.
   public BungeePlugin(ProxyServer proxy, PluginDescription description) {
      super(proxy, description);
   }

   @Override
   public void onEnable() {
      this.initialize();
   }

   @Override
   public void onDisable() {
      this.shutdown();
   }

   @Override
   public void initialize() {
      Platform.INSTANCE.setPlugin(this);
      this.core.start();
      // The listeners are built after core.start because BungeeLoginListener's constructor fetches
      // its services through getService.
      this.registerListeners(new PluginListener[]{new ServerSwitchListener(this), new BungeeLoginListener(this), new BungeeChatListener(this)});
   }

   @Override
   public void shutdown() {
      this.core.stop();
   }

   @Override
   public <T extends PluginModule> T getService(@NotNull Class<T> type) {
      // A null module passes through the cast as null; a module of another type throws
      // ClassCastException.
      return type.cast(this.core.getModule(type));
   }

   @Override
   public PluginModule[] createModules() {
      return this.core.createModules();
   }

   @Override
   public PluginModule[] getModules() {
      return this.core.modules;
   }

   @Override
   public boolean enableModule(@NotNull PluginModule module) {
      // A module takes the player-source or dispatcher role only when enable returns true. A
      // module implementing both interfaces gets both roles, and a later module replaces an
      // earlier holder of the same role.
      boolean enabled = module.enable();
      if (enabled) {
         if (module instanceof PlayerSource) {
            this.registerPlayerSource((PlayerSource) module);
         }

         if (module instanceof CommandModule) {
            this.setMainHandler((CommandModule) module);
         }
      }

      return enabled;
   }

   // One wrapper per sender name, made again when the sender behind the name changed.
   @Override
   public Sender wrapSender(@NotNull Object sender) {
      // An object that is already a Sender is returned unchanged; any other non-proxy object is
      // rejected.
      if (!(sender instanceof CommandSender)) {
         if (sender instanceof Sender) {
            return (Sender) sender;
         }
         throw new IllegalArgumentException();
      }

      String key = ((CommandSender) sender).getName();
      Map cache = this.core.cache;
      Sender wrapped = (Sender) cache.get(key);
      // A stale entry is replaced. For example, when a player named Alex reconnects, the new
      // ProxiedPlayer is a different object from the old handle, or the old handle has been
      // collected and reads null, so a new wrapper is built.
      if (wrapped == null || wrapped.getHandle() != sender) {
         wrapped = new BungeeCommandSender(this, (CommandSender) sender);
         this.core.trimCache();
         cache.put(key, wrapped);
      }

      return wrapped;
   }

   @Override
   public Sender removeSender(@NotNull Object sender) {
      if (sender instanceof CommandSender) {
         // Returns the removed wrapper, or null when nothing was cached under that name.
         return (Sender) this.core.cache.remove(((CommandSender) sender).getName());
      }
      if (sender instanceof Sender) {
         return (Sender) this.core.cache.remove(((Sender) sender).getName());
      }
      throw new IllegalArgumentException();
   }

   @Override
   public Map getSenderMap() {
      return this.core.cache;
   }

   @Override
   public Sender getConsoleSender() {
      // Goes through wrapSender, so the console is cached under its name. getConsole below instead
      // returns the core's own field.
      return this.wrapSender(this.getProxy().getConsole());
   }

   @Override
   public Sender getConsole() {
      return this.core.console;
   }

   @Override
   public Sender[] getOnlinePlayers() {
      return this.core.getOnlinePlayers();
   }

   @Override
   public int getOnlineCount() {
      return this.core.getOnlineCount();
   }

   @Override
   public void registerPlayerSource(@NotNull PlayerSource source) {
      this.core.playerSource = source;
   }

   @Override
   public void setMainHandler(@NotNull CommandModule handler) {
      this.core.dispatcher = handler;
   }

   @Override
   public CommandModule getDispatcher() {
      return this.core.dispatcher;
   }

   @Override
   public void registerListeners(@NotNull PluginListener[] listeners) {
      for (PluginListener listener : listeners) {
         this.getProxy().getPluginManager().registerListener(this, (Listener) listener);
      }
   }

   @Override
   public boolean registerListenersIfPresent(@NotNull String className, @NotNull PluginListener[] listeners) {
      return this.core.registerListenersIfPresent(className, listeners);
   }

   @Override
   public void unregisterAll() {
      this.getProxy().getPluginManager().unregisterListeners(this);
   }

   @Override
   public void runAsync(@NotNull Runnable task) {
      this.getExecutor().execute(task);
   }

   @Override
   public void runSync(@NotNull Runnable task) {
      this.getExecutor().execute(task);
   }

   // Delays and periods are ticks of 50 ms.
   @Override
   public void runLater(@NotNull Runnable task, long delay) {
      // For example, a delay of 20 ticks becomes 1000 ms.
      this.getProxy().getScheduler().schedule(this, task, delay * 50L, TimeUnit.MILLISECONDS);
   }

   @Override
   public void scheduleRepeating(@NotNull Runnable task, long delay, long period) {
      // Uses the same conversion, so a delay of 0 and a period of 20 run the task at once and then
      // every 1000 ms.
      this.getProxy().getScheduler().schedule(this, task, delay * 50L, period * 50L, TimeUnit.MILLISECONDS);
   }

   @Override
   public void cancelAllTasks() {
      this.getProxy().getScheduler().cancel(this);
   }

   @Override
   public ThreadPoolExecutor getExecutor() {
      ThreadPoolExecutor executor;
      // The stored executor is reused while it is live. A new one is built only when it is missing
      // or shut down and the core is enabled. Otherwise the stored value is returned as it is,
      // which may be null or shut down.
      if ((executor = this.core.executor) == null || executor.isShutdown()) {
         if (this.core.enabled.get()) {
            ThreadFactoryBuilder builder = this.core.createThreadFactory();
            executor = this.core.createExecutor(builder);
         }
      }

      return executor;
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
   public byte getMode() {
      return 1;
   }

   @Override
   public String getName() {
      return this.getDescription().getName();
   }

   @Override
   public String getVersionName() {
      return this.getDescription().getVersion();
   }

   @Override
   public String getPlatformName() {
      return this.getProxy().getName();
   }

   @Override
   public void saveResource(@NotNull String path) {
      AbstractConfiguration.saveResource(this.getDataFolder(), path, false);
   }

   @Override
   public AbstractConfiguration getDefaultConfig() {
      // Reads the config file again on every call through a new ProxyConfiguration, unlike
      // getConfiguration, which returns the core's loaded copy.
      return this.loadFile(this.core.getConfigFile());
   }

   @Override
   public AbstractConfiguration getConfiguration() {
      return this.core.configuration;
   }

   @Override
   public AbstractConfiguration loadFile(@NotNull File file) {
      return new ProxyConfiguration(this).loadFile(file);
   }
}
