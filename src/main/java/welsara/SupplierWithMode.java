package welsara;

final class SupplierWithMode extends FunctionBase implements Supplier2 {
   protected final Database2 context;

   @Override
   public final Object get() {
      return QueryHelpers.countEntries$default(this.context, PunishmentType2.ALT_COUNT_TYPE, null, false, 6, null);
   }

   SupplierWithMode(Database2 context) {
      super(0);
      this.context = context;
   }
}
