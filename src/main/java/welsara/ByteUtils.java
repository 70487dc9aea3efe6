package welsara;

import kotlin.jvm.internal.Intrinsics;

final class ByteUtils {
   // Compares an int with a byte read as unsigned.
   public static final int compareUnsigned(int value, byte other) {
      return Intrinsics.compare(value, other & 255);
   }
}
