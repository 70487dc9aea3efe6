package welsara;

final class ServiceSupplier extends FunctionBase implements Supplier2 {
   protected final CleanupTask context;

   @Override
   public Object get() {
      return this.initStrings();
   }

   public final DatabaseMigrator initStrings() {
      return (DatabaseMigrator) this.context.services.get(DatabaseMigrator.class);
   }

   ServiceSupplier(CleanupTask context) {
      super(0);
      this.context = context;
   }
}
