// Stand-in for the Velocity API (PluginDescription): a plug-in's id and the plug-ins it depends on.
package com.velocitypowered.api.plugin;

import com.velocitypowered.api.plugin.meta.PluginDependency;

import java.util.Collection;
import java.util.List;

public class PluginDescription {
   private final String id;
   private final List<PluginDependency> dependencies;

   public PluginDescription(String id, List<PluginDependency> dependencies) {
      this.id = id;
      this.dependencies = List.copyOf(dependencies);
   }

   public String getId() {
      return id;
   }

   public Collection<PluginDependency> getDependencies() {
      return dependencies;
   }
}
