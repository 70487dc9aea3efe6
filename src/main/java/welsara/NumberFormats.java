/*
 * Holds three DecimalFormat instances built once from decoded patterns; two of them have static
 * helpers that format a double.
 */
package welsara;

import java.text.DecimalFormat;

class NumberFormats {
   protected static final DecimalFormat primaryFormat;
   protected static final DecimalFormat secondaryFormat;
   protected static final DecimalFormat tertiaryFormat;
   private static String[] strings;

   public static String formatPrimary(double number) {
      return primaryFormat.format(number);
   }

   public static String formatSecondary(double number) {
      return secondaryFormat.format(number);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -116115467), StringDecoder.decode("", -229591390), StringDecoder.decode("", -829854982)};
   }

   static {
      // Must run first, because the constructors below read the pattern array by index and that
      // array would still be null without it.
      initStrings();
      primaryFormat = new DecimalFormat(strings[0]);
      secondaryFormat = new DecimalFormat(strings[1]);
      tertiaryFormat = new DecimalFormat(strings[2]);
   }
}
