/*
 * Records every value passed to next, in bind order, before handing on to the base counter, and
 * rebuilds readable SQL from those values in toString.
 */
package welsara;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Statement for the one driver whose own statements do not show their parameters: it keeps
 * every bound value, and its text form is the SQL with each '?' replaced by the value bound there.
 */
final class StatementLogger extends SqlStatement {
   private final List<Object> values = new ArrayList<>();

   @Override
   protected int next(@Nullable Object value) {
      // Added before super.next, so each value's list position equals its parameter index minus
      // one.
      this.values.add(value);
      return super.next(value);
   }

   @Override
   public String toString() {
      String sql = String.valueOf(this.getSql());
      StringBuilder builder = new StringBuilder(sql.length());
      int bound = 0;
      for (int i = 0; i < sql.length(); i++) {
         char c = sql.charAt(i);
         // Each '?' takes the next recorded value through String.valueOf, so text is unquoted and
         // null prints as "null". Once the values run out, any remaining '?' marks stay as they
         // are. For example, "a=? AND b=?" with 5 and "x" bound gives "a=5 AND b=x".
         if (c == '?' && bound < this.values.size()) {
            builder.append(this.values.get(bound++));
         } else {
            builder.append(c);
         }
      }
      return builder.toString();
   }

   public StatementLogger(@NotNull DatabaseSession database, @NotNull PreparedStatement statement, @Nullable String sql) {
      super(database, statement, sql);
   }
}
