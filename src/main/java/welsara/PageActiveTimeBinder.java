/*
 * Stateless SQL binder shared through INSTANCE: apply casts its argument to SqlStatement, calls
 * bindNow and returns what bindNow returns.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class PageActiveTimeBinder extends Lambda implements SqlFunction {
   protected static final PageActiveTimeBinder INSTANCE = new PageActiveTimeBinder();

   public final SqlStatement bindNow(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   @Override
   public Object apply(Object value) throws SQLException {
      return this.bindNow((SqlStatement)value);
   }

   PageActiveTimeBinder() {
      super(1);
   }
}
