/*
 * Adapts a Bukkit CommandSender to the Sender interface while holding it only through a weak
 * reference, so each method that needs the live sender re-reads it and either does nothing or
 * falls back to values captured at construction once it is gone. The name and the player and
 * console flags are fixed in the constructor; the UUID, the UUID string and the IP are filled in
 * lazily. On Folia, commands and block messages are handed to a region, entity or global scheduler
 * instead of running on the caller's thread.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import lombok.NonNull;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

class BukkitCommandSender implements Sender {
   private final BukkitPlugin plugin;
   /**
    * Weak so this wrapper never keeps a sender in memory; get() may return null on any call.
    */
   private final WeakReference senderRef;
   private final String name;
   private final boolean isPlayer;
   private final boolean isConsole;
   private UUID uuid;
   private String uuidString;
   private String ip;
   /**
    * Filled once by the static initializer; index 0 is compared in getUuidString and index 1 names
    * the field that parseField reads.
    */
   private static String[] strings;

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof BukkitCommandSender) {
         // Non-player wrappers keep NIL_UUID forever, so any two of them, for example the console
         // and a command block, compare equal and share a hash.
         if(((BukkitCommandSender)other).getUniqueId().equals(this.getUniqueId())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return this.getUniqueId().hashCode();
   }

   @Override
   public @NonNull UUID getUniqueId() {
      UUID uuid = this.uuid;
      // A player's UUID is looked up lazily until a real one has been cached
      if(uuid.equals(NIL_UUID) && this.isPlayer) {
         CommandSender sender = (CommandSender)this.senderRef.get();
         if(sender != null) {
            UUID uniqueId = ((Player)sender).getUniqueId();
            if(uniqueId != null) {
               this.uuid = uniqueId;
               return uniqueId;
            }
         }
      }

      return uuid;
   }

   @Override
   public void dispatchCommand(String command) {
      CommandSender sender = (CommandSender)this.senderRef.get();
      if(sender != null) {
         // On region-threaded servers the command has to run on the thread owning the sender
         if(ChatCompat.isFolia()) {
            if(sender instanceof BlockCommandSender) {
               Schedulers.runAt(this.plugin, ((BlockCommandSender)sender).getBlock().getLocation(), () -> {
                  this.plugin.getServer().dispatchCommand(sender, command);
               });
            } else if(sender instanceof Entity) {
               // The entity scheduler is given this wrapper, not the raw sender; the lambda still
               // holds the sender strongly until it runs.
               Schedulers.runFor(this.plugin, this, () -> {
                  this.plugin.getServer().dispatchCommand(sender, command);
               });
            } else {
               Schedulers.runGlobal(this.plugin, () -> {
                  this.plugin.getServer().dispatchCommand(sender, command);
               });
            }
            return;
         }

         this.plugin.getServer().dispatchCommand(sender, command);
      }
   }

   @Override
   public boolean isPlayer() {
      return this.isPlayer;
   }

   @Override
   public Object getHandle() {
      return this.senderRef.get();
   }

   @Override
   public @Nullable String getServerName() {
      return null;
   }

   @Override
   public String getIp() {
      String ip = this.ip;
      if(ip == null) {
         CommandSender sender = (CommandSender)this.senderRef.get();
         if(sender != null) {
            // A null result is not cached, so non-players and players without a resolvable address
            // are looked up again on every call.
            this.ip = ip = this.resolveHost(sender);
         }
      }

      return ip;
   }

   @Override
   public String getUuidString() {
      String uuidString = this.uuidString;
      // The cached text is rebuilt from getUniqueId whenever it is missing or equal to the first
      // entry of strings.
      if(uuidString == null || uuidString.equals(strings[0])) {
         this.uuidString = uuidString = this.getUniqueId().toString();
      }

      return uuidString;
   }

   @Override
   public boolean isConsole() {
      return this.isConsole;
   }

   @Override
   public void kick(String reason) {
      CommandSender sender = (CommandSender)this.senderRef.get();
      if(sender != null && this.isPlayer) {
         Player player = (Player)sender;
         // Off Folia, a call from outside the primary thread is passed to runSync as a
         // KickPlayerTask; on Folia, or on the primary thread, the kick happens directly.
         if(!ChatCompat.isFolia() && !this.plugin.getServer().isPrimaryThread()) {
            this.plugin.runSync(new KickPlayerTask(this, player, reason));
         } else {
            player.kickPlayer(reason);
         }
      }

   }

   @Override
   public boolean isConnected() {
      CommandSender sender = (CommandSender)this.senderRef.get();
      // False for non-players and for a collected sender, whatever the server's state.
      return this.isPlayer && sender != null && ((Player)sender).isOnline();
   }

   @Override
   public void sendJsonMessage(String json) throws ParseException {
      CommandSender sender = (CommandSender)this.senderRef.get();
      // A null json or a collected sender makes this a no-op; malformed JSON surfaces as
      // ParseException from parseField.
      if(sender != null && json != null) {
         if(this.isPlayer) {
            Player player = (Player)sender;
            // Only players with the Bungee chat API get the full JSON component; everyone else
            // gets just the text of one field.
            if(ChatCompat.isBungeeChatAvailable()) {
               ChatCompat.sendJsonMessage(player, json);
            } else {
               this.sendMessage(this.parseField(json));
            }
         } else {
            this.sendMessage(this.parseField(json));
         }

      }
   }

   @Override
   public String getDisplayName() {
      CommandSender sender = (CommandSender)this.senderRef.get();
      // Falls back to the construction-time name once the sender is gone; only players have a
      // separate display name.
      return sender == null?this.name:(this.isPlayer?((Player)sender).getDisplayName():this.getName());
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void sendPluginMessage(String channel, byte[] data) {
      CommandSender sender = (CommandSender)this.senderRef.get();
      if(sender != null && this.isPlayer) {
         ((Player)sender).sendPluginMessage(this.plugin, channel, data);
      }

   }

   static {
      initStrings();
   }

   @Override
   public void sendMessage(String message) {
      CommandSender sender = (CommandSender)this.senderRef.get();
      if(sender != null) {
         // On Folia only block senders move to their block's region; players and the console get
         // the message on the calling thread.
         if(ChatCompat.isFolia() && sender instanceof BlockCommandSender) {
            Schedulers.runAt(this.plugin, ((BlockCommandSender)sender).getBlock().getLocation(), () -> {
               sender.sendMessage(message);
            });
         } else {
            sender.sendMessage(message);
         }

      }
   }

   private final String parseField(String json) throws ParseException {
      try {
         // Throws ClassCastException if the JSON is not an object or the field is not a string,
         // and returns null if the field is absent.
         return (String)((JSONObject)(new JSONParser()).parse(json)).get(strings[1]);
      } catch (Throwable e) {
         throw e;
      }
   }

   public BukkitCommandSender(BukkitPlugin plugin, CommandSender sender) {
      this.plugin = plugin;
      this.senderRef = new WeakReference<>(sender);
      boolean player = sender instanceof Player;
      this.isPlayer = player;
      // A player is never console; sender must be non-null because its name is read right away.
      this.isConsole = !player && sender instanceof ConsoleCommandSender;
      this.name = sender.getName();
      this.uuid = NIL_UUID;
      this.uuidString = null;
   }

   @Override
   public boolean hasPermission(@Nullable String permission) {
      if(permission == null) {
         // A null permission is granted even after the sender has been collected.
         return true;
      } else {
         CommandSender sender = (CommandSender)this.senderRef.get();
         return sender != null && sender.hasPermission(permission);
      }
   }

   /**
    * Returns null for non-players, for a player without a socket address, and for an unresolved
    * address.
    */
   private final String resolveHost(CommandSender sender) {
      String host = null;

      if(sender instanceof Player) {
         InetSocketAddress address = ((Player)sender).getAddress();
         if(address != null) {
            InetAddress addr = address.getAddress();
            if(addr != null) {
               host = addr.getHostAddress();
            }
         }
      }

      return host;
   }

   private static final void initStrings() {
      // Builds the table that getUuidString and parseField read.
      strings = new String[]{StringDecoder.decode("", 1968457452), StringDecoder.decode("", 532795437)};
   }
}
