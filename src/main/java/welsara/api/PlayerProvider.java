/*
 * Holds the one PlayerProvider in use, swapped with set() and read with get(); its provide() maps
 * a given name to the name that is looked up.
 */
package welsara.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns the name a command was given into the player name the plugin looks up; another plugin
 * may install its own.
 */
public abstract class PlayerProvider {
   @Nullable
   private static PlayerProvider instance;

   // The provider in use.
   public static PlayerProvider get() {
      return instance;
   }

   public static void set(@Nullable PlayerProvider provider) {
      instance = provider;
   }

   public abstract String provide(@NotNull String name);
}
