package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class BindingApplier extends FunctionBase implements Function1 {
   protected final String name;
   protected final WhereClause clause;

   public final SqlStatement bind(@NotNull SqlStatement statement) throws SQLException {
      statement = statement.withName(this.name);
      this.clause.applyTo(statement);
      return statement;
   }

   @Override
   @SneakyThrows
   public Object invoke(Object it) {
      return this.bind((SqlStatement)it);
   }

   BindingApplier(String name, WhereClause clause) {
      super(1);
      this.name = name;
      this.clause = clause;
   }
}
