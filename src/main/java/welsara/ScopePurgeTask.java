/*
 * Takes the scope from the second argument and stops with the usage message when it is missing;
 * otherwise it queues the purge on the database. The handler reads the scope back through
 * targetOf.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.ArraysKt;

/** Admin sub-command: deletes every punishment of one server scope and reports the counts (body: {@link SyncPunishmentsHandler}). */
public final class ScopePurgeTask extends BaseTask implements Runnable {
   @Nullable
   private final String target;

   @Override
   public void run() {
      if (this.target == null) {
         messenger.fail((CharSequence)Message.NOT_ENOUGH_ARGUMENTS);
         throw new CommandAbortedException();
      }

      this.getDatabase().runAsync(new SyncPunishmentsHandler(this));
   }

   /** The server scope the task clears. */
   public static final String targetOf(@NotNull ScopePurgeTask task) {
      return task.target;
   }

   public ScopePurgeTask(@NotNull String[] args, @NotNull WelsaRaPlugin plugin) {
      super(plugin);
      // getOrNull returns null instead of throwing when args has fewer than two elements, for
      // example a one-element array, and run then rejects the command.
      this.target = (String)ArraysKt.getOrNull(args, 1);
   }
}
