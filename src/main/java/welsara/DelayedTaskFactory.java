/*
 * Builds DelayedTask objects and schedules each one on a shared executor as soon as it is created.
 * The delay used for scheduling can be changed between calls.
 */
package welsara;

import java.util.concurrent.ScheduledExecutorService;

class DelayedTaskFactory {
   private ScheduledExecutorService executor;
   private long delay;

   DelayedTaskFactory(long delay, ScheduledExecutorService executor) {
      this.executor = executor;
      this.delay = delay;
   }

   // A zero delay yields the shared no-op task instead of scheduling one.
   DelayedTask createTask(ScheduledAction task) {
      return this.delay == 0L ? DelayedTask.NONE : this.buildTask(task);
   }

   void setDelay(long delay) {
      // Only tasks created after this call see the new delay, and setting it to zero makes
      // createTask stop scheduling.
      this.delay = delay;
   }

   private final DelayedTask buildTask(ScheduledAction task) {
      DelayedTask delayedTask = new DelayedTask(task);
      // The task is scheduled before it is returned, so the caller always receives a task that is
      // already pending.
      delayedTask.schedule(this.executor, this.delay);
      return delayedTask;
   }
}
