// Stand-in for the Bukkit API (org.bukkit.event.Listener): marks an object whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
