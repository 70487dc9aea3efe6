// Stand-in for the Velocity API (PluginDependency): the id of a plug-in another one depends on, and whether it may be missing.
package com.velocitypowered.api.plugin.meta;

/**
 * Carries no version, unlike Velocity's.
 */
public final class PluginDependency {
   private final String id;
   private final boolean optional;

   public PluginDependency(String id, boolean optional) {
      this.id = id;
      this.optional = optional;
   }

   public String getId() {
      return id;
   }

   public boolean isOptional() {
      return optional;
   }
}
