/*
 * Immutable holder: the command is set once when built and only read back.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** The arguments given to a command, with the command they were given to; see {@link PunishmentHelper#requireArgs}. */
final class Arguments {
   @NotNull
   private final CommandInfo command;

   @NotNull
   public final CommandInfo getCommand() {
      return this.command;
   }

   public Arguments(@NotNull CommandInfo command) {
      this.command = command;
   }
}
