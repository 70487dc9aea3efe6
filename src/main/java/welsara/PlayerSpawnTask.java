/*
 * Runs a fixed number of simulated logins. Each login is timed from the check to the enqueue, and
 * the elapsed nanoseconds and the refusal flag go into the ResultCollector that all workers share.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One worker of {@link SimulatedPlayersTask}: lets random simulated players join, as {@link ServerSwitchListener} handles
 * a player who connects to this server (the login check in this server's scope, then the name-history queue), and
 * reports to the sender how many joins all workers made so far, how many were refused and their mean time in
 * microseconds. A simulated join has no host event.
 */
final class PlayerSpawnTask implements Runnable {
   protected final SimulatedPlayersTask task;
   protected final int joins;
   protected final List players;
   protected final RandomSource random;
   protected final ServerSwitchListener emulator;
   protected final ResultCollector results;
   @Nullable
   protected final Sender sender;

   @Override
   public final void run() {
      // The server name is read once, so every join in this run uses the same scope even if the
      // config changes meanwhile.
      String server = this.task.getDebugLogger().getConfig().getServerName();
      for (int index = 0; index < this.joins; ++index) {
         // Each join draws a random index below players.size(), so one player may join several
         // times while another never does.
         SimulatedPlayer player = (SimulatedPlayer)this.players.get(this.random.nextInt(this.players.size()));
         String uuid = player.getUuid().toString();
         long start = System.nanoTime();
         boolean refused = this.emulator.getBroadcaster().loginSession.check(new Object(), player.getName(), uuid, player.getIp(), server);
         this.emulator.getEntryQueue().enqueue(player.getName(), uuid, player.getIp());
         this.results.add(System.nanoTime() - start, refused);
      }

      // With no sender the results are only collected. The shared totals are read once this
      // worker's loop has finished.
      if (this.sender != null) {
         BaseTask.sendMessage(this.sender, ChatFormat.value.toString() + this.results.getJoins() + ' ' + this.results.getRefused() + ' ' + this.results.getAverageMicros());
      }
   }

   PlayerSpawnTask(SimulatedPlayersTask task, int joins, List players, RandomSource random, ServerSwitchListener emulator, ResultCollector results, @Nullable Sender sender) {
      this.task = task;
      this.joins = joins;
      this.players = players;
      this.random = random;
      this.emulator = emulator;
      this.results = results;
      this.sender = sender;
   }
}
