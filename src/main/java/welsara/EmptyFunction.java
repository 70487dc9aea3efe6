package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class EmptyFunction extends FunctionBase implements Function1 {
   protected static final EmptyFunction INSTANCE = new EmptyFunction();

   public final SqlStatement fetchConnection(@NotNull SqlStatement statement) throws SQLException {
      return statement.build();
   }

   @Override
   @SneakyThrows
   public Object invoke(Object value) {
      return this.fetchConnection((SqlStatement)value);
   }

   EmptyFunction() {
      super(1);
   }
}
