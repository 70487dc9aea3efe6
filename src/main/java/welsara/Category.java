/*
 * An immutable pair of long bounds, set once by the constructor and read through final getters; no
 * check ties the two values to each other.
 */
package welsara;

// The two time windows of a sender limit (SenderInfo); a window that is not set is Long.MAX_VALUE.
final class Category {
   private final long maxLength;
   private final long minLength;

   public Category(long maxLength, long minLength) {
      this.maxLength = maxLength;
      this.minLength = minLength;
   }

   public final long getMaxLength() {
      return this.maxLength;
   }

   public final long getMinLength() {
      return this.minLength;
   }
}
