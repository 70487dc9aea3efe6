// Stand-in for the Velocity API (ServerConnectedEvent): fired once the proxy has connected a player to a server.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

/**
 * Keeps no previous server, unlike Velocity's getPreviousServer().
 */
public final class ServerConnectedEvent {
   private final Player player;
   private final RegisteredServer server;

   public ServerConnectedEvent(Player player, RegisteredServer server) {
      this.player = player;
      this.server = server;
   }

   public Player getPlayer() {
      return player;
   }

   public RegisteredServer getServer() {
      return server;
   }
}
