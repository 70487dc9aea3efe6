package welsara;

final class SupplierWithFlag extends FunctionBase implements Supplier2 {
   protected final Database2 context;

   @Override
   public final Object get() {
      return QueryHelpers.countEntries$default(this.context, PunishmentType2.COUNT_TYPE, null, false, 6, null);
   }

   SupplierWithFlag(Database2 context) {
      super(0);
      this.context = context;
   }
}
