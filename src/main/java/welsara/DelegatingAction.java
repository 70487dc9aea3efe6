package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class DelegatingAction extends FunctionBase implements SqlFunction {
   protected final PunishmentCache delegate;

   @Override
   public Object apply(Object value) throws SQLException {
      this.handle((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void handle(@NotNull DatabaseSession database) throws SQLException {
      this.delegate.loadAll(database);
   }

   DelegatingAction(PunishmentCache delegate) {
      super(1);
      this.delegate = delegate;
   }
}
