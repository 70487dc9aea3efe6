/*
 * Treats 32-bit ints as unsigned values for comparison and division.
 */
package welsara;

import kotlin.jvm.internal.Intrinsics;

final class UnsignedInts {
   public static final int compareUnsigned(int left, int right) {
      // Flipping the sign bit maps unsigned order onto signed order: -1 (all bits set) becomes
      // Integer.MAX_VALUE and sorts above 1, which becomes MIN_VALUE + 1.
      return Intrinsics.compare(left ^ Integer.MIN_VALUE, right ^ Integer.MIN_VALUE);
   }

   public static final int divideUnsigned(int dividend, int divisor) {
      // Masking widens each operand to its unsigned value, for example -2 becomes 4294967294, and
      // 4294967294 / 2 gives 2147483647. A zero divisor throws ArithmeticException.
      return (int)(((long)dividend & 4294967295L) / ((long)divisor & 4294967295L));
   }

   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -957213058), StringDecoder.decode("", -1853989444), StringDecoder.decode("", -732741631)};
   }
}
