/*
 * Wraps a two-argument lambda that searches a character sequence for the first occurrence of any
 * of a fixed set of characters. The search starts at a given index and can ignore case, and a hit
 * is reported as an index-and-length pair.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;

final class CharIndexFinder extends Lambda implements Function2 {

   protected final char[] delimiters;
   protected final boolean ignoreCase;
   private static String[] strings;

   @Override
   public Object invoke(Object text, Object start) {
      // The casts unbox the generic arguments and throw ClassCastException if the types are wrong.
      return this.find((CharSequence)text, ((Number)start).intValue());
   }

   @Nullable
   public final Pair find(@NotNull CharSequence text, int start) {
      Intrinsics.checkNotNullParameter(text, strings[0]);
      int index = StringsKt.indexOfAny(text, this.delimiters, start, this.ignoreCase);
      // A miss gives null. A hit always has length 1 because each delimiter is a single char:
      // delimiters {',', ';'} on "a;b" from 0 give (1, 1).
      return index < 0 ? null : new Pair(Integer.valueOf(index), Integer.valueOf(1));
   }

   CharIndexFinder(char[] delimiters, boolean ignoreCase) {
      super(2);
      this.delimiters = delimiters;
      this.ignoreCase = ignoreCase;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 861932627)};
   }

   static {
      initStrings();
   }
}
