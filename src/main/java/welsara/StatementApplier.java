package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class StatementApplier extends FunctionBase implements Function1 {
   protected final NamedFlagSerializer $serializer;

   public final SqlStatement bind(@NotNull SqlStatement statement) throws SQLException {
      WhereClause clause = (WhereClause)this.$serializer;
      clause.applyTo(statement);
      return statement;
   }

   @Override
   @SneakyThrows
   public Object invoke(Object it) {
      return this.bind((SqlStatement)it);
   }

   StatementApplier(NamedFlagSerializer serializer) {
      super(1);
      this.$serializer = serializer;
   }
}
