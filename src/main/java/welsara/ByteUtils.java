package welsara;

final class ByteUtils {
   // Compares an int with a byte read as unsigned.
   public static final int combineUnsigned(int value, byte other) {
      return Equality.compare(value, other & 255);
   }
}
