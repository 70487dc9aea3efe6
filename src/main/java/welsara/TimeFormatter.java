/*
 * Splits the amount, once converted to milliseconds, into whole counts per span by division and
 * then subtraction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Writes a duration: each non-zero span from years down to seconds as Message.TIME_FORMAT (a java.util.Formatter
 * pattern) of its count and unit word; nothing non-zero gives 0 seconds.
 */
final class TimeFormatter {
   private TimeFormatter() {
   }

   // shortForm: only the largest span.
   @NotNull
   public static String format(@NotNull DurationUnit unit, long amount, boolean shortForm) {
      long millis = unit.toMillis(amount);
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < DurationUnit.SPANS.length; ++i) {
         // With minute and second spans, 90000 ms gives 1 minute and leaves 30000 ms for 30
         // seconds; shortForm writes only the minute part.
         long count = millis / DurationUnit.SPANS[i];
         boolean last = i == DurationUnit.SPANS.length - 1;
         // The last span is forced only while nothing has been written, so any amount under one
         // last span gives a count of 0.
         if (count > 0L || last && text.length() == 0) {
            millis -= count * DurationUnit.SPANS[i];
            if (text.length() > 0) {
               text.append(' ');
            }

            text.append(String.format(Message.TIME_FORMAT.toString(), count, DurationUnit.WORDS[i]));
            if (shortForm) {
               break;
            }
         }
      }

      return text.toString();
   }

   public static String format$default(DurationUnit unit, long amount, boolean shortForm, int mask, Object marker) {
      // Mask bit 2 means the caller left shortForm out, and it then becomes false.
      if ((mask & 2) != 0) {
         shortForm = false;
      }

      return format(unit, amount, shortForm);
   }
}
