/*
 * Reads an optional page argument without throwing; a missing argument or text that is not a
 * number yields def.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

/** The page number argument of the list commands. */
final class PageParser {
   /** The argument at index read as a number, or def (the last page) when it is missing or not a number. */
   public static final double parse(@NotNull String[] args, int index, double def) {
      // getOrNull returns null past the end of the array, for example index 1 of a one-element
      // array.
      String arg = (String)ArraysKt.getOrNull(args, index);
      // Decimals are accepted, so '2.5' comes back as 2.5.
      Double value = arg != null ? StringsKt.toDoubleOrNull(arg) : null;
      return value != null ? value : def;
   }
}
