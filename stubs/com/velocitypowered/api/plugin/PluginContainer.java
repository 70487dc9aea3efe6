// Stand-in for the Velocity API (PluginContainer): a loaded plug-in and its description.
package com.velocitypowered.api.plugin;

/**
 * Offers no getInstance(), unlike Velocity.
 */
public class PluginContainer {
   private final PluginDescription description;

   public PluginContainer(PluginDescription description) {
      this.description = description;
   }

   public PluginDescription getDescription() {
      return description;
   }
}
