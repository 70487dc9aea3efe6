package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class ResultUnwrapper extends FunctionBase implements Function1 {

   protected static final ResultUnwrapper INSTANCE;


   @Override
   @SneakyThrows
   public Object invoke(Object value) {
      return this.unwrap((SqlStatement)value);
   }

   public final SqlStatement unwrap(@NotNull SqlStatement result) throws SQLException {
      return result.resolve();
   }

   ResultUnwrapper() {
      super(1);
   }

   static {
      INSTANCE = new ResultUnwrapper();
   }
}
