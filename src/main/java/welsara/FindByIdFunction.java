package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class FindByIdFunction extends FunctionBase implements Function1 {
   protected final long id;

   public final SqlStatement findById(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindLong(this.id);
   }

   @Override
   @SneakyThrows
   public Object invoke(Object value) {
      return this.findById((SqlStatement)value);
   }

   FindByIdFunction(long id) {
      super(1);
      this.id = id;
   }
}
