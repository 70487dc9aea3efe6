/*
 * Replaces every match of the Regex's underlying Pattern in the input through Matcher.replaceAll,
 * so dollar group references in the replacement are expanded.
 */
package welsara;

import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;

final class RegexReplacer {
   public static final String replaceMatches(@NotNull Regex regex, @NotNull CharSequence input, @NotNull String replacement) {
      Matcher matcher = regex.getPattern().matcher(input);
      return matcher.replaceAll(replacement);
   }
}
