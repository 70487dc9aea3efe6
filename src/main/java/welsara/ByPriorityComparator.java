package welsara;

import java.util.Comparator;

public final class ByPriorityComparator implements Comparator {
   @Override
   public final int compare(Object lhs, Object rhs) {
      SenderInfo left = (SenderInfo)lhs;
      Comparable leftKey = (Comparable)Integer.valueOf(BoolConverter.toInt(left.getOwner().getValue()));
      SenderInfo right = (SenderInfo)rhs;
      return ComparableUtil.compareNullable(leftKey, (Comparable)Integer.valueOf(BoolConverter.toInt(right.getOwner().getValue())));
   }
}
