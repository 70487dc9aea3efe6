/*
 * run checks that at least one word follows args[0], then passes a mutable copy of the rest to
 * CommandRelayAction through runAsync. That action calls execute back; execute picks who runs the
 * line and either schedules the CommandDispatchTask or runs it at once.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Admin sub-command: runs the rest of the command line as a command on this server and passes it to the other servers
 * (body: {@link CommandRelayAction}).
 */
public final class CommandRelayTask extends BaseTask implements Runnable {
   private final String[] args;

   @Override
   public void run() {
      // args[0] is never relayed, so fewer than two entries leave nothing to run.
      if (this.args.length < 2) {
         messenger.fail(Message.NOT_ENOUGH_ARGUMENTS);
         throw new CommandAbortedException();
      }

      // A new ArrayList is needed because CommandRelayAction rewrites the list in place.
      this.getDatabase().runAsync(new CommandRelayAction(this, new ArrayList(Arrays.asList(this.args).subList(1, this.args.length))));
   }

   /** Runs command as sender when name is the sender's name, else as the console; on the server's main thread when sync. */
   public final void execute(@NotNull Sender sender, @NotNull CharSequence command, @NotNull String name, boolean sync) {
      // areEqual compares case-sensitively and accepts null; any name other than the sender's,
      // including the default, runs the line as the console.
      Sender runner = Intrinsics.areEqual(name, sender.getName()) ? sender : this.getPlugin().getConsole();
      ValueHolder line = new ValueHolder();
      line.value = command.toString();
      Runnable task = new CommandDispatchTask(runner, line);
      if (sync) {
         this.getPlugin().runSync(task);
      } else {
         task.run();
      }
   }

   public CommandRelayTask(@NotNull String[] args, @NotNull WelsaRaPlugin plugin) {
      super(plugin);
      this.args = args;
   }
}
