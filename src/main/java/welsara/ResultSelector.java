package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class ResultSelector extends FunctionBase implements Function1 {
   protected static final ResultSelector INSTANCE = new ResultSelector();

   @Override
   @SneakyThrows
   public Object invoke(Object input) {
      return this.select((SqlStatement)input);
   }

   public final SqlStatement select(@NotNull SqlStatement statement) throws SQLException {
      return statement.finish();
   }

   ResultSelector() {
      super(1);
   }
}
