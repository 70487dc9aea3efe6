package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TemplateStep {
   @Nullable
   private final String name;
   @Nullable
   private final String server;
   @Nullable
   private final String reason;
   @NotNull
   private final List commands;

   @Nullable
   public final String getName() {
      return this.name;
   }

   @Nullable
   public final String getServer() {
      return this.server;
   }

   @Nullable
   public final String getReason() {
      return this.reason;
   }

   @NotNull
   public final List getCommands() {
      return this.commands;
   }

   public TemplateStep(@Nullable String name, @Nullable String server, @Nullable String reason, @NotNull List commands) {
      this.name = name;
      this.server = server;
      this.reason = reason;
      this.commands = commands;
   }
}
