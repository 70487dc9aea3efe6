package welsara;

import org.bukkit.entity.Player;

class KickPlayerTask implements Runnable {
   protected final Sender owner;
   protected final Player player;
   protected final String reason;

   KickPlayerTask(Sender owner, Player player, String reason) {
      super();
      this.owner = owner;
      this.player = player;
      this.reason = reason;
   }

   @Override
   public void run() {
      this.player.kickPlayer(this.reason);
   }
}
