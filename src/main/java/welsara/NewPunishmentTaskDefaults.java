/*
 * The public constructor taking a DefaultConstructorMarker only delegates to the private one;
 * NewPunishmentTask creates its single instance with null.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion of {@link NewPunishmentTask} (the holder of its defaults); it has no members of its own. */
final class NewPunishmentTaskDefaults {
   private NewPunishmentTaskDefaults() {
   }

   public NewPunishmentTaskDefaults(DefaultConstructorMarker marker) {
      this();
   }
}
