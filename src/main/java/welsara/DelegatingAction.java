package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class DelegatingAction extends FunctionBase implements Function1 {
   protected final PunishmentCache delegate;

   @Override
   @SneakyThrows
   public Object invoke(Object value) {
      this.handle((Database2) value);
      return Unit.INSTANCE;
   }

   public final void handle(@NotNull Database2 database) throws SQLException {
      this.delegate.loadAll(database);
   }

   DelegatingAction(PunishmentCache delegate) {
      super(1);
      this.delegate = delegate;
   }
}
