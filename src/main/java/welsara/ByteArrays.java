/*
 * Null-tolerant cloning of byte arrays; no instances are ever made.
 */
package welsara;

final class ByteArrays {

   // Copy of the array, or null for null.
   static byte[] copy(byte[] bytes) {
      return bytes == null ? null : bytes.clone();
   }

   private ByteArrays() {
   }
}
