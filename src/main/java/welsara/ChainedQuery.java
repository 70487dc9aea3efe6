package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class ChainedQuery extends FunctionBase implements SqlFunction {
   protected final String key;
   protected final Scope filter;

   @Override
   public Object apply(Object value) throws SQLException {
      return this.applyQuery((SqlStatement) value);
   }

   public final SqlStatement applyQuery(@NotNull SqlStatement statement) throws SQLException {
      SqlStatement next = statement.setString(this.key);
      Scope scope = this.filter;
      return next.setByte(scope.getId());
   }

   ChainedQuery(String key, Scope filter) {
      super(1);
      this.key = key;
      this.filter = filter;
   }
}
