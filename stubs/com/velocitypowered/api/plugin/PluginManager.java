// Stand-in for the Velocity API (PluginManager): the proxy's loaded plug-ins by id. Stand-in only: addPlugin.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
   private final Map<String, PluginContainer> plugins = new ConcurrentHashMap<>();

   public Optional<PluginContainer> getPlugin(String id) {
      return Optional.ofNullable(plugins.get(id.toLowerCase(Locale.ROOT)));
   }

   public Collection<PluginContainer> getPlugins() {
      return List.copyOf(plugins.values());
   }

   /** Stand-in only: the proxy loaded this plug-in. */
   public void addPlugin(PluginContainer plugin) {
      plugins.put(plugin.getDescription().getId().toLowerCase(Locale.ROOT), plugin);
   }
}
