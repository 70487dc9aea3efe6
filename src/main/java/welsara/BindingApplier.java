/*
 * Statement callback that binds a name and then a where clause's values to an SQL statement and
 * returns the statement.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class BindingApplier extends Lambda implements SqlFunction {
   protected final String name;
   protected final WhereClause clause;

   public final SqlStatement bind(@NotNull SqlStatement statement) throws SQLException {
      // The name is bound before the clause, so the clause's parameters come after it. The
      // statement returned by setString is the one passed on and returned.
      statement = statement.setString(this.name);
      this.clause.bind(statement);
      return statement;
   }

   @Override
   public Object apply(Object it) throws SQLException {
      return this.bind((SqlStatement)it);
   }

   BindingApplier(String name, WhereClause clause) {
      super(1);
      this.name = name;
      this.clause = clause;
   }
}
