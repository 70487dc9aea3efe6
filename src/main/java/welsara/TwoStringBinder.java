package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class TwoStringBinder extends Lambda implements SqlFunction {
   protected final String first;
   protected final String second;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindStrings((SqlStatement)input);
   }

   public final SqlStatement bindStrings(@NotNull SqlStatement statement) throws SQLException {
      String[] values = new String[]{this.first, this.second};

      for(String value : values) {
         statement.setString(value);
      }

      return statement;
   }

   TwoStringBinder(String first, String second) {
      super(1);
      this.first = first;
      this.second = second;
   }
}
