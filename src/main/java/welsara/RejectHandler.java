/*
 * Behaves like ThreadPoolExecutor.CallerRunsPolicy while the pool is live. The difference is that
 * after shutdown the task is reported instead of being dropped silently.
 */
package welsara;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.jetbrains.annotations.NotNull;

/**
 * What the plugin's thread pool does with a task it has no thread for: while the pool runs, the task runs on the
 * thread that submitted it, so no database work is lost; once the pool is shut down, the refusal goes to the
 * database service's error handler.
 */
final class RejectHandler implements RejectedExecutionHandler {
   private final DatabaseMigrator migrator;

   @Override
   public void rejectedExecution(@NotNull Runnable task, @NotNull ThreadPoolExecutor executor) {
      if (executor.isShutdown()) {
         // The exception is passed to the handler, not thrown, so the submitting thread carries
         // on. Its message is the task's toString.
         this.migrator.handleError(new RejectedExecutionException(task.toString()));
         return;
      }
      // The task runs synchronously on the submitter, which holds up further submissions until it
      // finishes.
      task.run();
   }

   RejectHandler(@NotNull DatabaseMigrator migrator) {
      this.migrator = migrator;
   }
}
