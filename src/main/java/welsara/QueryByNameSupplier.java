package welsara;

import kotlin.jvm.functions.Function0;

final class QueryByNameSupplier extends FunctionBase implements Function0 {
   protected final Database2 context;
   protected final String name;
   protected final ValueHolder holder;

   @Override
   public final Object invoke() {
      return this.context.countPunishments(this.name, PunishmentType.BAN, (String)this.holder.value, false);
   }

   QueryByNameSupplier(Database2 context, String name, ValueHolder holder) {
      super(0);
      this.context = context;
      this.name = name;
      this.holder = holder;
   }
}
