package welsara;

import java.util.Comparator;

class NullSafeKeyComparator implements Comparator {
   protected final DumpInputStream context;

   public int compareValues(EntryRecord a, EntryRecord b) {
      if (a.getLabel() != null && b.getLabel() != null) {
         return a.getLabel().compareTo(b.getLabel());
      } else if (a.getLabel() == b.getLabel()) {
         return 0;
      } else {
         return a.getLabel() == null ? 1 : -1;
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareValues((EntryRecord)first, (EntryRecord)second);
   }

   NullSafeKeyComparator(DumpInputStream context) {
      this.context = context;
   }
}
