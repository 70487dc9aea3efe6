package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class ReturnFunction extends FunctionBase implements Function1 {
   protected static final ReturnFunction INSTANCE = new ReturnFunction();

   @Override
   @SneakyThrows
   public Object invoke(Object input) {
      return this.apply((SqlStatement)input);
   }

   public final SqlStatement apply(@NotNull SqlStatement statement) throws SQLException {
      return statement.finish();
   }

   ReturnFunction() {
      super(1);
   }
}
