package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class NoArgFunction extends FunctionBase implements Function1 {
   protected static final NoArgFunction INSTANCE = new NoArgFunction();

   @Override
   @SneakyThrows
   public Object invoke(Object input) {
      return this.bindNothing((SqlStatement)input);
   }

   public final SqlStatement bindNothing(@NotNull SqlStatement statement) throws SQLException {
      return statement.finish();
   }

   NoArgFunction() {
      super(1);
   }
}
