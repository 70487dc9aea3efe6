package welsara;

import com.comphenix.protocol.PacketType;

final class ChatPacketTypeSupplier extends jF implements Supplier2 {
   protected static final ChatPacketTypeSupplier INSTANCE = new ChatPacketTypeSupplier();

   public final PacketType create() {
      PacketType type;
      try {
         type = PacketType.Play.Client.CHAT;
      } catch (Throwable error) {
         type = null;
      }

      return type;
   }

   @Override
   public Object get() {
      return this.create();
   }

   ChatPacketTypeSupplier() {
      super(0);
   }
}
