// Stand-in for the Velocity API (Scheduler, TaskBuilder): runs plug-in tasks on its own threads, once after a delay
// or repeatedly at a fixed rate until cancelled; a task that throws is reported and, if repeating, keeps running.
package com.velocitypowered.api.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Scheduler {
   private final AtomicInteger threads = new AtomicInteger();
   /**
    * Four threads run every task here, so long tasks can hold up others; Velocity runs tasks on an
    * unbounded cached pool.
    */
   private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, task -> {
      Thread thread = new Thread(task, "Velocity Task Scheduler #" + threads.incrementAndGet());
      thread.setDaemon(true);
      return thread;
   });

   public TaskBuilder buildTask(Object plugin, Runnable runnable) {
      if (plugin == null || runnable == null) {
         throw new NullPointerException();
      }
      return new TaskBuilder(plugin, runnable);
   }

   public final class TaskBuilder {
      private final Object plugin;
      private final Runnable runnable;
      private long delayMillis;
      private long repeatMillis;

      private TaskBuilder(Object plugin, Runnable runnable) {
         this.plugin = plugin;
         this.runnable = runnable;
      }

      public TaskBuilder delay(long time, TimeUnit unit) {
         this.delayMillis = unit.toMillis(time);
         return this;
      }

      public TaskBuilder repeat(long time, TimeUnit unit) {
         this.repeatMillis = unit.toMillis(time);
         return this;
      }

      public ScheduledTask schedule() {
         ScheduledTask task = new ScheduledTask(plugin);
         long delay = delayMillis;
         long repeat = repeatMillis;
         Runnable body = () -> {
            try {
               runnable.run();
            } catch (Throwable e) {
               System.err.println("Scheduled task of " + plugin.getClass().getName() + " failed");
               e.printStackTrace();
            } finally {
               if (repeat <= 0) {
                  task.finished();
               }
            }
         };
         task.start(repeat > 0
               ? executor.scheduleAtFixedRate(body, delay, repeat, TimeUnit.MILLISECONDS)
               : executor.schedule(body, delay, TimeUnit.MILLISECONDS));
         return task;
      }
   }
}
