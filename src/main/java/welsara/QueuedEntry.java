/*
 * An immutable holder for one queued record; all three parts may be null, and nothing here checks
 * them.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** A name-history record waiting to be written: name, UUID and IP. */
final class QueuedEntry {
   @Nullable
   private final String name;
   @Nullable
   private final String uuid;
   @Nullable
   private final String ip;

   // the player's name
   @Nullable
   public final String getName() {
      return this.name;
   }

   /**
    * The player's UUID as text, kept as given.
    */
   @Nullable
   public final String getUuid() {
      return this.uuid;
   }

   // the player's IP
   @Nullable
   public final String getIp() {
      return this.ip;
   }

   public QueuedEntry(@Nullable String name, @Nullable String uuid, @Nullable String ip) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }
}
