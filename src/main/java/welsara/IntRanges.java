/*
 * Finds where a stepped integer progression stops, using a modulus that never goes negative.
 */
package welsara;

final class IntRanges {
   private static String[] messages;

   private static final int mod(int value, int modulus) {
      value %= modulus;
      // Java's % keeps the sign of value, so mod(-7, 3) turns -1 into 2.
      return value >= 0?value:value + modulus;
   }

   private static final int modDifference(int a, int b, int modulus) {
      return mod(mod(a, modulus) - mod(b, modulus), modulus);
   }

   // Last value reached when stepping from start towards end by step
   public static final int align(int start, int end, int step) {
      if(step > 0) {
         // For example, align(0, 10, 3) gives 10 - (1 - 0) = 9, the last of 0, 3, 6, 9.
         return start >= end?end:end - modDifference(end, start, step);
      } else if(step < 0) {
         return start <= end?end:end + modDifference(start, end, -step);
      } else {
         throw new IllegalArgumentException(messages[0]);
      }
   }

   static {
      initStrings();
   }

   private static final void initStrings() {
      messages = new String[]{StringDecoder.decode("", 26037584),
            StringDecoder.decode("", 64429801)};
   }
}
