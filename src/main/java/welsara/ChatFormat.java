/*
 * Each constant computes its code once at construction from its ordinal, and toString returns it,
 * so a constant can be concatenated straight into a message; convert strips such codes out again.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * The colours of the plug-in's own status and admin lines; a constant is used as its colour code (hidden text).
 */
enum ChatFormat {
   text, value, error, title, ACCENT, PRIMARY, HIGHLIGHT, BASE, SUFFIX, PREFIX, EMPHASIS, DETAIL, NOTICE;

   private final String code;

   ChatFormat() {
      this.code = StringDecoder.decode("", this.ordinal());
   }

   @Override
   @NotNull
   public String toString() {
      return this.code;
   }

   // The text without its colour codes (a section sign and the code character after it).
   @NotNull
   public static String convert(@NotNull CharSequence text) {
      StringBuilder plain = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); ++i) {
         // A section sign in the last position has no code character after it, so it is kept:
         // "a§cb" becomes "ab", while "a§" stays "a§".
         if (text.charAt(i) == '§' && i + 1 < text.length()) {
            ++i;
         } else {
            plain.append(text.charAt(i));
         }
      }

      return plain.toString();
   }
}
