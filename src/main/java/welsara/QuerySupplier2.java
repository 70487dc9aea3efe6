package welsara;

import kotlin.jvm.functions.Function0;

final class QuerySupplier2 extends FunctionBase implements Function0 {
   protected final Database2 executor;
   protected final String query;
   protected final ValueHolder source;

   @Override
   public final Object invoke() {
      return this.executor.countPunishments(this.query, PunishmentType.KICK, (String) this.source.value, false);
   }

   QuerySupplier2(Database2 executor, String query, ValueHolder source) {
      super(0);
      this.executor = executor;
      this.query = query;
      this.source = source;
   }
}
