/*
 * Gets the BungeeCord proxy by casting the plugin, so any non-BungeePlugin throws
 * ClassCastException.
 */
package welsara;

import net.md_5.bungee.api.ProxyServer;

import org.jetbrains.annotations.NotNull;

final class ProxyUtil {
   public static final ProxyServer getProxyServer(@NotNull WelsaRaPlugin plugin) {
      return ((BungeePlugin) plugin).getProxy();
   }
}
