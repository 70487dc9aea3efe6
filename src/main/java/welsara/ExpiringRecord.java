/*
 * Extends TemplateStep with an optional expiry value, passing the three nullable strings and the
 * entry list straight to the superclass.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExpiringRecord extends TemplateStep {

   /**
    * Fixed at construction, with no setter.
    */
   @Nullable
   private final Long expiry;

   @Nullable
   public final Long getExpiry() {
      return this.expiry;
   }

   public ExpiringRecord(@Nullable Long expiry, @Nullable String first, @Nullable String second, @Nullable String third, @NotNull List entries) {
      super(first, second, third, entries);
      this.expiry = expiry;
   }

}
