/*
 * Keeps a single ThreadLocalDateFormat behind a singleton, so every reader of text dates shares
 * one per-thread format and none builds its own.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

// The per-thread format of the dates some storages keep as text (PunishmentBroadcaster.readDate).
final class DateFormats {
   @NotNull
   public static final DateFormats INSTANCE = new DateFormats();
   private final ThreadLocalDateFormat format = new ThreadLocalDateFormat();

   private DateFormats() {
   }

   @NotNull
   public final ThreadLocalDateFormat getFormat() {
      return this.format;
   }
}
