/*
 * Lazy supplier for the plugin's PunishmentCache. Each invoke asks the messenger's plugin for the
 * service through getService and casts the result, caching nothing here.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ServiceProviderSupplier extends Lambda implements Function0 {
   protected final ServerMessenger context;

   @Override
   public Object invoke() {
      return this.get();
   }

   public final PunishmentCache get() {
      return (PunishmentCache) this.context.plugin.getService(PunishmentCache.class);
   }

   ServiceProviderSupplier(ServerMessenger context) {
      super(0);
      this.context = context;
   }
}
