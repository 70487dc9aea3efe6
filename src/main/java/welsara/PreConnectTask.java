/*
 * Runnable that passes a Velocity server pre-connect event, with its player and the name of the
 * server originally requested, to the broadcaster's login session.
 */
package welsara;

import com.velocitypowered.api.event.player.ServerPreConnectEvent;

final class PreConnectTask implements Runnable {
   protected final VelocityLoginListener listener;
   protected final ServerPreConnectEvent event;

   @Override
   public final void run() {
      listener.getBroadcaster().loginSession.onServerConnect(event, event.getPlayer(), event.getOriginalServer().getServerInfo().getName());
   }

   PreConnectTask(VelocityLoginListener listener, ServerPreConnectEvent event) {
      this.listener = listener;
      this.event = event;
   }
}
