// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerJoinEvent): a player has joined the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public final class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
