package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Hands a listener of a module to the host, as a listener of the module's plug-in (ReportersTask's reporters).
 */
final class ModuleLoader {
   private ModuleLoader() {
   }

   public static void attach(@NotNull PluginModule module, @NotNull Object listener) {
      module.plugin.registerListeners(new PluginListener[]{(PluginListener)listener});
   }
}
