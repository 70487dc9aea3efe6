/*
 * Gives the online-player count and list from the proxy's live players, turning each player into a
 * Sender through the plugin. start only registers this source with the plugin.
 */
package welsara;

import com.velocitypowered.api.proxy.Player;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Velocity's online-player source: the proxy's players, wrapped as senders.
 */
final class VelocityPlayerSource extends PlayerSource {
   public VelocityPlayerSource(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   @Override
   public int getOnlineCount() {
      return this.getPlayers().size();
   }

   private final Collection getPlayers() {
      return ((VelocityPlugin)this.plugin).getProxy().getAllPlayers();
   }

   @Override
   public Sender[] getOnlinePlayers() {
      Collection players = this.getPlayers();
      if (players.isEmpty()) {
         // With no players online, the shared EMPTY_ARRAY is returned instead of a new array.
         return Sender.EMPTY_ARRAY;
      } else {
         Sender[] senders = new Sender[players.size()];
         int i = 0;

         for (Player player : (Collection<Player>)players) {
            // Each player is passed through wrapSender, filling the array in the collection's
            // iteration order.
            senders[i++] = this.plugin.wrapSender(player);
         }

         return senders;
      }
   }

   @Override
   public void start() {
      this.plugin.registerPlayerSource(this);
   }
}
