/*
 * Runs one fixed query on the session and stores the first column of its first row, as a string,
 * in the target holder. When there is no row or no value, it stores a decoded default instead.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public final class ResultSetConsumer extends Lambda implements SqlFunction {
   protected final ValueHolder target;
   private static String[] strings;

   @Override
   public Object apply(Object input) throws SQLException {
      this.readName((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   public final void readName(@NotNull DatabaseSession database) throws SQLException {
      ValueHolder holder = this.target;
      ResultSet resultSet = QueryExecutor.execute(database.prepare((CharSequence) strings[0]));
      String value;
      if(resultSet.next()) {
         String column;
         // A failure reading the column is treated like a missing value rather than propagated.
         try {
            column = resultSet.getString(1);
         } catch(SQLException e) {
            column = null;
         }
         value = column;
      } else {
         value = null;
      }
      // For example, an empty result or a null column both leave strings[1] in the holder.
      holder.value = value != null?value:strings[1];
   }

   public ResultSetConsumer(ValueHolder target) {
      super(1);
      this.target = target;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -230839601), StringDecoder.decode("", 2077638017)};
   }

   static {
      initStrings();
   }
}
