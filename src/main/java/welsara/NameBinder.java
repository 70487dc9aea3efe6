/*
 * Passes a stored name to an SQL statement's setString; apply casts its argument to SqlStatement
 * and returns whatever setString returns.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class NameBinder extends Lambda implements SqlFunction {
   protected final String name;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindName((SqlStatement)input);
   }

   public final SqlStatement bindName(@NotNull SqlStatement statement) throws SQLException {
      return statement.setString(this.name);
   }

   NameBinder(String name) {
      super(1);
      this.name = name;
   }
}
