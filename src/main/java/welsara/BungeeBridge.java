/*
 * Reads BungeeCord's live proxy state through ProxyServer.getInstance() on every call. Nothing is
 * cached, so results follow the proxy's current plug-ins, servers and configuration. Group and
 * permission checks combine the groups the proxy's configuration lists under the player's name and
 * under their UUID string, then test permissions group by group. There is only one instance,
 * INSTANCE, because the constructor is private.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.api.scheduler.GroupedThreadFactory;
import net.md_5.bungee.chat.ComponentSerializer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The BungeeCord proxy as the host-neutral code asks it (used in mode 1 only): its plug-ins, its online mode, its
 * servers, the permission groups of its configuration, sending a chat component to a player and the threads of the
 * plug-in's connection pool.
 */
final class BungeeBridge {
   @NotNull
   protected static final BungeeBridge INSTANCE = new BungeeBridge();

   // The loaded plug-in of that name, or null.
   @Nullable
   public final Object findPlugin(@NotNull String name) {
      return ProxyServer.getInstance().getPluginManager().getPlugin(name);
   }

   // The names of the loaded plug-ins that depend (or soft-depend) on the plug-in of that name.
   @NotNull
   public final List getDependentPluginNames(@NotNull String name) {
      // Each plug-in is added at most once, even if it lists the name under both depends and
      // softdepends.
      List dependents = new ArrayList();
      for (Plugin plugin : ProxyServer.getInstance().getPluginManager().getPlugins()) {
         PluginDescription description = plugin.getDescription();
         if (description.getDepends().contains(name) || description.getSoftDepends().contains(name)) {
            dependents.add(description.getName());
         }
      }

      return dependents;
   }

   // Whether the proxy checks players with the account service (their UUIDs are the real ones).
   public final boolean isOnlineMode() {
      return ProxyServer.getInstance().getConfig().isOnlineMode();
   }

   // The names of the servers behind the proxy.
   @NotNull
   public final List getServerNames() {
      // Copies the key set, so callers get a snapshot that later server changes do not alter.
      return new ArrayList(ProxyServer.getInstance().getServers().keySet());
   }

   // Sends a chat component given as JSON text to a player.
   public final void send(@NotNull Sender player, @NotNull CharSequence json) {
      ((ProxiedPlayer)player.getHandle()).sendMessage(ComponentSerializer.parse(json.toString()));
   }

   // Whether the player (by name or UUID, as the proxy's configuration lists them) is in the group.
   public final boolean isInGroup(@NotNull String name, @NotNull String uuid, @NotNull String group) {
      // Matches the group name by exact string equality.
      return this.getGroups(name, uuid).contains(group);
   }

   // Whether one of the player's groups in the proxy's configuration grants the permission.
   public final boolean hasGroupPermission(@NotNull String name, @NotNull String uuid, @NotNull String permission) {
      ConfigurationAdapter adapter = ProxyServer.getInstance().getConfigurationAdapter();
      for (String group : this.getGroups(name, uuid)) {
         // Stops at the first group that grants the permission. Permissions match as exact
         // strings, with no wildcard handling here.
         if (adapter.getPermissions(group).contains(permission)) {
            return true;
         }
      }

      return false;
   }

   // The player's groups: those listed under the name and those listed under the UUID.
   private final Collection<String> getGroups(String name, String uuid) {
      ConfigurationAdapter adapter = ProxyServer.getInstance().getConfigurationAdapter();
      // Copies the adapter's list so addAll does not change it. A group listed under both name and
      // UUID appears twice, which does not affect the contains checks.
      Collection<String> groups = new ArrayList(adapter.getGroups(name));
      groups.addAll(adapter.getGroups(uuid));
      return groups;
   }

   // Threads in the plug-in's own thread group, as the proxy wants a plug-in's threads to be.
   @NotNull
   public final ThreadFactory createThreadFactory(@NotNull WelsaRaPlugin plugin) {
      // The plugin must be a BungeeCord Plugin, or this cast fails.
      return new GroupedThreadFactory((Plugin)plugin, plugin.getName());
   }

   private BungeeBridge() {
   }
}
