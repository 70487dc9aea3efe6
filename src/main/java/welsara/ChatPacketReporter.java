/*
 * Observes chat and command packets after every other listener and logs them at debug level 10.
 */
package welsara;

import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import org.jetbrains.annotations.NotNull;

/**
 * A reporter of the optional hook ({@link ReportersTask}): the ProtocolLib listener, after all others, of the chat
 * and command packets the server receives. At debug level 10 it writes into the debug log the player, the packet type
 * and whether the packet was dropped (a muted player's, see {@link MutePacketListener}). A packet type the server version
 * lacks is left out.
 */
final class ChatPacketReporter extends PacketAdapter implements PluginListener {
   @NotNull
   protected final WelsaRaPlugin plugin;

   ChatPacketReporter(@NotNull WelsaRaPlugin plugin) {
      // MONITOR priority runs this listener after the others, so isCancelled shows the final
      // outcome, including a drop by the mute listener; the types come from the same list that
      // listener uses.
      super(BukkitBridge.INSTANCE.toPlugin(plugin), ListenerPriority.MONITOR, MutePacketListener.packetTypes());
      this.plugin = plugin;
   }

   @Override
   public void onPacketReceiving(@NotNull PacketEvent event) {
      DebugLogger logger = this.plugin.getService(DebugLogger.class);
      // The level is checked first so that no text is built when level 10 is off; packets from
      // temporary players, which have no full player object yet, are skipped.
      if (logger.isLoggable(10) && !event.isPlayerTemporary()) {
         logger.debug(event.getPlayer().getName() + ' ' + event.getPacketType() + ' ' + event.isCancelled());
      }
   }
}
