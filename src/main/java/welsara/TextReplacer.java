/*
 * Converts both texts to Strings and replaces case-sensitively, since ignoreCase is false; a null
 * value is written as the text null by String.valueOf.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

// Literal text replacement.
final class TextReplacer {
   private TextReplacer() {
   }

   // Every occurrence of the key is replaced by the value's text.
   @NotNull
   public static String replace(@NotNull CharSequence text, @NotNull CharSequence key, @Nullable Object value) {
      return StringsKt.replace(text.toString(), key.toString(), String.valueOf(value), false);
   }
}
