/*
 * Immutable, serializable holder of two values of any type, with value-based equality and hashing.
 * The two values are also exposed as left and right, and toString puts them in parentheses with a
 * separator from the static string table between them.
 */
package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {

   private final Object first;
   private final Object second;
   private static String[] strings;


   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append('(').append(this.first).append(strings[0]).append(this.second).append(')');
      return builder.toString();
   }

   public final Object getFirst() {
      return this.first;
   }

   public final Object getSecond() {
      return this.second;
   }

   public Pair(Object first, Object second) {
      super();
      this.first = first;
      this.second = second;
   }

   public final Object getLeft() {
      return this.first;
   }

   public final Object getRight() {
      return this.second;
   }

   @Override
   public int hashCode() {
      Object value = this.first;
      // Null components hash as 0, so Pair(null, null) hashes to 0 and Pair(a, null) gives
      // a.hashCode() * 31.
      int result = ((value != null?value.hashCode():0) * 31);
      value = this.second;
      return result + (value != null?value.hashCode():0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same instance returns true at once; otherwise both components must compare equal, and
      // Intrinsics.areEqual counts two nulls as equal.
      if(this != other) {
         if(other instanceof Pair) {
            Pair pair = (Pair)other;
            if(Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1703371608)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
