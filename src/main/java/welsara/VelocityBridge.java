/*
 * Reaches the proxy through Platform's plugin on every call rather than caching it, so each query
 * sees the current plug-ins, servers and configuration. There is one shared instance, and the
 * constructor is private.
 */
package welsara;

import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Velocity proxy as the host-neutral code asks it (used in mode 2 only): its plug-ins, its online mode, its servers,
 * and sending a chat component to a player.
 */
final class VelocityBridge {
   @NotNull
   protected static final VelocityBridge instance = new VelocityBridge();

   private final ProxyServer getProxy() {
      // Platform's plugin must be a VelocityPlugin here; any other type makes this cast throw
      // ClassCastException.
      return ((VelocityPlugin)Platform.INSTANCE.getPlugin()).getProxy();
   }

   // The loaded plug-in of that id, or null.
   @Nullable
   public final Object find(@NotNull String id) {
      return this.getProxy().getPluginManager().getPlugin(id.toLowerCase(Locale.ENGLISH)).orElse(null);
   }

   // The ids of the loaded plug-ins that depend on the plug-in of that id.
   @NotNull
   public final List lookup(@NotNull String id) {
      List dependents = new ArrayList();
      for (PluginContainer plugin : this.getProxy().getPluginManager().getPlugins()) {
         for (PluginDependency dependency : plugin.getDescription().getDependencies()) {
            // Ids match ignoring case, and break stops at the first match, so a plug-in listing
            // the id twice is added only once.
            if (dependency.getId().equalsIgnoreCase(id)) {
               dependents.add(plugin.getDescription().getId());
               break;
            }
         }
      }

      return dependents;
   }

   // Whether the proxy checks players with the account service (their UUIDs are the real ones).
   public final boolean isEnabled() {
      return this.getProxy().getConfiguration().isOnlineMode();
   }

   // The names of the servers behind the proxy.
   @NotNull
   public final List list() {
      List names = new ArrayList();
      for (RegisteredServer server : this.getProxy().getAllServers()) {
         // Names keep the order getAllServers yields and are not sorted.
         names.add(server.getServerInfo().getName());
      }

      return names;
   }

   // Sends a chat component given as JSON text to a player.
   public final void send(@NotNull Sender player, @NotNull CharSequence json) {
      ((Player)player.getHandle()).sendMessage(GsonComponentSerializer.gson().deserialize(json.toString()));
   }

   private VelocityBridge() {
   }
}
