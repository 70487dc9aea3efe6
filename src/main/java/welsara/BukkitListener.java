/*
 * Combines PluginListener with Bukkit's Listener, so registration goes through Bukkit's event
 * system.
 */
package welsara;

import org.bukkit.event.Listener;

@HostMarker(
   value = 0
)
interface BukkitListener extends PluginListener, Listener {
}
