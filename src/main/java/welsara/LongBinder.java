/*
 * Binds one captured long onto an SQL statement and returns what setLong returns. This lets it be
 * chained with other binders that take and give back a statement.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class LongBinder extends Lambda implements SqlFunction {
   protected final long value;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindLong((SqlStatement)input);
   }

   public final SqlStatement bindLong(@NotNull SqlStatement statement) throws SQLException {
      return statement.setLong(this.value);
   }

   LongBinder(long value) {
      super(1);
      this.value = value;
   }
}
