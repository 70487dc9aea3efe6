/*
 * Captures the sender, args, command and label when constructed, and when run on a pool thread
 * calls executeSafely with them; the task itself handles no errors.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** Runs one command for one sender; the routers hand it to the plugin's pool. */
final class CommandTask implements Runnable {
   private final Sender sender;
   private final String[] args;
   private final AbstractCommand command;
   private final String label;

   @Override
   public final void run() {
      this.command.executeSafely(this.sender, this.args, this.label);
   }

   CommandTask(@NotNull Sender sender, @NotNull String[] args, @NotNull AbstractCommand command, @NotNull String label) {
      this.sender = sender;
      this.args = args;
      this.command = command;
      this.label = label;
   }
}
