package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class NoArgFunction extends FunctionBase implements SqlFunction {
   protected static final NoArgFunction INSTANCE = new NoArgFunction();

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindNothing((SqlStatement)input);
   }

   public final SqlStatement bindNothing(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   NoArgFunction() {
      super(1);
   }
}
