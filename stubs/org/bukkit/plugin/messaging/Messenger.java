// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.Messenger): the plug-in channels each plug-in registered
// for messages it sends to players' connections.
package org.bukkit.plugin.messaging;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;

public final class Messenger {
    private final Map<Plugin, Set<String>> outgoing = new ConcurrentHashMap<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Only empty names are refused here; Bukkit also rejects a null plug-in and channel names
        // that are too long or badly formed.
        if (channel == null || channel.isEmpty()) {
            throw new IllegalArgumentException("A plug-in channel needs a name");
        }
        outgoing.computeIfAbsent(plugin, p -> ConcurrentHashMap.newKeySet()).add(channel);
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        Set<String> channels = outgoing.get(plugin);
        return channels != null && channels.contains(channel);
    }

    public void unregisterOutgoingPluginChannel(Plugin plugin) {
        outgoing.remove(plugin);
    }
}
