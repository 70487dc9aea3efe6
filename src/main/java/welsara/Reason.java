/*
 * Immutable value that holds a name, a description, a reason text and a silent flag, all set only
 * through the constructors. The six-argument constructor has the shape of a Kotlin
 * default-arguments constructor: it substitutes defaults for flagged parameters and delegates to
 * the four-argument one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

final class Reason {

   private final String name;
   private final String description;
   private final String reason;
   private final boolean silent;
   private static String[] strings;


   public final String getName() {
      return this.name;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getReason() {
      return this.reason;
   }

   public final boolean isSilent() {
      return this.silent;
   }

   public Reason(@NotNull String name, @NotNull String description, @NotNull String reason, boolean silent) {
      super();
      this.name = name;
      this.description = description;
      this.reason = reason;
      this.silent = silent;
   }

   // Default-arguments constructor: bit 4 of the mask defaults the reason, bit 8 the silent flag.
   public Reason(String name, String description, String reason, boolean silent, int mask, DefaultConstructorMarker marker) {
      // Example: a mask of 12 sets both bits, so reason becomes strings[0] and silent false
      // whatever was passed, while a mask of 0 keeps every argument. Name and description have no
      // defaults here, and the marker is ignored.
      this((name), (description), ((mask & 4) != 0?strings[0]:reason), ((mask & 8) != 0?false:silent));
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1782747298)};
   }

   static {
      initStrings();
   }
}
