package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class TemplateIdBinder extends FunctionBase implements SqlFunction {
   protected final Template argument;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindArgument((SqlStatement)input);
   }

   public final SqlStatement bindArgument(@NotNull SqlStatement statement) throws SQLException {
      return statement.setByte(this.argument.getId());
   }

   TemplateIdBinder(Template argument) {
      super(1);
      this.argument = argument;
   }
}
