/*
 * Serializable record of a regular expression's source text and its java.util.regex flag bits.
 * compile rebuilds a Pattern from these two fields and wraps it in Regex, so a matcher can be
 * stored as plain data and recreated later. The constructor rejects a null pattern string.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class PatternSpec implements Serializable {

   @NotNull
   private final String pattern;
   private final int flags;
   private static final long serialVersionUID = 0L;
   protected static final PatternSpecCompanion Companion;
   private static String[] strings;


   private final Object compile() {
      // Throws PatternSyntaxException if the stored pattern is invalid, and
      // IllegalArgumentException if the flags contain undefined bits.
      Pattern pattern = Pattern.compile(this.pattern, this.flags);
      Intrinsics.checkNotNullExpressionValue(pattern, strings[0]);
      return new Regex(pattern);
   }

   public PatternSpec(@NotNull String pattern, int flags) {
      Intrinsics.checkNotNullParameter(pattern, strings[1]);
      this.pattern = pattern;
      this.flags = flags;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -290735643), StringDecoder.decode("", 1638749359)};
      strings = decoded;
   }

   static {
      initStrings();
      Companion = new PatternSpecCompanion(null);
   }

   // The Kotlin companion object (Regex.Serialized.Companion); nothing calls its members.
   protected static final class PatternSpecCompanion {
      PatternSpecCompanion(DefaultConstructorMarker marker) {
      }
   }
}
