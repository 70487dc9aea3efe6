/*
 * Zero-argument supplier that fetches the DatabaseMigrator service from the messenger's plugin on
 * every invoke. It casts the getService result without keeping it.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ServiceSupplier extends Lambda implements Function0 {
   protected final ServerMessenger context;

   @Override
   public Object invoke() {
      return this.get();
   }

   public final DatabaseMigrator get() {
      return (DatabaseMigrator) this.context.plugin.getService(DatabaseMigrator.class);
   }

   ServiceSupplier(ServerMessenger context) {
      super(0);
      this.context = context;
   }
}
