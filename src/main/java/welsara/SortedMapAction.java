package welsara;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

final class SortedMapAction implements PrivilegedAction {


   public SortedMap buildSortedMap() {
      TreeMap result = new TreeMap();
      EntryRegistry.register(EntryRegistry.getDefault().getName(), EntryRegistry.getDefault(), (SortedMap)result);
      for (RegistryEntry extraEntry : (ArrayList<RegistryEntry>)EntryRegistry.getExtras()) {
         EntryRegistry.register(extraEntry.getName(), extraEntry, (SortedMap)result);
      }

      return (SortedMap)result;
   }

   @Override
   public Object run() {
      return this.buildSortedMap();
   }
}
