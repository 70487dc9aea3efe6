/*
 * Wraps a compiled java.util.regex.Pattern to offer whole-input matching, replace-all,
 * replace-first and splitting with a part limit. It is built from either a Pattern or an
 * expression string compiled with default flags. Its only instance state is the immutable pattern,
 * and each call creates a fresh Matcher, so calls share no matching state. toSerialForm reduces
 * the pattern to a PatternSpec of its source and flags. The names given to the null checks come
 * from a string table filled once in the static initializer.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class Regex implements Serializable {

   /**
    * Set once in the constructor; every operation delegates to it.
    */
   private final Pattern pattern;
   @NotNull
   protected static final Companion Companion;
   private static String[] strings;

   public final boolean matches(@NotNull CharSequence input) {
      Intrinsics.checkNotNullParameter(input, strings[2]);
      // The whole input must match, unlike find(): "\\d+" matches "123" but not "a123".
      return this.pattern.matcher(input).matches();
   }

   @NotNull
   public final String replace(@NotNull CharSequence input, @NotNull String replacement) {
      Intrinsics.checkNotNullParameter(input, strings[11]);
      Intrinsics.checkNotNullParameter(replacement, strings[12]);
      // In the replacement, replaceAll treats $ as a group reference and backslash as an escape.
      String result = this.pattern.matcher(input).replaceAll(replacement);
      Intrinsics.checkNotNullExpressionValue(result, strings[13]);
      return result;
   }

   @NotNull
   public final String replaceFirst(@NotNull CharSequence input, @NotNull String replacement) {
      Intrinsics.checkNotNullParameter(input, strings[17]);
      Intrinsics.checkNotNullParameter(replacement, strings[18]);
      String result = this.pattern.matcher(input).replaceFirst(replacement);
      Intrinsics.checkNotNullExpressionValue(result, strings[19]);
      return result;
   }

   /**
    * Returns the text between matches. Limit 0 means no cap, a positive limit caps the number of
    * parts, and a negative limit is rejected. Empty pieces, including trailing ones, are kept.
    */
   public final List split(@NotNull CharSequence input, int limit) {
      try {
         Intrinsics.checkNotNullParameter(input, strings[20]);
         boolean valid = limit >= 0;
         if (!valid) {
            StringBuilder message = (new StringBuilder()).append(strings[21]);
            message.append(limit).append('.');
            throw new IllegalArgumentException(message.toString());
         } else {
            Matcher matcher = this.pattern.matcher(input);
            // No match, or limit 1, yields a single-element list holding the whole input.
            if (matcher.find() && limit != 1) {
               // Initial capacity is the limit capped at 10, or 10 when unlimited; it is only a
               // sizing hint.
               ArrayList parts = new ArrayList(limit > 0 ? RangesKt.coerceAtMost(limit, 10) : 10);
               int lastEnd = 0;
               // With limit 0 this is -1, which disables the early break below.
               int maxParts = limit - 1;

               do {
                  int matchStart = matcher.start();
                  parts.add(input.subSequence(lastEnd, matchStart).toString());
                  lastEnd = matcher.end();
                  // Stops once limit-1 parts are collected so the rest becomes the last part: ","
                  // on "a,b,c" with limit 2 gives ["a", "b,c"].
                  if (maxParts >= 0 && parts.size() == maxParts) {
                     break;
                  }
               } while(matcher.find());

               int length = input.length();
               // The tail after the last match is always added, even when empty: "," on "a," gives
               // ["a", ""].
               parts.add(input.subSequence(lastEnd, length).toString());
               return parts;
            } else {
               return CollectionsKt.listOf(input.toString());
            }
         }
      } catch (Throwable thrown) {
          // Every throwable, including the IllegalArgumentException above, propagates unchanged
          // rather than being wrapped.
          throw rethrowUnchecked(thrown);
      }
   }

   @Override
   @NotNull
   public String toString() {
      // Gives the source expression itself, without flags.
      String result = this.pattern.toString();
      Intrinsics.checkNotNullExpressionValue(result, strings[22]);
      return result;
   }

   @NotNull
   public final Pattern getPattern() {
      return this.pattern;
   }

   private final Object toSerialForm() {
      String source = this.pattern.pattern();
      Intrinsics.checkNotNullExpressionValue(source, strings[23]);
      // Keeping the flags preserves options set on a Pattern passed to the first constructor.
      return new PatternSpec(source, this.pattern.flags());
   }

   public Regex(@NotNull Pattern pattern) {
      Intrinsics.checkNotNullParameter(pattern, strings[24]);
      this.pattern = pattern;
   }

   public Regex(@NotNull String expression) {
      // The expression is compiled with no flags, so an invalid expression throws
      // PatternSyntaxException here.
      this(compile(expression));
   }

   private static Pattern compile(String expression) {
      Intrinsics.checkNotNullParameter(expression, strings[25]);
      Pattern compiled = Pattern.compile(expression);
      Intrinsics.checkNotNullExpressionValue(compiled, strings[26]);
      return compiled;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -792072586), StringDecoder.decode("", -1348603859), StringDecoder.decode("", 1959683606), StringDecoder.decode("", -147533322), StringDecoder.decode("", 1335228830), StringDecoder.decode("", -878951537), StringDecoder.decode("", 1470871611), StringDecoder.decode("", -1130044001), StringDecoder.decode("", 1740715554), StringDecoder.decode("", -2013896064), StringDecoder.decode("", -2081716283), StringDecoder.decode("", 701674148), StringDecoder.decode("", -1092030706), StringDecoder.decode("", -89041374), StringDecoder.decode("", -545329598), StringDecoder.decode("", -948510982), StringDecoder.decode("", -365306358), StringDecoder.decode("", 2027441004), StringDecoder.decode("", -1368112838), StringDecoder.decode("", -627581710), StringDecoder.decode("", 1488444364), StringDecoder.decode("", 531280743), StringDecoder.decode("", 2068847646), StringDecoder.decode("", -259424262), StringDecoder.decode("", 1991094156), StringDecoder.decode("", 1584125125), StringDecoder.decode("", 1487930625), StringDecoder.decode("", 1302441273), StringDecoder.decode("", -574277868), StringDecoder.decode("", -1846842638), StringDecoder.decode("", -2128838812), StringDecoder.decode("", 1180642207), StringDecoder.decode("", -1945876196)};
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The unchecked cast to T lets the compiler accept throwing any Throwable without a throws
      // clause. The declared return type only lets callers write throw so flow analysis ends
      // there.
      throw (T) thrown;
   }

   static {
      // Runs before anything else so the string table exists before any method's null checks read
      // it.
      initStrings();
      Companion = new Companion(null);
   }

   // The Kotlin companion object (Regex.Companion); nothing calls its members.
   protected static final class Companion {
      Companion(DefaultConstructorMarker marker) {
      }
   }
}
