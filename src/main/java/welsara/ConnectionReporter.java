/*
 * The packet type list is built at each construction from the one shared Resolver; when the type
 * cannot be resolved, the list is empty and the listener gets no packets.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

/**
 * A reporter of the optional hook ({@link ReportersTask}): the ProtocolLib listener of the disconnect packet the
 * server sends while a player logs in, that is, of a login turned away. It writes the address and the text the player
 * gets into the debug log. The packet type is resolved through {@link Resolver} (a server version without it is left
 * out).
 */
final class ConnectionReporter extends PacketAdapter implements PluginListener {
   /**
    * All instances share one resolver; the null check in packetTypes shows that resolveOf can
    * return null.
    */
   protected static final Resolver resolver = new Resolver(null);
   private static final Function0 supplier = DisconnectPacketSupplier.INSTANCE;

   @NotNull
   protected final WelsaRaPlugin plugin;

   public static Function0 getSupplier() {
      return supplier;
   }

   ConnectionReporter(@NotNull WelsaRaPlugin plugin) {
      super(BukkitBridge.INSTANCE.toPlugin(plugin), ListenerPriority.MONITOR, packetTypes());
      this.plugin = plugin;
   }

   private static List packetTypes() {
      // The capacity is 1 because at most the one disconnect type is added.
      List types = new ArrayList(1);
      Object type = Resolver.resolveOf(resolver);
      if (type != null) {
         types.add(type);
      }
      return types;
   }

   @Override
   public void onPacketSending(@NotNull PacketEvent event) {
      DebugLogger logger = this.plugin.getService(DebugLogger.class);
      // The text is built only when debug is on.
      if (logger.isDebug()) {
         // read(0) takes the packet's first chat component and getJson renders it as JSON; a null
         // address prints as "null" through String.valueOf.
         logger.debug(String.valueOf(event.getPlayer().getAddress()) + ' ' + event.getPacket().getChatComponents().read(0).getJson());
      }
   }
}
