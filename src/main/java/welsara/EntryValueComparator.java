package welsara;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EntryValueComparator implements Comparator {
   protected final Punishment sortKey;

   public EntryValueComparator(Punishment sortKey) {
      this.sortKey = sortKey;
   }

   // Compares the second entry against the first, giving a descending order
   @Override
   public final int compare(Object o, Object o1) {
      int firstMarker = 0;
      SenderInfo right = (SenderInfo)o1;
      int secondMarker = 0;
      Comparable rightValue = (Comparable)Long.valueOf(right.getLimit().getMaxDuration(this.sortKey));
      SenderInfo left = (SenderInfo)o;
      Comparable rightComparable = rightValue;
      int thirdMarker = 0;
      return ComparisonsKt.compareValues(rightComparable, (Comparable)Long.valueOf(left.getLimit().getMaxDuration(this.sortKey)));
   }
}
