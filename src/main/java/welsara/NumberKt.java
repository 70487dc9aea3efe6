/*
 * Holds static helpers only; the private constructor keeps the class from being instantiated.
 */
package welsara;

// Number helpers of the Kotlin runtime that Java cannot call by their own names.
final class NumberKt {
   // The text of a byte read as unsigned (Kotlin's UByte.toString): -1 gives "255".
   public static String formatUnsigned(byte value) {
      // Masking with 255 maps the negative bytes -128 to -1 onto 128 to 255.
      return String.valueOf(value & 255);
   }

   private NumberKt() {
   }
}
