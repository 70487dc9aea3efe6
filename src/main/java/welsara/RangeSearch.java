/*
 * Searches a text for the first or last place where any of several strings occurs.
 */
package welsara;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Link of the StringsKt facade chain (StringsKt__StringsKt): Kotlin's private CharSequence.findAnyOf, returning the project's Pair.
class RangeSearch extends IntegerParser {
   // First (or, with last, final) index at or from startIndex where one of strings occurs, with that string.
   public static final Pair findAnyOf(CharSequence text, Collection strings, int startIndex, boolean ignoreCase, boolean last) {
      // A single case-sensitive string needs no scanning loop: indexOf or lastIndexOf finds it
      // directly.
      if (!ignoreCase && strings.size() == 1) {
         String string = (String) CollectionsKt.single((Iterable) strings);
         int index = !last ? StringsKt.indexOf(text, string, startIndex, false) : StringsKt.lastIndexOf(text, string, startIndex, false);
         return index < 0 ? null : new Pair(index, string);
      }
      int index = !last ? Math.max(startIndex, 0) : Math.min(startIndex, text.length() - 1);
      int end = !last ? text.length() : 0;
      int step = !last ? 1 : -1;
      // Scanning forward runs up to and including text.length(), where only an empty string can
      // match; scanning backward starts no later than the last character. At each index the
      // strings are tried in collection order, so for "abc" with ["bc", "b"] the result is (1,
      // "bc").
      for (; !last ? index <= end : index >= end; index += step) {
         for (Object element : strings) {
            String candidate = (String) element;
            if (StringsKt.regionMatches(candidate, 0, text, index, candidate.length(), ignoreCase)) {
               return new Pair(index, candidate);
            }
         }
      }
      return null;
   }
}
