/*
 * Supplies a sender's chat prefix on demand. Each invoke looks the prefix up by the sender's UUID
 * through PermissionBridge and formats it with Message.format.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SenderPrefixSupplier extends Lambda implements Function0 {
   protected final Sender sender;

   @Override
   public final Object invoke() {
      return Message.format(PermissionBridge.instance.getPrefix(this.sender.getUniqueId()));
   }

   SenderPrefixSupplier(Sender sender) {
      super(0);
      this.sender = sender;
   }
}
