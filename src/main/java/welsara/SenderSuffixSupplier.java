/*
 * Supplies a sender's chat suffix on demand. Each invoke looks it up by UUID through
 * PermissionBridge and formats it with Message.format.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SenderSuffixSupplier extends Lambda implements Function0 {
   protected final Sender sender;

   @Override
   public final Object invoke() {
      return Message.format(PermissionBridge.instance.getSuffix(this.sender.getUniqueId()));
   }

   SenderSuffixSupplier(Sender sender) {
      super(0);
      this.sender = sender;
   }
}
