package welsara;

final class LookupSupplier extends jF implements Supplier2 {
   protected final CommandSender2 sender;

   @Override
   public final Object get() {
      return Message.wrap(PermissionBridge.instance.lookup(this.sender.getUuid()));
   }

   LookupSupplier(CommandSender2 sender) {
      super(0);
      this.sender = sender;
   }
}
