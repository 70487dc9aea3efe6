package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class EmptyFunction extends FunctionBase implements SqlFunction {
   protected static final EmptyFunction INSTANCE = new EmptyFunction();

   public final SqlStatement fetchConnection(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   @Override
   public Object apply(Object value) throws SQLException {
      return this.fetchConnection((SqlStatement)value);
   }

   EmptyFunction() {
      super(1);
   }
}
