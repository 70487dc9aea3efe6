/*
 * An immutable pair of an optional name and a required UUID. isEmpty compares the UUID with
 * UuidConstants.nilUuid().
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/** A player's name and UUID as the web profile service gave them; the nil UUID means "not found". */
final class PlayerProfile {
   @Nullable
   private final String name;
   @NotNull
   private final UUID uuid;

   @Nullable
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final UUID getUuid() {
      return this.uuid;
   }

   public final boolean isEmpty() {
      // areEqual is a null-safe equals, so a separate UUID instance with the same value still
      // counts as empty.
      return Intrinsics.areEqual(this.uuid, UuidConstants.nilUuid());
   }

   public PlayerProfile(@Nullable String name, @NotNull UUID uuid) {
      this.name = name;
      this.uuid = uuid;
   }
}
