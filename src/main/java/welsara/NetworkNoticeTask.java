/*
 * Holds two values for a network notice. run only schedules JoinedArgsAction through the
 * database's runAsync, and that action reads the values back through the getters. Nothing is sent
 * before run is called.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** Sends a notice made of two values to the other servers of the network (body: {@link JoinedArgsAction}). */
public final class NetworkNoticeTask extends BaseTask implements Runnable {
   private final String firstArg;
   private final CharSequence secondArg;

   @Override
   public void run() {
      this.getDatabase().runAsync(new JoinedArgsAction(this));
   }

   @NotNull
   public final String getFirstArg() {
      return this.firstArg;
   }

   @NotNull
   public final CharSequence getSecondArg() {
      return this.secondArg;
   }

   public NetworkNoticeTask(@NotNull String firstArg, @NotNull CharSequence secondArg, @NotNull WelsaRaPlugin plugin) {
      super(plugin);
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }
}
