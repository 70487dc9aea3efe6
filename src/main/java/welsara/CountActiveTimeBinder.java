/*
 * A stateless SqlFunction, shared through INSTANCE, that calls bindNow on the given SqlStatement
 * and returns its result. apply only casts its argument, so input that is not a statement fails
 * with ClassCastException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class CountActiveTimeBinder extends Lambda implements SqlFunction {
   protected static final CountActiveTimeBinder INSTANCE = new CountActiveTimeBinder();

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindNow((SqlStatement)input);
   }

   public final SqlStatement bindNow(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   CountActiveTimeBinder() {
      super(1);
   }
}
