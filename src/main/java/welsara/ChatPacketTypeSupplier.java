/*
 * Looks up ProtocolLib's client chat packet type on demand and returns null instead of failing
 * when it cannot be resolved.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import com.comphenix.protocol.PacketType;
import kotlin.jvm.functions.Function0;

final class ChatPacketTypeSupplier extends Lambda implements Function0 {
   protected static final ChatPacketTypeSupplier INSTANCE = new ChatPacketTypeSupplier();

   public final PacketType get() {
      PacketType type;
      // Catching Throwable also covers errors raised while the static field is being accessed,
      // such as linkage errors, so callers must handle a null result.
      try {
         type = PacketType.Play.Client.CHAT;
      } catch (Throwable error) {
         type = null;
      }

      return type;
   }

   @Override
   public Object invoke() {
      return this.get();
   }

   ChatPacketTypeSupplier() {
      super(0);
   }
}
