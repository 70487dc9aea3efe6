package welsara;

final class ServiceProviderSupplier extends FunctionBase implements Supplier2 {
   protected final CleanupTask context;

   @Override
   public Object get() {
      return this.initStrings();
   }

   public final PunishmentCache initStrings() {
      return (PunishmentCache) this.context.services.get(PunishmentCache.class);
   }

   ServiceProviderSupplier(CleanupTask context) {
      super(0);
      this.context = context;
   }
}
