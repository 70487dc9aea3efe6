/*
 * A one-argument SQL function shared through INSTANCE. It calls bindNow on the given statement and
 * returns the result; the bridge apply casts the untyped input to SqlStatement before delegating
 * to select.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class HistoryActiveTimeBinder extends Lambda implements SqlFunction {
   protected static final HistoryActiveTimeBinder INSTANCE = new HistoryActiveTimeBinder();

   @Override
   public Object apply(Object input) throws SQLException {
      return this.select((SqlStatement)input);
   }

   public final SqlStatement select(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   HistoryActiveTimeBinder() {
      super(1);
   }
}
