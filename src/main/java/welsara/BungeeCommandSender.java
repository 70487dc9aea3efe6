/*
 * Adapts a proxy CommandSender, which is either the console or a ProxiedPlayer, to the plug-in's
 * Sender interface. The proxy object is reached only through a weak reference, so every call first
 * dereferences it and then does nothing, or returns null or false, once that object has been
 * collected. The name and the player flag are fixed at construction. The UUID and the IP address
 * are read from the live player and kept in fields after the first successful lookup.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.UUID;

import lombok.NonNull;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.Nullable;

/**
 * A BungeeCord command sender (the console or a player) as the plug-in sees it.
 */
@ForHost(host = 1)
final class BungeeCommandSender implements Sender {
   private final BungeePlugin plugin;
   /**
    * Weak, so a cached wrapper does not keep a disconnected player object alive. Read it with
    * get() and check for null on every use.
    */
   private final WeakReference senderRef;
   private final String name;
   private final boolean isPlayer;
   /**
    * Starts at NIL_UUID and is replaced by getUniqueId once the player reports a UUID. For the
    * console it stays NIL_UUID.
    */
   private UUID uuid;
   private String ipAddress;

   BungeeCommandSender(BungeePlugin plugin, CommandSender sender) {
      this.plugin = plugin;
      this.senderRef = new WeakReference<>(sender);
      this.isPlayer = sender instanceof ProxiedPlayer;
      this.name = sender.getName();
      this.uuid = NIL_UUID;
   }

   @Override
   public boolean equals(Object other) {
      // Equality rests on getUniqueId, so two wrappers for the same player UUID are equal.
      // Wrappers whose UUID is still NIL_UUID, such as the console's, also equal each other.
      return this == other || other instanceof BungeeCommandSender && ((BungeeCommandSender) other).getUniqueId().equals(this.getUniqueId());
   }

   // Runs the command line as this sender.
   @Override
   public void dispatchCommand(@NonNull String command) {
      CommandSender sender = (CommandSender) this.senderRef.get();
      if (sender != null) {
         this.plugin.getProxy().getPluginManager().dispatchCommand(sender, command);
      }
   }

   @Override
   public String getDisplayName() {
      CommandSender sender = (CommandSender) this.senderRef.get();
      // Falls back to the name taken at construction, both for the console and once the player
      // object has been collected.
      return sender != null && this.isPlayer ? ((ProxiedPlayer) sender).getDisplayName() : this.name;
   }

   @Override
   public UUID getUniqueId() {
      UUID uuid = this.uuid;
      // Only a player can resolve a UUID. A null from the proxy is not cached, so a later call
      // tries again.
      if (uuid.equals(NIL_UUID) && this.isPlayer) {
         CommandSender sender = (CommandSender) this.senderRef.get();
         if (sender != null && ((ProxiedPlayer) sender).getUniqueId() != null) {
            this.uuid = uuid = ((ProxiedPlayer) sender).getUniqueId();
         }
      }

      return uuid;
   }

   // The name of the server the player is on.
   @Override
   @Nullable
   public String getServerName() {
      CommandSender sender = (CommandSender) this.senderRef.get();
      if (sender != null && this.isPlayer) {
         Server server = ((ProxiedPlayer) sender).getServer();
         // A player who has no current backend Server gets null here.
         if (server != null) {
            return server.getInfo().getName();
         }
      }

      return null;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public String getUuidString() {
      return this.getUniqueId().toString();
   }

   @Override
   public boolean isPlayer() {
      return this.isPlayer;
   }

   @Override
   public void sendMessage(String text) {
      CommandSender sender = (CommandSender) this.senderRef.get();
      if (sender != null) {
         sender.sendMessage(TextComponent.fromLegacyText(text));
      }
   }

   @Override
   public void sendJsonMessage(String json) {
      CommandSender sender = (CommandSender) this.senderRef.get();
      if (sender != null) {
         sender.sendMessage(ComponentSerializer.parse(json));
      }
   }

   @Override
   public boolean hasPermission(@Nullable String permission) {
      // A null permission always passes, even when the sender is gone.
      if (permission == null) {
         return true;
      }
      CommandSender sender = (CommandSender) this.senderRef.get();
      return sender != null && sender.hasPermission(permission);
   }

   @Override
   public boolean isConsole() {
      return !this.isPlayer;
   }

   @Override
   public boolean isConnected() {
      CommandSender sender = (CommandSender) this.senderRef.get();
      // The console counts as connected while its reference lives; a player must also still report
      // isConnected.
      return sender != null && (!this.isPlayer || ((ProxiedPlayer) sender).isConnected());
   }

   @Override
   public void sendPluginMessage(String channel, byte[] data) {
      CommandSender sender = (CommandSender) this.senderRef.get();
      if (sender != null && this.isPlayer) {
         ((ProxiedPlayer) sender).sendData(channel, data);
      }
   }

   // Disconnects the player with the reason.
   @Override
   public void kick(@NonNull String reason) {
      CommandSender sender = (CommandSender) this.senderRef.get();
      if (sender != null && this.isPlayer) {
         ((ProxiedPlayer) sender).disconnect(TextComponent.fromLegacyText(reason));
      }
   }

   // The player's IP address.
   @Override
   @Nullable
   public String getIp() {
      String address = this.ipAddress;
      // Only a successful lookup is cached. A non-IP socket address or a collected player leaves
      // the field null, so the next call tries again.
      if (address == null) {
         CommandSender sender = (CommandSender) this.senderRef.get();
         if (sender != null && this.isPlayer) {
            SocketAddress socket = ((ProxiedPlayer) sender).getSocketAddress();
            if (socket instanceof InetSocketAddress) {
               InetAddress inet = ((InetSocketAddress) socket).getAddress();
               if (inet != null) {
                  this.ipAddress = address = inet.getHostAddress();
               }
            }
         }
      }

      return address;
   }

   @Override
   public Object getHandle() {
      // Null once the proxy object has been collected. wrapSender compares this by identity to
      // decide whether a cached wrapper is stale.
      return this.senderRef.get();
   }
}
