/*
 * Turns a table into a prefixed text made of a decoded prefix, the table's string form and a
 * decoded suffix.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class KeyedFunction extends Lambda implements SqlFunction {
   /**
    * Shared instance; the function holds no state.
    */
   protected static final KeyedFunction INSTANCE = new KeyedFunction();
   private static String[] strings;

   @Override
   public Object apply(Object input) {
      return this.keyedHash((DatabaseTable)input);
   }

   public final PrefixedText keyedHash(@NotNull DatabaseTable type) {
      // insert at index 0 on an empty builder puts strings[0] first, then the table is appended
      // and strings[1] follows.
      return PrefixedText.wrap(PrefixedText.append(PrefixedText.of(new StringBuilder().insert(0, strings[0])
              .append(type).toString()), strings[1]));
   }

   KeyedFunction() {
      super(1);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1827015891),
              StringDecoder.decode("", -1804443417)};
   }

   static {
      initStrings();
   }
}
