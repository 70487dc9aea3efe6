package welsara;

import kotlin.jvm.functions.Function0;

final class PairQuerySupplier extends FunctionBase implements Function0 {
   protected final Database2 database;
   protected final String name;
   protected final ValueHolder value;

   @Override
   public final Object invoke() {
      return this.database.countPunishments(this.name, PunishmentType.MUTE, (String)this.value.value, false);
   }

   PairQuerySupplier(Database2 database, String name, ValueHolder value) {
      super(0);
      this.database = database;
      this.name = name;
      this.value = value;
   }
}
