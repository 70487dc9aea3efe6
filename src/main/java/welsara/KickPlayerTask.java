/*
 * Wraps a Bukkit player kick as a Runnable, so the kick can be handed to whatever runs the task.
 * The sender is stored but run does not read it.
 */
package welsara;

import org.bukkit.entity.Player;

class KickPlayerTask implements Runnable {
   protected final Sender sender;
   protected final Player player;
   protected final String reason;

   KickPlayerTask(Sender sender, Player player, String reason) {
      super();
      this.sender = sender;
      this.player = player;
      this.reason = reason;
   }

   @Override
   public void run() {
      this.player.kickPlayer(this.reason);
   }
}
