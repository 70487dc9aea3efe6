// Stand-in for the Velocity API (DisconnectEvent): fired after a player has left or was disconnected.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.Player;

public final class DisconnectEvent {
   private final Player player;

   /**
    * Takes no login status, unlike Velocity's.
    */
   public DisconnectEvent(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }
}
