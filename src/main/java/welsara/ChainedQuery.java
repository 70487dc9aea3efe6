/*
 * Fills a statement for a one-argument SQL callback. The stored key goes in through setString,
 * then the stored template's id goes in through setByte, and the statement from that last call is
 * returned.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ChainedQuery extends Lambda implements SqlFunction {
   protected final String key;
   protected final Template filter;

   @Override
   public Object apply(Object value) throws SQLException {
      return this.applyQuery((SqlStatement) value);
   }

   public final SqlStatement applyQuery(@NotNull SqlStatement statement) throws SQLException {
      // The byte call is made on the statement that setString returned, not on the original, so
      // the order key-then-id is fixed.
      SqlStatement next = statement.setString(this.key);
      Template scope = this.filter;
      return next.setByte(scope.getId());
   }

   ChainedQuery(String key, Template filter) {
      super(1);
      this.key = key;
      this.filter = filter;
   }
}
