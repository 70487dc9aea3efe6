/*
 * Builds the name-to-provider map of archive stream providers, with extra providers found through
 * the Java service loader.
 */
package welsara;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.SortedMap;

import org.apache.commons.compress.archivers.ArchiveStreamProvider;

// What commons-compress's ArchiveStreamFactory keeps to itself for listing the archive stream providers.
final class ArchiveProviders {
   // The providers found by the service loader, besides the library's own.
   public static ArrayList getExtras() {
      ArrayList providers = new ArrayList();
      // Each call scans again with the system class loader and returns a new list.
      for (ArchiveStreamProvider provider : ServiceLoader.load(ArchiveStreamProvider.class, ClassLoader.getSystemClassLoader())) {
         providers.add(provider);
      }
      return providers;
   }

   // Files the provider under each of its archiver names, in upper case.
   public static void register(Set names, ArchiveStreamProvider provider, SortedMap map) {
      for (Object name : names) {
         // Locale.ROOT keeps the upper-casing the same under any default locale; a name given
         // twice keeps the last provider put.
         map.put(((String) name).toUpperCase(Locale.ROOT), provider);
      }
   }

   private ArchiveProviders() {
   }
}
