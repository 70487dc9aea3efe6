package welsara;

import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

/**
 * The optional listener that {@link MutePacketListenerTask} registers when its host class is present. It is the ProtocolLib
 * packet listener (no Bukkit listener: the Bukkit start class hands it to ProtocolLib's protocol manager): a muted
 * player's chat packet, or command packet of a muted command, is dropped before the server reads it
 * ({@link MutedChatHandler#handleChat}). A packet type the server version lacks is null and left out.
 */
final class MutePacketListener extends PacketAdapter implements PluginListener {
   private static final Lazy chatPacket = LazyKt.lazy(ChatPacketTypeSupplier.INSTANCE);
   private static final Lazy commandPacket = LazyKt.lazy(ChatCommandPacketSupplier.INSTANCE);

   @NotNull
   protected final WelsaRaPlugin plugin;

   MutePacketListener(@NotNull WelsaRaPlugin plugin) {
      super(BukkitBridge.INSTANCE.toPlugin(plugin), ListenerPriority.LOWEST, packetTypes());
      this.plugin = plugin;
   }

   // The chat and command packet types this server version has.
   static List packetTypes() {
      List types = new ArrayList(2);
      if (chatPacket.getValue() != null) {
         types.add(chatPacket.getValue());
      }
      if (commandPacket.getValue() != null) {
         types.add(commandPacket.getValue());
      }
      return types;
   }

   @Override
   public void onPacketReceiving(@NotNull PacketEvent event) {
      if (event.isCancelled() || event.isPlayerTemporary()) {
         return;
      }
      String text = event.getPacket().getStrings().read(0);
      if (event.getPacketType().equals(commandPacket.getValue())) {
         text = '/' + text;
      }
      this.plugin.getService(PunishmentCache.class).getChatHandler().handleChat(event, text, this.plugin.wrapSender(event.getPlayer()));
   }
}
