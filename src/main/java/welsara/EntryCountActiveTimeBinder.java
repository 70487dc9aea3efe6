/*
 * A one-argument SQL function shared through INSTANCE. It calls bindNow on the given statement and
 * returns bindNow's result. The bridge apply casts its untyped input to SqlStatement; the super(1)
 * call gives the Lambda an arity of one.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class EntryCountActiveTimeBinder extends Lambda implements SqlFunction {
   protected static final EntryCountActiveTimeBinder INSTANCE = new EntryCountActiveTimeBinder();

   @Override
   public Object apply(Object input) throws SQLException {
      return this.apply((SqlStatement)input);
   }

   public final SqlStatement apply(@NotNull SqlStatement statement) throws SQLException {
      return statement.bindNow();
   }

   EntryCountActiveTimeBinder() {
      super(1);
   }
}
