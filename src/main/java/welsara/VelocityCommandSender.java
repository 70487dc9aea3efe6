/*
 * Presents a Velocity CommandSource as the plugin's Sender and keeps the source only through a
 * WeakReference. Each call reads the reference again and does nothing, or returns null or false,
 * once the source is gone. The name and the player flag are fixed at construction. The UUID, its
 * string form and the IP address are cached on the first lookup that succeeds. Equality and
 * hashing both go by UUID, so console senders, whose UUID stays NIL_UUID, all compare equal.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.LegacyChannelIdentifier;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.UUID;

import lombok.NonNull;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ForHost(host = 2)
class VelocityCommandSender implements Sender {
   private final VelocityPlugin plugin;
   /**
    * A weak hold, so this wrapper alone does not keep a source in memory.
    */
   private final WeakReference sourceRef;
   private final String name;
   private final boolean isPlayer;
   /**
    * Starts as NIL_UUID and is replaced only once a player's UUID has been read.
    */
   private UUID uuid;
   private String uuidString;
   private String ipAddress;
   private static String[] strings;

   @Override
   public boolean equals(Object other) {
      // Matches hashCode below: equal UUIDs mean equal senders.
      return this == other || other instanceof VelocityCommandSender && ((VelocityCommandSender)other).getUniqueId().equals(this.getUniqueId());
   }

   @Override
   public int hashCode() {
      return this.getUniqueId().hashCode();
   }

   @Override
   public void dispatchCommand(String name) {
      CommandSource source = (CommandSource)this.sourceRef.get();
      if (source != null) {
         // Runs the command line through the proxy's command manager as this source, without
         // waiting for it to finish.
         this.plugin.getProxy().getCommandManager().executeAsync(source, name);
      }
   }

   @Override
   public String getDisplayName() {
      return this.getName();
   }

   @Override
   public Object getHandle() {
      return this.sourceRef.get();
   }

   @Override
   @Nullable
   public String getIp() {
      String addr = this.ipAddress;
      // Only a non-null address stays cached, so a failed lookup is tried again on the next call.
      if (addr == null) {
         CommandSource source = (CommandSource)this.sourceRef.get();
         if (source != null) {
            String result = this.getAddress(source);
            this.ipAddress = result;
            addr = result;
         }
      }

      return addr;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   @Nullable
   public String getServerName() {
      CommandSource source = (CommandSource)this.sourceRef.get();
      if (source == null) {
         return null;
      } else {
         // A console, or a player not connected to any server, gives null.
         if (this.isPlayer()) {
            Optional server = ((Player)source).getCurrentServer();
            if (!server.isPresent()) {
               return null;
            }

            return ((ServerConnection)server.get()).getServerInfo().getName();
         }

         return null;
      }
   }

   @Override
   @NonNull
   public UUID getUniqueId() {
      UUID curr = this.uuid;
      // Only players ever leave NIL_UUID. The read is retried until the source returns a UUID.
      if (curr.equals(NIL_UUID) && this.isPlayer) {
         CommandSource source = (CommandSource)this.sourceRef.get();
         if (source != null) {
            UUID uuid = ((Player)source).getUniqueId();
            if (uuid != null) {
               this.uuid = uuid;
               return uuid;
            }
         }
      }

      return curr;
   }

   @Override
   public String getUuidString() {
      String uuidString = this.uuidString;
      String result;
      // Rebuilt when it is unset or equal to strings[1], and the result is cached.
      if (uuidString == null || uuidString.equals(strings[1])) {
         result = this.getUniqueId().toString();
         this.uuidString = result;
      } else {
         result = uuidString;
      }

      return result;
   }

   @Override
   public boolean hasPermission(@Nullable String permission) {
      // A null permission is always granted. A source that is gone is always refused.
      if (permission == null) {
         return true;
      }
      CommandSource source = (CommandSource)this.sourceRef.get();
      return source != null && source.hasPermission(permission);
   }

   @Override
   public boolean isConsole() {
      return !this.isPlayer;
   }

   @Override
   public boolean isConnected() {
      // A player counts as connected while isActive is true. A console counts as connected while
      // its source is still held. A player whose source is gone falls through and gets false.
      if (this.isPlayer) {
         CommandSource source = (CommandSource)this.sourceRef.get();
         if (source != null) {
            return ((Player)source).isActive();
         }
      }

      return this.sourceRef.get() != null;
   }

   @Override
   public boolean isPlayer() {
      return this.isPlayer;
   }

   @Override
   public void kick(@NonNull String reason) {
      // A null reason throws. A non-player, or a source that is gone, is silently not kicked.
      if (reason == null) {
         throw new NullPointerException(strings[2]);
      } else {
         CommandSource source = (CommandSource)this.sourceRef.get();
         if (source != null) {
            if (this.isPlayer()) {
               ((Player)source).disconnect(this.toComponent(reason));
            }

         }
      }
   }

   @Override
   public void sendJsonMessage(String jsonString) {
      CommandSource source = (CommandSource)this.sourceRef.get();
      if (source != null) {
         source.sendMessage(GsonComponentSerializer.gson().deserialize(jsonString));
      }
   }

   private final @NotNull LegacyComponentSerializer getLegacySerializer() {
      // A new serializer is built on every call. It reads legacy colour codes, including hex
      // colours in the x-and-repeated-characters form.
      return LegacyComponentSerializer.builder().useUnusualXRepeatedCharacterHexFormat().build();
   }

   @Override
   public void sendMessage(String msg) {
      CommandSource source = (CommandSource)this.sourceRef.get();
      if (source != null) {
         source.sendMessage(this.toComponent(msg));
      }
   }

   private final @NotNull TextComponent toComponent(String message) {
      return this.getLegacySerializer().deserialize(message);
   }

   @Override
   public void sendPluginMessage(String channel, byte[] bytes) {
      CommandSource source = (CommandSource)this.sourceRef.get();
      if (source != null) {
         // Plugin messages go only to players, on a legacy channel identifier made from the
         // channel name.
         if (this.isPlayer()) {
            ((Player)source).sendPluginMessage(new LegacyChannelIdentifier(channel), bytes);
         }

      }
   }

   private final String getAddress(CommandSource source) {
      // Only a player has an address. The result is the textual IP, or null at any missing step.
      if (source instanceof Player) {
         InetSocketAddress remoteAddress = ((Player)source).getRemoteAddress();
         if (remoteAddress != null) {
            InetAddress address = remoteAddress.getAddress();
            if (address != null) {
               return address.getHostAddress();
            }
         }
      }

      return null;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1388283353), StringDecoder.decode("", 1403410444), StringDecoder.decode("", 1513596029)};
   }

   static {
      initStrings();
   }

   public VelocityCommandSender(VelocityPlugin plugin, CommandSource source) {
      this.plugin = plugin;
      this.uuid = NIL_UUID;
      this.sourceRef = new WeakReference(source);
      // Fixed for this object's life. Console-like sources take the name stored in strings[0].
      this.isPlayer = source instanceof Player;
      if (this.isPlayer) {
         this.name = ((Player)source).getUsername();
      } else {
         this.name = strings[0];
      }

   }
}
