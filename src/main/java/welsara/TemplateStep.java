/*
 * Holds one template step as fixed fields: an optional message, permission and reason, and a
 * required commands list, which TemplateStepCommand reads element by element as Strings.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TemplateStep {
   @Nullable
   private final String message;
   @Nullable
   private final String permission;
   @Nullable
   private final String reason;
   @NotNull
   private final List commands;

   @Nullable
   public final String getMessage() {
      return this.message;
   }

   @Nullable
   public final String getPermission() {
      return this.permission;
   }

   @Nullable
   public final String getReason() {
      return this.reason;
   }

   @NotNull
   public final List getCommands() {
      return this.commands;
   }

   public TemplateStep(@Nullable String message, @Nullable String permission, @Nullable String reason, @NotNull List commands) {
      this.message = message;
      this.permission = permission;
      this.reason = reason;
      // The list is stored as given, not copied, so later changes by its owner show through
      // getCommands.
      this.commands = commands;
   }
}
