package welsara;

final class NameSupplier extends jF implements Supplier2 {
   protected final CommandSender2 sender;

   @Override
   public final Object get() {
      return Message.wrap(PermissionBridge.instance.getName(this.sender.getUuid()));
   }

   NameSupplier(CommandSender2 sender) {
      super(0);
      this.sender = sender;
   }
}
