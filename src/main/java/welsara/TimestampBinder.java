package welsara;

import java.sql.SQLException;
import java.sql.Timestamp;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class TimestampBinder extends FunctionBase implements Function1 {
   protected final Timestamp $timestamp;

   public final SqlStatement bind(@NotNull SqlStatement statement) throws SQLException {
      statement.setTimestamp(this.$timestamp);
      return statement;
   }

   @Override
   @SneakyThrows
   public Object invoke(Object it) {
      return this.bind((SqlStatement)it);
   }

   TimestampBinder(Timestamp timestamp) {
      super(1);
      this.$timestamp = timestamp;
   }
}
