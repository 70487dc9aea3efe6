/*
 * The contract between host-neutral code and each platform's start class. It covers module lookup
 * and lifecycle, turning host objects into Senders, the command dispatcher, listener registration,
 * task scheduling, and files and configuration. The Velocity code relies on setMainHandler being
 * called before getDispatcher, and on removeSender being called when a player leaves.
 */
package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The running plug-in as the host-neutral code sees it; each start class (Bukkit, BungeeCord, Velocity) implements it.
 * Delays and periods are in ticks of 50 ms.
 */
interface WelsaRaPlugin {

   /**
    * One shared zero-length array for callers that have no modules.
    */
   @NotNull
   PluginModule[] EMPTY_MODULES = new PluginModule[0];

   // The module of exactly that class, or null.
   @Nullable
   <T extends PluginModule> T getService(@NotNull Class<T> type);

   @NotNull
   PluginModule[] createModules();

   @NotNull
   PluginModule[] getModules();

   boolean enableModule(@NotNull PluginModule module);

   @NotNull
   Sender wrapSender(@NotNull Object sender);

   @Nullable
   Sender removeSender(@NotNull Object sender);

   @NotNull
   Map getSenderMap();

   @NotNull
   Sender getConsoleSender();

   @Nullable
   Sender getConsole();

   @NotNull
   Sender[] getOnlinePlayers();

   int getOnlineCount();

   void registerPlayerSource(@NotNull PlayerSource source);

   void setMainHandler(@NotNull CommandModule handler);

   @Nullable
   CommandModule getDispatcher();

   void registerListeners(@NotNull PluginListener[] listeners);

   // Registers the listeners only when the class of that name can be loaded.
   boolean registerListenersIfPresent(@NotNull String className, @NotNull PluginListener[] listeners);

   void unregisterAll();

   /**
    * The Velocity router runs every command through this method, off the calling thread.
    */
   void runAsync(@NotNull Runnable task);

   void runSync(@NotNull Runnable task);

   void runLater(@NotNull Runnable task, long delay);

   void scheduleRepeating(@NotNull Runnable task, long delay, long period);

   void cancelAllTasks();

   @Nullable
   ThreadPoolExecutor getExecutor();

   void initialize();

   void shutdown();

   boolean isEnabled();

   boolean isStopping();

   // 0 Bukkit, 1 BungeeCord, 2 Velocity.
   byte getMode();

   @NotNull
   String getName();

   @NotNull
   String getVersionName();

   @NotNull
   String getPlatformName();

   @NotNull
   File getDataFolder();

   @NotNull
   Logger getLogger();

   void saveResource(@NotNull String path);

   @NotNull
   AbstractConfiguration getDefaultConfig();

   @Nullable
   AbstractConfiguration getConfiguration();

   @NotNull
   AbstractConfiguration loadFile(@NotNull File file);
}
