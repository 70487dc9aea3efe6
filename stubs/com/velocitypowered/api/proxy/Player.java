// Stand-in for the Velocity API (Player): a connected player. What they are sent goes to the proxy's output;
// disconnect(reason) drops them from the proxy (which fires DisconnectEvent). Without a permissions plug-in a player
// has only the permissions added to getPermissions().
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;

public class Player implements CommandSource, InboundConnection {
   private final ProxyServer proxy;
   private final String username;
   private final UUID uniqueId;
   private final InetSocketAddress remoteAddress;
   private final Set<String> permissions = ConcurrentHashMap.newKeySet();
   private volatile ServerConnection currentServer;
   volatile boolean active = true;

   public Player(ProxyServer proxy, String username, UUID uniqueId, InetSocketAddress remoteAddress) {
      this.proxy = proxy;
      this.username = username;
      this.uniqueId = uniqueId;
      this.remoteAddress = remoteAddress;
   }

   public String getUsername() {
      return username;
   }

   public UUID getUniqueId() {
      return uniqueId;
   }

   @Override
   public InetSocketAddress getRemoteAddress() {
      return remoteAddress;
   }

   public Optional<ServerConnection> getCurrentServer() {
      return Optional.ofNullable(currentServer);
   }

   /** Stand-in only: set by the proxy when it connects the player to a server. */
   public void setCurrentServer(ServerConnection server) {
      this.currentServer = server;
   }

   public boolean isActive() {
      return active;
   }

   public void disconnect(Component reason) {
      proxy.removePlayer(this, reason);
   }

   public boolean sendPluginMessage(ChannelIdentifier channel, byte[] data) {
      if (!active || currentServer == null) {
         return false;
      }
      proxy.getOutput().pluginMessage(this, channel, data.clone());
      return true;
   }

   /** Stand-in only: the permissions this player has (none unless added). */
   public Set<String> getPermissions() {
      return permissions;
   }

   @Override
   public boolean hasPermission(String permission) {
      return permissions.contains(permission);
   }

   @Override
   public void sendMessage(Component message) {
      if (active) {
         proxy.getOutput().message(this, message);
      }
   }

   @Override
   public String toString() {
      return username;
   }
}
