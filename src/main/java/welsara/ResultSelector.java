package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ResultSelector extends FunctionBase implements SqlFunction {
   protected static final ResultSelector INSTANCE = new ResultSelector();

   @Override
   public Object apply(Object input) throws SQLException {
      return this.select((SqlStatement)input);
   }

   public final SqlStatement select(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   ResultSelector() {
      super(1);
   }
}
