/*
 * Binds the stored id as a long to a statement that the caller passes in, and returns what setLong
 * returns, so the object works as a parameter binder.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class FindByIdFunction extends Lambda implements SqlFunction {
   protected final long id;

   public final SqlStatement findById(@NotNull SqlStatement statement) throws SQLException {
      return statement.setLong(this.id);
   }

   @Override
   public Object apply(Object value) throws SQLException {
      return this.findById((SqlStatement)value);
   }

   FindByIdFunction(long id) {
      super(1);
      this.id = id;
   }
}
