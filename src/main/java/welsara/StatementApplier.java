/*
 * Statement callback that binds a serializer's where-clause values to an SQL statement and returns
 * the same statement for chaining.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class StatementApplier extends Lambda implements SqlFunction {
   protected final NamedFlagSerializer serializer;

   public final SqlStatement bind(@NotNull SqlStatement statement) throws SQLException {
      // The cast requires the serializer to also be a WhereClause; any other implementation throws
      // ClassCastException when bind runs.
      WhereClause clause = (WhereClause)this.serializer;
      clause.bind(statement);
      return statement;
   }

   @Override
   public Object apply(Object it) throws SQLException {
      return this.bind((SqlStatement)it);
   }

   StatementApplier(NamedFlagSerializer serializer) {
      super(1);
      this.serializer = serializer;
   }
}
