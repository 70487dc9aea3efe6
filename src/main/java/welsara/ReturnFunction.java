package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ReturnFunction extends FunctionBase implements SqlFunction {
   protected static final ReturnFunction INSTANCE = new ReturnFunction();

   @Override
   public Object apply(Object input) throws SQLException {
      return this.apply((SqlStatement)input);
   }

   public final SqlStatement apply(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   ReturnFunction() {
      super(1);
   }
}
