/*
 * Turns a row id into the short text players see, and back again. format XORs the id with the key
 * and writes it in upper-case base 36. parse reads base 36 in either case and XORs again.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The punishment-id codec: the id shown to players is the row id mixed with this server network's key (the seed of the
 * configuration) and written in base 36, so that ids cannot be counted through. {@link DebugLogger#getDurationParser}
 * gives the one of the current configuration.
 */
final class PunishmentIdCodec {
   private final long key;

   @NotNull
   public final String format(long id) {
      return Long.toString(id ^ this.key, 36).toUpperCase(Locale.ROOT);
   }

   // The row id of a shown id, -1 when the text is none.
   public final long parse(@NotNull String text) {
      try {
         long id = Long.parseLong(text, 36) ^ this.key;
         // A negative result can only come from signed text such as "-1". Text that is no base-36
         // long also gives -1.
         return id < 0L ? -1L : id;
      } catch (NumberFormatException e) {
         return -1L;
      }
   }

   public PunishmentIdCodec(long seed) {
      // The mask keeps the key within 0..2147483647, so the XOR never flips the sign bit: key 5
      // turns id 10 into 15, shown "F", and parse("f") gives 10 again.
      this.key = seed & 2147483647L;
   }
}
