/*
 * Small text helpers: ordered find/replace over pair arrays, optional suffix joining, prefixing, a
 * regex clean-up, name-based UUIDs and length capping. The fixed texts live in strings, which the
 * static initializer fills once before any method can run.
 */
package welsara;

import java.nio.charset.Charset;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

final class TextHelpers {
   private static String[] strings;

   static {
      initStrings();
   }

   // Replaces each find/replace pair in turn; the pairs array must have an even length.
   public static final String replaceAll(@NotNull CharSequence text, @NotNull CharSequence[] pairs) {
      String output = text.toString();
      int length = pairs.length;
      // An odd count would leave a find with no replacement: {"%a%", "1", "%b%"} has length 3 and
      // throws, with that length in the message.
      if (length % 2 == 1) {
         throw new ArrayIndexOutOfBoundsException(strings[0] + length);
      } else {
         // Each pair sees the text left by the previous pair, so the order of pairs can change the
         // result.
         for (int i = 0; i < length; i += 2) {
            CharSequence find = pairs[i];
            CharSequence replace = pairs[i + 1];
            output = PlaceholderFormatter.replaceVariable((CharSequence) output, find, (Object) replace);
         }

         return output;
      }
   }

   public static final CharSequence appendIfPresent(@NotNull CharSequence text, boolean enabled, @Nullable CharSequence append) {
      boolean present;
      // Null and empty both count as absent. With enabled true, ("Ban", "") returns "Ban"
      // unchanged, while ("Ban", "x") returns "Ban", then the separator from strings[2], then "x".
      if (append != null) {
         if (append.length() > 0) {
            present = true;
         } else {
            present = false;
         }
      } else {
         present = false;
      }

      if (present && enabled) {
         CharSequence withSeparator = text.toString() + String.valueOf(strings[2]);
         return withSeparator.toString() + String.valueOf(append);
      }

      return text;
   }

   public static final String prependChar(char first, @NotNull CharSequence value) {
      String prefix = String.valueOf(first);
      return prefix + value.toString();
   }

   public static final String concatString(@NotNull ChatFormat format, @NotNull String other) {
      return format.toString() + other;
   }

   public static final boolean containsText(@NotNull CharSequence text) {
      return StringsKt.contains(text, (CharSequence) strings[4], false);
   }

   public static final String sanitize(@NotNull CharSequence text) {
      // The Regex is built on every call, and each match of strings[5] becomes strings[6].
      Regex regex = new Regex(strings[5]);
      String replacement = strings[6];
      return regex.replace(text, replacement);
   }

   public static final String nameUuid(@NotNull String name) {
      // The name is prefixed with strings[7] and encoded with CharsetConstants.charset1 before
      // hashing, so the same name always yields the same type-3 UUID.
      String input = strings[7] + name;
      Charset charset = CharsetConstants.charset1;
      if (input == null) {
         throw new NullPointerException(strings[8]);
      } else {
         return UUID.nameUUIDFromBytes(input.getBytes(charset)).toString();
      }
   }

   public static final String truncate(@NotNull String text, int max) {
      String result;
      // A text at or under max comes back as the same String, and a longer one keeps its first max
      // chars: ("abcdef", 3) gives "abc". A negative max makes substring throw.
      if (text.length() <= max) {
         result = text;
      } else {
         if (text == null) {
            throw new NullPointerException(strings[9]);
         }

         result = text.substring(0, max);
      }

      return result;
   }

   private static void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1265615984), StringDecoder.decode("", 746068584), StringDecoder.decode("", -1834139209), StringDecoder.decode("", -456554324), StringDecoder.decode("", 1110982012), StringDecoder.decode("", 1531648316), StringDecoder.decode("", -1924124417), StringDecoder.decode("", -1544216945), StringDecoder.decode("", 1012561261), StringDecoder.decode("", -2113982804), StringDecoder.decode("", -1369514215), StringDecoder.decode("", -1825697874), StringDecoder.decode("", 556649904), StringDecoder.decode("", -1832299051), StringDecoder.decode("", 880931653), StringDecoder.decode("", 993989190), StringDecoder.decode("", 685494964)};
   }
}
