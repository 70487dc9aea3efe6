package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class StatementExecutor extends FunctionBase implements SqlFunction {
   protected static final StatementExecutor INSTANCE = new StatementExecutor();

   public final SqlStatement execute(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   @Override
   public Object apply(Object it) throws SQLException {
      return this.execute((SqlStatement)it);
   }

   StatementExecutor() {
      super(1);
   }
}
