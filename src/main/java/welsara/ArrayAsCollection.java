/*
 * A fixed-size collection over an array that it does not copy; size and iteration follow the
 * array's current contents.
 */
package welsara;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

// Read-only view of an array as a collection (as Kotlin's own, which kotlin-stdlib keeps package-private).
final class ArrayAsCollection extends AbstractCollection<Object> {
   private final Object[] values;
   private final boolean isVarargs;

   ArrayAsCollection(Object[] values, boolean isVarargs) {
      this.values = values;
      this.isVarargs = isVarargs;
   }

   @Override
   public int size() {
      return this.values.length;
   }

   @Override
   public Iterator<Object> iterator() {
      // Arrays.asList wraps the same array, so its iterator cannot remove elements and throws
      // UnsupportedOperationException if asked to.
      return Arrays.asList(this.values).iterator();
   }

   // Hands out the backing array itself when it is a private vararg Object[] copy.
   @Override
   public Object[] toArray() {
      return ArrayHelpersKt.copyArray(this.values, this.isVarargs);
   }
}
