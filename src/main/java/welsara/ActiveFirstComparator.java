package welsara;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ActiveFirstComparator implements Comparator {
   // Compares by the owner's active flag (0 when active, 1 otherwise), o1's key against o2's: active first
   @Override
   public final int compare(Object o1, Object o2) {
      SenderInfo second = (SenderInfo) o2;
      Comparable secondKey = Integer.valueOf(second.getOwner().getValue() ? 0 : 1);
      SenderInfo first = (SenderInfo) o1;
      return ComparisonsKt.compareValues(Integer.valueOf(first.getOwner().getValue() ? 0 : 1), secondKey);
   }
}
