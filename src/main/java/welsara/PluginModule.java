/*
 * enable and disable wrap the subclass's start and stop. They catch every Throwable, so one
 * module's failure is logged and the caller's loop goes on. The enabled flag makes each of them
 * act only once per change of state.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * A module of the plug-in: created by {@link ModuleFactory}, found by exact class through
 * {@link WelsaRaPlugin#getService(Class)}, started and stopped by the core, cleared on reload.
 */
abstract class PluginModule {
   @NotNull
   protected final WelsaRaPlugin plugin;
   private boolean enabled;

   public PluginModule(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
   }

   // Starts the module once; false when it was already enabled or its start failed (the failure is logged).
   public final boolean enable() {
      if (this.enabled) {
         return false;
      }

      try {
         this.start();
         // The flag is set only after start returns, so a failed start leaves the module disabled
         // and enable can be tried again.
         this.enabled = true;
         return true;
      } catch (Throwable e) {
         this.plugin.getLogger().severe(this.getClass().getName());
         e.printStackTrace();
         return false;
      }
   }

   // Stops an enabled module; false when it was not enabled or its stop failed (the failure is logged).
   public final boolean disable() {
      if (!this.enabled) {
         return false;
      }

      // The flag is cleared before stop runs, so even a failing stop leaves the module disabled,
      // and a second disable returns false.
      this.enabled = false;
      try {
         this.stop();
         return true;
      } catch (Throwable e) {
         this.plugin.getLogger().severe(this.getClass().getName());
         e.printStackTrace();
         return false;
      }
   }

   // True between a successful enable() and disable().
   public boolean isEnabled() {
      return this.enabled;
   }

   public abstract void start();

   // Nothing to release unless a module overrides it.
   public void stop() {
   }

   // Drops what the module caches, on reload; nothing unless a module overrides it.
   public void clear() {
   }
}
