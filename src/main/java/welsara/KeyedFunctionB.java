/*
 * Turns a table into a prefixed text: a decoded lead string, then the table's string form, then a
 * decoded trailing string.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class KeyedFunctionB extends Lambda implements SqlFunction {
   /**
    * Shared instance; no per-call state is kept.
    */
   protected static final KeyedFunctionB INSTANCE = new KeyedFunctionB();
   private static String[] keys;

   @Override
   public Object apply(Object input) {
      return this.keyedHashB((DatabaseTable)input);
   }

   public final PrefixedText keyedHashB(@NotNull DatabaseTable type) {
      // keys[0] goes first via insert at index 0, the table follows, and keys[1] is appended after
      // wrapping.
      return PrefixedText.wrap(PrefixedText.append(PrefixedText.of(new StringBuilder().insert(0, keys[0])
              .append(type).toString()), keys[1]));
   }

   KeyedFunctionB() {
      super(1);
   }

   private static final void initStrings() {
      keys = new String[]{StringDecoder.decode("", 1831968936),
              StringDecoder.decode("", -1840839240)};
   }

   static {
      initStrings();
   }
}
