/*
 * Answers permission and chat-meta questions along a single path. Online Bukkit players are
 * checked directly. Anything else becomes a permission plug-in user through getUser, which takes
 * the API from PunishmentBroadcaster via Platform's plug-in. When no API is loaded, offline checks
 * are false and prefix and suffix are null.
 */
package welsara;

import java.util.UUID;

import net.luckperms.api.context.DefaultContextKeys;
import net.luckperms.api.context.ImmutableContextSet;
import net.luckperms.api.query.QueryOptions;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Permissions and chat meta on Bukkit (used in mode 0 only), also of players who are offline: Bukkit answers for an
 * online player, the permission plug-in (LuckPerms, when loaded: {@link PunishmentBroadcaster#getApi()}) for the
 * others and for the prefix and suffix.
 */
final class PermissionBridge {
   @NotNull
   protected static final PermissionBridge instance = new PermissionBridge();
   private static String[] strings;

   static {
      initStrings();
   }

   @Nullable
   private final Object getApi() {
      return Platform.INSTANCE.getPlugin().getService(PunishmentBroadcaster.class).getApi();
   }

   // The permission plug-in's user of the player (a Bukkit player, a UUID or UUID text), or null.
   @Nullable
   private final Object getUser(@NotNull Object player) {
      Object api = this.getApi();
      if (api == null) {
         return null;
      }

      // An OfflinePlayer is looked up by its UUID text; anything else, such as a UUID, by its
      // toString.
      return LuckPermsHelper.INSTANCE.loadUser(api, player instanceof OfflinePlayer ? ((OfflinePlayer)player).getUniqueId().toString() : player.toString());
   }

   // Whether the player is exempt from punishments of the type: has the permission for all types or for this one.
   public final boolean isExempt(@NotNull WelsaRaPlugin plugin, @NotNull String uuidText, @NotNull UUID uuid, @NotNull String type, @NotNull Object permissionPlugin, @NotNull DebugLogger logger) {
      // Bukkit returns the online Player here when the player is connected, so hasPermission can
      // check that player directly.
      OfflinePlayer player = BukkitBridge.INSTANCE.toPlugin(plugin).getServer().getOfflinePlayer(uuid);
      // The first node covers every type; the second has the punishment type appended, so each
      // type has its own exemption.
      boolean exempt = this.hasPermission(player, strings[0], null) || this.hasPermission(player, strings[1] + type, null);
      // The log line is only built when logging level 1 is enabled.
      if (logger.isLoggable(1)) {
         logger.log(uuidText + strings[2] + exempt);
      }

      return exempt;
   }

   // Whether the player (online or not) has the permission, in the world when one is given.
   public final boolean hasPermission(@NotNull Object player, @NotNull String permission, @Nullable String world) {
      // For an online player Bukkit answers and the world argument is not used.
      if (player instanceof Player) {
         return ((Player)player).hasPermission(permission);
      }

      Object user = this.getUser(player);
      if (user == null) {
         return false;
      } else if (world == null) {
         return LuckPermsHelper.INSTANCE.hasPermission(user, permission);
      } else {
         // With a world, permissions are read from the user's cached data for a context that holds
         // only that world.
         return LuckPermsHelper.INSTANCE.asUser(user).getCachedData().getPermissionData(QueryOptions.contextual(ImmutableContextSet.of(DefaultContextKeys.WORLD_KEY, world))).checkPermission(permission).asBoolean();
      }
   }

   // What answers for offline players: the class of the permission plug-in's API, or null when none is loaded.
   @Nullable
   public final String getProviderName() {
      Object api = this.getApi();
      // The API's class name, not a display name.
      return api == null ? null : api.getClass().getName();
   }

   @Nullable
   public final String getPrefix(@NotNull Object player) {
      Object user = this.getUser(player);
      return user == null ? null : LuckPermsHelper.INSTANCE.getPrefix(user);
   }

   @Nullable
   public final String getSuffix(@NotNull Object player) {
      Object user = this.getUser(player);
      return user == null ? null : LuckPermsHelper.INSTANCE.getSuffix(user);
   }

   private PermissionBridge() {
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1188415283), StringDecoder.decode("", -726134965), StringDecoder.decode("", 398127661)};
   }
}
