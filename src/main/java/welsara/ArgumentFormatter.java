/*
 * A stateless joiner: one method and no fields.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/** The companion of {@link MessageFormatter}: joins values into one text. */
final class ArgumentFormatter {
   // The values as text, the separator between each two.
   @NotNull
   public final String format(@NotNull Object[] args, @NotNull String separator) {
      StringBuilder builder = new StringBuilder();
      // The separator goes only between values: a, 1 and null with ", " give a, 1, null, and an
      // empty array gives an empty string.
      for (int index = 0; index < args.length; ++index) {
         if (index > 0) {
            builder.append(separator);
         }

         builder.append(args[index]);
      }

      return builder.toString();
   }

   private ArgumentFormatter() {
   }

   public ArgumentFormatter(DefaultConstructorMarker marker) {
      this();
   }
}
