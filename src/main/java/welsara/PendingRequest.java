/*
 * Pairs a ping id with a copy-on-write list, so answers can be added from several threads while
 * the list is being read.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/** A ping sent to the other servers: its id and the names collected from the servers that answered. */
final class PendingRequest {
   @NotNull
   private final String id;
   @NotNull
   private final CopyOnWriteArrayList names;

   @NotNull
   public final String getId() {
      return this.id;
   }

   @NotNull
   public final CopyOnWriteArrayList getNames() {
      return this.names;
   }

   public PendingRequest(@NotNull String id, @NotNull CopyOnWriteArrayList names) {
      this.id = id;
      this.names = names;
   }
}
