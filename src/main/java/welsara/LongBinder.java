package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class LongBinder extends FunctionBase implements Function1 {
   protected final long value;

   @Override
   @SneakyThrows
   public Object invoke(Object input) {
      return this.bindLong((SqlStatement)input);
   }

   public final SqlStatement bindLong(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindValue(this.value);
   }

   LongBinder(long value) {
      super(1);
      this.value = value;
   }
}
