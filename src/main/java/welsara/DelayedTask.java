/*
 * Wraps a ScheduledAction so that callers give only an executor and a delay.
 */
package welsara;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * An action run once after a delay (in milliseconds) on a scheduled executor. {@link #NONE} is the task of a zero delay:
 * it is never scheduled.
 */
final class DelayedTask {
   static final DelayedTask NONE = new DelayedTask(null);
   private final ScheduledAction action;

   DelayedTask(ScheduledAction action) {
      this.action = action;
   }

   void schedule(ScheduledExecutorService executor, long delay) {
      // The delay is read as milliseconds, so 50 means one 50 ms wait.
      // ScheduledExecutorService.schedule rejects a null command with NullPointerException, so
      // callers must check for NONE before calling this.
      executor.schedule(this.action, delay, TimeUnit.MILLISECONDS);
   }
}
