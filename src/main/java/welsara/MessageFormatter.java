/*
 * Formats a pattern with arguments by delegating to one shared ArgumentFormatter, created once
 * when the class loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class MessageFormatter {
   protected static final ArgumentFormatter formatter = new ArgumentFormatter(null);

   public static final String format(@NotNull Object[] args, @NotNull String pattern) {
      String result = formatter.format(args, pattern);
      return result;
   }
}
