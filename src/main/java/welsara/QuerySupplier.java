package welsara;

final class QuerySupplier extends jF implements Supplier2 {
   protected final Database2 database;
   protected final String table;
   protected final ValueHolder value;

   @Override
   public final Object get() {
      return this.database.query(this.table, PunishmentType.WARNING, (String)this.value.value, false);
   }

   QuerySupplier(Database2 database, String table, ValueHolder value) {
      super(0);
      this.database = database;
      this.table = table;
      this.value = value;
   }
}
