// Stand-in for the Bukkit API: the stand-in server's online player (a Player). It has no game client: what it is
// sent, its kick and its plug-in messages are printed to the server log. Its permissions are all or nothing (op).
package org.bukkit;

import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class ServerPlayer implements Player {
    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final InetSocketAddress address;
    private volatile boolean online;
    private volatile boolean op;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(BaseComponent... components) {
            ServerPlayer.this.sendMessage(BaseComponent.toLegacyText(components));
        }
    };

    ServerPlayer(Server server, String name, UUID uniqueId, InetSocketAddress address) {
        this.server = server;
        this.name = name;
        this.uniqueId = uniqueId;
        this.address = address;
    }

    void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public InetSocketAddress getAddress() {
        return online ? address : null;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops have every permission and others none, where Bukkit also applies each permission's
        // default and any attachments.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        if (online) {
            server.getLogger().info("[to " + name + "] " + message);
        }
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    // Kicks on the main thread (handed over to it when called elsewhere): the player leaves with the reason.
    @Override
    public void kickPlayer(String reason) {
        // Off the main thread the kick is queued to it, where Spigot throws for an asynchronous
        // kick.
        if (!server.isPrimaryThread()) {
            server.getScheduler().runTask(null, () -> kickPlayer(reason));
            return;
        }
        if (online) {
            server.getLogger().info("[kick " + name + "] " + reason);
            server.disconnect(this);
        }
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plug-in " + source.getName() + " did not register channel " + channel);
        }
        if (online) {
            server.getLogger().info("[plugin message to " + name + " on " + channel + "] " + message.length + " bytes");
        }
    }
}
