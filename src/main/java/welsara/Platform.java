/*
 * Process-wide holder whose two fields are volatile, so a value set on one thread is seen by the
 * others; getPlugin returns null until setPlugin has been called.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * The one holder of the running plug-in, for code that has no module at hand. Each start class sets it when it starts.
 */
final class Platform {
   @NotNull
   public static final Platform INSTANCE = new Platform();
   private volatile WelsaRaPlugin plugin;
   private volatile boolean enabled;

   private Platform() {
   }

   public final WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   public final void setPlugin(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
