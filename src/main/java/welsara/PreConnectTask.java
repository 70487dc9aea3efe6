package welsara;

import com.velocitypowered.api.event.player.ServerPreConnectEvent;

final class PreConnectTask implements Runnable {
   protected final VelocityLoginListener host;
   protected final ServerPreConnectEvent event;

   @Override
   public final void run() {
      host.getBroadcaster().messageFormatter.onServerConnect(event, event.getPlayer(), event.getOriginalServer().getServerInfo().getName());
   }

   PreConnectTask(VelocityLoginListener host, ServerPreConnectEvent event) {
      this.host = host;
      this.event = event;
   }
}
