/*
 * Turns written durations into an amount of one unit. Each number is multiplied by the
 * milliseconds of the word after it, the products are summed, and the sum is divided by this
 * unit's own milliseconds. SPANS and WORDS are parallel arrays matched by index.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The unit of a duration amount, and the reading of written durations ("1" then a unit word, several in a row,
 * e.g. a day and twelve hours). The unit words are the texts of the Message constants YEARS ... SECONDS.
 */
final class DurationUnit {
   // Milliseconds: the unit of every duration the plug-in keeps.
   public static final DurationUnit DEFAULT = new DurationUnit(1L);
   // The spans a duration is written in, largest first, and the messages that name them.
   static final long[] SPANS = new long[]{31536000000L, 2592000000L, 604800000L, 86400000L, 3600000L, 60000L, 1000L};
   static final Message[] WORDS = new Message[]{Message.YEARS, Message.MONTHS, Message.WEEKS, Message.DAYS, Message.HOURS, Message.MINUTES, Message.SECONDS};
   private final long millis;

   private DurationUnit(long millis) {
      this.millis = millis;
   }

   public final long toMillis(long amount) {
      return amount * this.millis;
   }

   /**
    * The written duration in this unit. Each number is followed by a unit word (a number without one is in this
    * unit); the parts are added up. Blank or unreadable text gives the fallback.
    */
   public final double parse(@Nullable String text, double fallback) {
      if (text == null) {
         return fallback;
      }

      String input = text.trim();
      if (input.isEmpty()) {
         return fallback;
      }

      double total = 0.0D;
      int i = 0;
      while (i < input.length()) {
         int start = i;
         while (i < input.length() && (Character.isDigit(input.charAt(i)) || input.charAt(i) == '.')) {
            ++i;
         }

         // A part must start with a digit or a dot, so a leading letter or symbol ends the parse
         // with the fallback.
         if (start == i) {
            return fallback;
         }

         double number;
         try {
            // Runs such as "1.2.3" pass the digit-and-dot scan but make parseDouble throw, which
            // also gives the fallback.
            number = Double.parseDouble(input.substring(start, i));
         } catch (NumberFormatException e) {
            return fallback;
         }

         while (i < input.length() && Character.isWhitespace(input.charAt(i))) {
            ++i;
         }

         int wordStart = i;
         while (i < input.length() && Character.isLetter(input.charAt(i))) {
            ++i;
         }

         // A number with no word uses this unit's own span, and an unknown word gives 0, which
         // aborts with the fallback. With DEFAULT, 1 followed by the DAYS word and 12 followed by
         // the HOURS word add up to 86400000 + 12 × 3600000 = 129600000.
         long span = wordStart == i ? this.millis : spanOf(input.substring(wordStart, i));
         if (span == 0L) {
            return fallback;
         }

         total += number * (double) span;
         while (i < input.length() && Character.isWhitespace(input.charAt(i))) {
            ++i;
         }
      }

      // Dividing by millis converts the millisecond total back into this unit; for DEFAULT, which
      // is 1 ms, the total is returned unchanged.
      return total / (double) this.millis;
   }

   // Milliseconds of the unit with that word, 0 for none.
   private static long spanOf(@NotNull String word) {
      // Words are compared case-insensitively in SPANS order, so the first message whose text
      // matches wins.
      for (int i = 0; i < SPANS.length; ++i) {
         if (word.equalsIgnoreCase(WORDS[i].toString())) {
            return SPANS[i];
         }
      }

      return 0L;
   }
}
