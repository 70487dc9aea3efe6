package welsara;

import kotlin.jvm.functions.Function0;

final class QuerySupplier extends FunctionBase implements Function0 {
   protected final Database2 database;
   protected final String table;
   protected final ValueHolder value;

   @Override
   public final Object invoke() {
      return this.database.countPunishments(this.table, PunishmentType.WARNING, (String)this.value.value, false);
   }

   QuerySupplier(Database2 database, String table, ValueHolder value) {
      super(0);
      this.database = database;
      this.table = table;
      this.value = value;
   }
}
