/*
 * Statement callback that binds one captured timestamp to an SQL statement and hands back the same
 * statement.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.jetbrains.annotations.NotNull;

final class TimestampBinder extends Lambda implements SqlFunction {
   protected final Timestamp timestamp;

   public final SqlStatement bind(@NotNull SqlStatement statement) throws SQLException {
      // The result of setTimestamp is ignored, and the statement passed in is the one returned.
      statement.setTimestamp(this.timestamp);
      return statement;
   }

   @Override
   public Object apply(Object it) throws SQLException {
      return this.bind((SqlStatement)it);
   }

   TimestampBinder(Timestamp timestamp) {
      super(1);
      this.timestamp = timestamp;
   }
}
