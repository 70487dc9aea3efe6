/*
 * Each run call schedules a PendingBroadcastHandler for this task on the database's async runner;
 * the task keeps no state of its own.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** Admin sub-command: asks the other servers of the network to answer and reports who did (body: {@link PendingBroadcastHandler}). */
public final class PingServersTask extends BaseTask implements Runnable {
   @Override
   public void run() {
      this.getDatabase().runAsync(new PendingBroadcastHandler(this));
   }

   public PingServersTask(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }
}
