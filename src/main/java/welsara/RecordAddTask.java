/*
 * Checks for the minimum argument count, then queues the real work on the database's async runner;
 * ReplyConsumer reads the arguments back through getArgs.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** Admin sub-command: stores a name, UUID and address record given by hand (body: {@link ReplyConsumer}). */
public final class RecordAddTask extends BaseTask implements Runnable {
   private final String[] args;

   @Override
   public void run() {
      // With fewer than three arguments, the failure message goes out and the exception ends the
      // command before any database work is queued.
      if (this.args.length < 3) {
         messenger.fail((CharSequence)Message.NOT_ENOUGH_ARGUMENTS);
         throw new CommandAbortedException();
      }

      this.getDatabase().runAsync(new ReplyConsumer(this));
   }

   @NotNull
   public final String[] getArgs() {
      return this.args;
   }

   public RecordAddTask(@NotNull String[] args, @NotNull WelsaRaPlugin plugin) {
      super(plugin);
      this.args = args;
   }
}
