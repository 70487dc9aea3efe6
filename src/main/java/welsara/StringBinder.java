package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class StringBinder extends Lambda implements SqlFunction {
   protected final String second;
   protected final String first;
   protected final WhereClause target;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindStrings((SqlStatement)input);
   }

   public final SqlStatement bindStrings(@NotNull SqlStatement statement) throws SQLException {
      String[] values = new String[]{this.second, this.first};

      for(String value : values) {
         statement.setString(value);
      }

      this.target.bind(statement);
      return statement;
   }

   StringBinder(String second, String first, WhereClause target) {
      super(1);
      this.second = second;
      this.first = first;
      this.target = target;
   }
}
