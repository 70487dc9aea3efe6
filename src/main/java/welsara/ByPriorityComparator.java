/*
 * Orders SenderInfo objects by the integer BoolConverter derives from each one's owner flag value.
 */
package welsara;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByPriorityComparator implements Comparator {
   @Override
   public final int compare(Object lhs, Object rhs) {
      SenderInfo left = (SenderInfo)lhs;
      Comparable leftKey = Integer.valueOf(BoolConverter.toInt(left.getOwner().getValue()));
      SenderInfo right = (SenderInfo)rhs;
      // compareValues returns a negative number when the left key is smaller, so smaller keys sort
      // first.
      return ComparisonsKt.compareValues(leftKey, Integer.valueOf(BoolConverter.toInt(right.getOwner().getValue())));
   }
}
