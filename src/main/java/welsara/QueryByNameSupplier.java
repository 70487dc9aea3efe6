package welsara;

final class QueryByNameSupplier extends FunctionBase implements Supplier2 {
   protected final Database2 context;
   protected final String name;
   protected final ValueHolder holder;

   @Override
   public final Object get() {
      return this.context.findPunishment(this.name, PunishmentType.BAN, (String)this.holder.value, false);
   }

   QueryByNameSupplier(Database2 context, String name, ValueHolder holder) {
      super(0);
      this.context = context;
      this.name = name;
      this.holder = holder;
   }
}
