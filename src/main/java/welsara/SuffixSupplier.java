/*
 * Captures a UUID and, each time it is invoked, asks PermissionBridge.instance for that UUID's
 * suffix, so the lookup happens at call time rather than at construction.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.UUID;
import kotlin.jvm.functions.Function0;

final class SuffixSupplier extends Lambda implements Function0 {
   protected final UUID uuid;

   @Override
   public final Object invoke() {
      return PermissionBridge.instance.getSuffix(this.uuid);
   }

   SuffixSupplier(UUID uuid) {
      // Arity 0 matches Function0's no-argument invoke.
      super(0);
      this.uuid = uuid;
   }
}
