package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class NamedFunction extends FunctionBase implements Function1 {
   protected final String name;

   @Override
   @SneakyThrows
   public Object invoke(Object input) {
      return this.bindName((SqlStatement)input);
   }

   public final SqlStatement bindName(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindString(this.name);
   }

   NamedFunction(String name) {
      super(1);
      this.name = name;
   }
}
