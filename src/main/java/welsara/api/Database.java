/*
 * Holds one process-wide Database, which the running plugin installs through set() and other
 * plugins read with get(). The abstract methods are the read queries it must answer. The ban and
 * mute checks take a UUID, a name and an optional server.
 */
package welsara.api;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.util.Collection;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read access to the punishment database for other plugins. A missing server means the server
 * this plugin runs on.
 */
public abstract class Database {
   @Nullable
   private static Database instance;

   // The database of the running plugin.
   public static Database get() {
      // Null until set() is called, and null again after set(null); callers must check.
      return instance;
   }

   public static void set(@Nullable Database database) {
      instance = database;
   }

   public abstract boolean isPlayerBanned(@Nullable UUID uuid, @Nullable String name, @Nullable String server) throws IOException;

   public abstract boolean isPlayerBanned(@Nullable UUID uuid, @Nullable String name) throws IOException;

   public abstract boolean isPlayerMuted(@Nullable UUID uuid, @Nullable String name, @Nullable String server) throws IOException;

   public abstract boolean isPlayerMuted(@Nullable UUID uuid, @Nullable String name) throws IOException;

   // UUIDs of the players who used the address.
   public abstract Collection getUsersByIP(@Nullable String ip);

   // A statement on the plugin's database; table names in braces are replaced by the real ones.
   public abstract PreparedStatement prepareStatement(@NotNull String query);
}
