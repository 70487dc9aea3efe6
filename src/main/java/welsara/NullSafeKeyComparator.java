/*
 * Orders EntryRecord objects by original name, with null names sorted after all non-null ones.
 */
package welsara;

import java.util.Comparator;

class NullSafeKeyComparator implements Comparator {
   protected final DumpInputStream context;

   public int compareValues(EntryRecord a, EntryRecord b) {
      if (a.getOriginalName() != null && b.getOriginalName() != null) {
         return a.getOriginalName().compareTo(b.getOriginalName());
      } else if (a.getOriginalName() == b.getOriginalName()) {
         return 0;
      } else {
         // For example, a null name compared with "b" gives 1, which places the null one later.
         return a.getOriginalName() == null ? 1 : -1;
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
