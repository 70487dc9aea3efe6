/*
 * A lazy lookup: each invoke reads the store's current ConfigLookup, so a table set after creation
 * is seen. It yields null while no table is set or the key is absent.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ConfigLookupSupplier extends Lambda implements Function0 {
   protected final DebugLogger store;
   protected final String key;

   @Override
   public final Object invoke() {
      ConfigLookup lookup = this.store.getLookup();
      return lookup != null ? lookup.resolve(this.key) : null;
   }

   ConfigLookupSupplier(DebugLogger store, String key) {
      super(0);
      this.store = store;
      this.key = key;
   }
}
