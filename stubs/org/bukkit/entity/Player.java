// Stand-in for the Bukkit API (org.bukkit.entity.Player): an online player (name, UUID, address, messages, kick,
// plugin messages, operator flag) and its Spigot part that takes chat components.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

public interface Player extends Entity, OfflinePlayer {
    String getDisplayName();

    InetSocketAddress getAddress();

    void kickPlayer(String reason);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    boolean isOp();

    void setOp(boolean op);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("chat components are not supported by this player");
        }
    }
}
