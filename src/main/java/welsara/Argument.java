/*
 * Immutable holder: the permission is set once in the constructor and only read back.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** One argument a command accepts, with the permission needed to give it (null: none); see {@link PunishmentHelper#requireArgs}. */
final class Argument {
   @Nullable
   private final String permission;

   @Nullable
   public final String getPermission() {
      return this.permission;
   }

   public Argument(@Nullable String permission) {
      this.permission = permission;
   }
}
