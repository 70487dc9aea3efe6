/*
 * Binds a template's id through setByte on a SqlStatement and returns what setByte returns; apply
 * casts its untyped input, so anything but a SqlStatement throws ClassCastException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class TemplateIdBinder extends Lambda implements SqlFunction {
   protected final Template template;

   @Override
   public Object apply(Object input) throws SQLException {
      return this.bindArgument((SqlStatement)input);
   }

   public final SqlStatement bindArgument(@NotNull SqlStatement statement) throws SQLException {
      return statement.setByte(this.template.getId());
   }

   TemplateIdBinder(Template template) {
      super(1);
      this.template = template;
   }
}
