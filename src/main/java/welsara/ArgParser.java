package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

/** Whole-number command arguments. */
final class ArgParser {
   /** The argument at index read as a whole number, or def when it is missing or not a number. */
   public static final int parseIntOrDefault(@NotNull String[] args, int index, int def) {
      // getOrNull gives null past the end, so for Steve and x, index 1 or 2 yields def: x is no
      // number and index 2 is missing.
      String arg = (String)ArraysKt.getOrNull(args, index);
      Integer value = arg != null ? StringsKt.toIntOrNull(arg) : null;
      return value != null ? value : def;
   }
}
