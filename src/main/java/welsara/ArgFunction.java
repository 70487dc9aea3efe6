package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class ArgFunction extends FunctionBase implements Function1 {
   protected final Scope argument;

   @Override
   @SneakyThrows
   public Object invoke(Object input) {
      return this.bindArgument((SqlStatement)input);
   }

   public final SqlStatement bindArgument(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindValue(this.argument.getValue());
   }

   ArgFunction(Scope argument) {
      super(1);
      this.argument = argument;
   }
}
