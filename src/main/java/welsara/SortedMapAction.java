/*
 * Fills a TreeMap through ArchiveProviders.register, passing first the default
 * ArchiveStreamFactory with its input stream archive names and then each extra provider from
 * ArchiveProviders.getExtras with its own names. Run as a PrivilegedAction, it returns that map.
 */
package welsara;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.ArchiveStreamProvider;

final class SortedMapAction implements PrivilegedAction {


   public SortedMap buildSortedMap() {
      TreeMap result = new TreeMap();
      ArchiveProviders.register(ArchiveStreamFactory.DEFAULT.getInputStreamArchiveNames(), ArchiveStreamFactory.DEFAULT, (SortedMap)result);
      for (ArchiveStreamProvider extraEntry : (ArrayList<ArchiveStreamProvider>)ArchiveProviders.getExtras()) {
         ArchiveProviders.register(extraEntry.getInputStreamArchiveNames(), extraEntry, (SortedMap)result);
      }

      return (SortedMap)result;
   }

   @Override
   public Object run() {
      return this.buildSortedMap();
   }
}
