/*
 * A stateless SQL step, shared through INSTANCE, that returns the result of bindNow on the
 * statement it gets; apply casts its argument, so other input fails with ClassCastException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ActionCountActiveTimeBinder extends Lambda implements SqlFunction {

   protected static final ActionCountActiveTimeBinder INSTANCE;


   @Override
   public Object apply(Object value) throws SQLException {
      return this.unwrap((SqlStatement)value);
   }

   public final SqlStatement unwrap(@NotNull SqlStatement result) throws SQLException {
      return result.bindNow();
   }

   ActionCountActiveTimeBinder() {
      super(1);
   }

   static {
      INSTANCE = new ActionCountActiveTimeBinder();
   }
}
