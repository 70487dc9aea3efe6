// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerQuitEvent): a player has left (or was kicked).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public final class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
