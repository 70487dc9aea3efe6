// Stand-in for the Velocity API (ScheduledTask): a task handed to the Scheduler; it can be cancelled and tells
// whether it is still scheduled, was cancelled or has finished (a one-shot task after its run).
package com.velocitypowered.api.scheduler;

import java.util.concurrent.Future;

public final class ScheduledTask {
   private final Object plugin;
   private volatile Future<?> future;
   private volatile TaskStatus status = TaskStatus.SCHEDULED;

   ScheduledTask(Object plugin) {
      this.plugin = plugin;
   }

   void start(Future<?> future) {
      this.future = future;
      if (status == TaskStatus.CANCELLED) {
         future.cancel(false);
      }
   }

   void finished() {
      if (status == TaskStatus.SCHEDULED) {
         status = TaskStatus.FINISHED;
      }
   }

   public Object plugin() {
      return plugin;
   }

   public TaskStatus status() {
      return status;
   }

   public void cancel() {
      if (status == TaskStatus.SCHEDULED) {
         status = TaskStatus.CANCELLED;
         Future<?> running = future;
         if (running != null) {
            running.cancel(false);
         }
      }
   }
}
