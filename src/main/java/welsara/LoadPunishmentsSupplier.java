package welsara;

final class LoadPunishmentsSupplier extends FunctionBase implements Supplier2 {
   protected final Database2 context;

   @Override
   public final Object get() {
      return QueryHelpers.count$default(this.context, PunishmentType2.ENTRIES, (String)null, false, 6, (Object)null);
   }

   LoadPunishmentsSupplier(Database2 context) {
      super(0);
      this.context = context;
   }
}
