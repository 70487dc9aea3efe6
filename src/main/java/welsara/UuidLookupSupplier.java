package welsara;

import java.util.UUID;

final class UuidLookupSupplier extends jF implements Supplier2 {
   protected final UUID uuid;

   @Override
   public final Object get() {
      return PermissionBridge.instance.getName(this.uuid);
   }

   UuidLookupSupplier(UUID uuid) {
      super(0);
      this.uuid = uuid;
   }
}
