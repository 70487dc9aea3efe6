package welsara;

import java.util.Comparator;

public final class ActiveFirstComparator implements Comparator {
   // Compares by the owner's active flag (0 when active, 1 otherwise), o2's key against o1's
   @Override
   public final int compare(Object o1, Object o2) {
      SenderInfo second = (SenderInfo) o2;
      Comparable secondKey = Integer.valueOf(second.getOwner().getValue() ? 0 : 1);
      SenderInfo first = (SenderInfo) o1;
      return ComparableUtil.compareNullable(secondKey, Integer.valueOf(first.getOwner().getValue() ? 0 : 1));
   }
}
