/*
 * Binds the active-time value for warning score queries: SqlSession.computeScore chains INSTANCE
 * after its other binders, and apply casts its argument to SqlStatement, calls bindNow and returns
 * the statement.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ScoreActiveTimeBinder extends Lambda implements SqlFunction {
   protected static final ScoreActiveTimeBinder INSTANCE = new ScoreActiveTimeBinder();

   public final SqlStatement execute(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   @Override
   public Object apply(Object it) throws SQLException {
      return this.execute((SqlStatement)it);
   }

   ScoreActiveTimeBinder() {
      super(1);
   }
}
