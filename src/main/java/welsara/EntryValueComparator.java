/*
 * Orders SenderInfo entries by the longest duration their limit allows for one punishment, longest
 * first.
 */
package welsara;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EntryValueComparator implements Comparator {
   protected final Punishment punishment;

   public EntryValueComparator(Punishment punishment) {
      this.punishment = punishment;
   }

   // Compares the second entry against the first, giving a descending order
   @Override
   public final int compare(Object o, Object o1) {
      SenderInfo right = (SenderInfo)o1;
      Comparable rightValue = (Comparable)Long.valueOf(right.getLimit().getMaxDuration(this.punishment));
      SenderInfo left = (SenderInfo)o;
      Comparable rightComparable = rightValue;
      // Arguments that are not SenderInfo throw ClassCastException.
      return ComparisonsKt.compareValues(rightComparable, (Comparable)Long.valueOf(left.getLimit().getMaxDuration(this.punishment)));
   }
}
