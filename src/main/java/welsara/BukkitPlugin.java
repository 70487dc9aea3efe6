/*
 * Adapts JavaPlugin to WelsaRaPlugin for Bukkit. Almost every method forwards to the shared
 * PluginCore, which holds the modules, the sender cache, the dispatcher, the executor and the
 * enabled and stopping flags. Enabling sets the platform plugin, starts the core, registers the
 * chat and login listeners and runs two startup tasks; disabling stops the core. Commands and tab
 * completion go through the CommandModule that enableModule last installed, so they depend on the
 * core having started. Scheduling maps onto Bukkit's scheduler, with a separate path for
 * region-threaded servers.
 */
package welsara;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketListener;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * The Bukkit start class (plugin.yml's main class). Runs the core on enable and stops it on disable; the plug-in's
 * commands go to the command router. Listeners that are no Bukkit listener are ProtocolLib packet listeners.
 */
public final class BukkitPlugin extends JavaPlugin implements WelsaRaPlugin {
   /**
    * Created together with this instance. The methods below read and write its fields directly.
    */
   private final PluginCore core = new PluginCore(this);
   /**
    * Set once any packet listener has been added, so unregisterAll calls ProtocolLib only after it
    * was actually used.
    */
   private boolean packetListeners;

   @Override
   public void onEnable() {
      this.initialize();
   }

   @Override
   public void onDisable() {
      this.shutdown();
   }

   @Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      // The dispatcher must also be a Bukkit CommandExecutor. Without one this throws a
      // NullPointerException, and with one of another type it throws a ClassCastException.
      return ((CommandExecutor) this.getDispatcher()).onCommand(sender, command, label, args);
   }

   @Override
   public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
      CommandModule dispatcher = this.getDispatcher();
      // Looks up the CommandInfo by Bukkit's command name and passes the cached wrapper of the
      // sender.
      return dispatcher.tabComplete(dispatcher.getCommand(command.getName()), alias, this.wrapSender(sender), args);
   }

   @Override
   public void initialize() {
      // Set before the core starts, so anything the core starts finds the plugin already set.
      Platform.INSTANCE.setPlugin(this);
      this.core.start();
      // Registered after start because the listener constructors look up services through
      // getService.
      this.registerListeners(new PluginListener[]{new ChatCommandListener(this), new BukkitLoginListener(this)});
      DebugLogger logger = this.getService(DebugLogger.class);
      new ReportersTask(logger, logger.getConfig(), this.getLogger(), this).run();
      new MutePacketListenerTask(logger, logger).run();
   }

   @Override
   public void shutdown() {
      this.core.stop();
   }

   @Override
   public <T extends PluginModule> T getService(@NotNull Class<T> type) {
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
      // A module that fails to enable becomes neither the player source nor the dispatcher. A
      // module can fill both roles.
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
      // A Sender is returned unchanged, and any other non-CommandSender object is refused.
      if (!(sender instanceof CommandSender)) {
         if (sender instanceof Sender) {
            return (Sender) sender;
         }
         throw new IllegalArgumentException();
      }

      String key = ((CommandSender) sender).getName();
      Map cache = this.core.cache;
      Sender wrapped = (Sender) cache.get(key);
      // The identity check catches a changed sender behind the same name, as when a player
      // reconnects and Bukkit creates a new Player object. In that case the old wrapper is
      // replaced.
      if (wrapped == null || wrapped.getHandle() != sender) {
         wrapped = new BukkitCommandSender(this, (CommandSender) sender);
         // trimCache runs before every insertion and never on a cache hit.
         this.core.trimCache();
         cache.put(key, wrapped);
      }

      return wrapped;
   }

   @Override
   public Sender removeSender(@NotNull Object sender) {
      if (sender instanceof CommandSender) {
         // Removal is by name, the same key wrapSender uses. It returns the removed wrapper, or
         // null if none was cached.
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
      return this.wrapSender(this.getServer().getConsoleSender());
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
         if (listener instanceof Listener) {
            this.getServer().getPluginManager().registerEvents((Listener) listener, this);
         } else {
            ProtocolLibrary.getProtocolManager().addPacketListener((PacketListener) listener);
            this.packetListeners = true;
         }
      }
   }

   @Override
   public boolean registerListenersIfPresent(@NotNull String className, @NotNull PluginListener[] listeners) {
      return this.core.registerListenersIfPresent(className, listeners);
   }

   @Override
   public void unregisterAll() {
      HandlerList.unregisterAll(this);
      if (this.packetListeners) {
         ProtocolLibrary.getProtocolManager().removePacketListeners(this);
         this.packetListeners = false;
      }
   }

   @Override
   public void runAsync(@NotNull Runnable task) {
      // getExecutor can return null once the core is no longer enabled, and this call then fails.
      this.getExecutor().execute(task);
   }

   // On the main thread; a region-threaded server has none, there the global region runs it.
   @Override
   public void runSync(@NotNull Runnable task) {
      if (ChatCompat.isFolia()) {
         Schedulers.runGlobal(this, task);
      } else {
         this.getServer().getScheduler().runTask(this, task);
      }
   }

   @Override
   public void runLater(@NotNull Runnable task, long delay) {
      // Runs off the main thread. Delay and period are in Bukkit server ticks, so a delay of 20 is
      // one second at 20 ticks per second.
      this.getServer().getScheduler().runTaskLaterAsynchronously(this, task, delay);
   }

   @Override
   public void scheduleRepeating(@NotNull Runnable task, long delay, long period) {
      this.getServer().getScheduler().runTaskTimerAsynchronously(this, task, delay, period);
   }

   @Override
   public void cancelAllTasks() {
      // Cancels only this plugin's Bukkit scheduler tasks; tasks queued on the executor are not
      // affected.
      this.getServer().getScheduler().cancelTasks(this);
   }

   @Override
   public ThreadPoolExecutor getExecutor() {
      ThreadPoolExecutor executor;
      // Creates an executor only when none exists or the current one is shut down, and only while
      // the core's enabled flag is set. Otherwise it returns the field as it is, which may be null
      // or shut down.
      if ((executor = this.core.executor) == null || executor.isShutdown()) {
         if (this.core.enabled.get()) {
            ThreadFactoryBuilder builder = this.core.createThreadFactory();
            executor = this.core.createExecutor(builder);
         }
      }

      return executor;
   }

   @Override
   public boolean isStopping() {
      return this.core.stopping.get();
   }

   @Override
   public byte getMode() {
      // Always 0 for this host; BungeeBridge is for mode 1.
      return 0;
   }

   @Override
   public String getVersionName() {
      return this.getDescription().getVersion();
   }

   @Override
   public String getPlatformName() {
      return this.getServer().getName();
   }

   @Override
   public void saveResource(@NotNull String path) {
      AbstractConfiguration.saveResource(this.getDataFolder(), path, false);
   }

   @Override
   public AbstractConfiguration getDefaultConfig() {
      // Reads the file again into a new configuration object on each call. getConfiguration
      // instead returns the one the core holds.
      return this.loadFile(this.core.getConfigFile());
   }

   @Override
   public AbstractConfiguration getConfiguration() {
      return this.core.configuration;
   }

   @Override
   public AbstractConfiguration loadFile(@NotNull File file) {
      // Uses a new wrapper per file, so configurations loaded from different files share no tree.
      return new BukkitConfiguration(this).loadFile(file);
   }
}
