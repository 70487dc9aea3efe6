package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class StatementExecutor extends FunctionBase implements Function1 {
   protected static final StatementExecutor INSTANCE = new StatementExecutor();

   public final SqlStatement execute(@NotNull SqlStatement statement) throws SQLException {
      return statement.execute();
   }

   @Override
   @SneakyThrows
   public Object invoke(Object it) {
      return this.execute((SqlStatement)it);
   }

   StatementExecutor() {
      super(1);
   }
}
