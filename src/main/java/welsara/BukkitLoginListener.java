/*
 * Handles a player's connection steps in order. Pre-login runs the punishment check and may refuse
 * the player. A monitor pass drops refusal text that no login will claim. Login refuses the player
 * again with text that is still kept. Join broadcasts and starts a background ban check, and quit
 * forgets the cached sender. The refusal text passes between these handlers through the
 * broadcaster's loginSession, keyed by the UUID string. takeMessage both reads the text and
 * removes it.
 */
package welsara;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Ref;

/**
 * Bukkit: the login check on the pre-login (off the main thread, through {@link PunishmentSession}); the login refused
 * again with the text kept from a refused pre-login that another plugin let through; on join the join handling
 * ({@link PunishmentBroadcaster#broadcastPunishment}) and the ban check of the joined player
 * ({@link PunishmentApplyAction}, in the background), which kicks a banned player; the sender dropped on quit.
 */
final class BukkitLoginListener implements BukkitListener {
   @NotNull
   private final WelsaRaPlugin plugin;
   private final DebugLogger logger;
   /**
    * Owns loginSession, the store of pending refusal texts that every handler here shares.
    */
   private final PunishmentBroadcaster broadcaster;
   private final DatabaseMigrator migrator;

   BukkitLoginListener(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      this.logger = plugin.getService(DebugLogger.class);
      this.broadcaster = plugin.getService(PunishmentBroadcaster.class);
      this.migrator = plugin.getService(DatabaseMigrator.class);
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onPreLogin(@NotNull AsyncPlayerPreLoginEvent event) {
      // A pre-login that is already refused is not checked again, so no second refusal text is
      // stored for it.
      if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
         return;
      }
      LoginInfo info = BukkitBridge.INSTANCE.getPreLoginInfo(event, false);
      // Runs on Bukkit's asynchronous pre-login thread, so the check's work happens off the main
      // server thread.
      this.broadcaster.loginSession.check(event, info.getName(), info.getUuid(), info.getIp(), this.migrator.getServerName());
   }

   // No PlayerLoginEvent follows a refused pre-login: the text kept for it goes.
   @EventHandler(priority = EventPriority.MONITOR)
   public final void onPreLoginResult(@NotNull AsyncPlayerPreLoginEvent event) {
      if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
         this.broadcaster.loginSession.takeMessage(String.valueOf(event.getUniqueId()));
      }
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onLogin(@NotNull PlayerLoginEvent event) {
      // takeMessage removes the text, so a later login event for the same UUID finds nothing and
      // is not refused because of it.
      CharSequence text = this.broadcaster.loginSession.takeMessage(event.getPlayer().getUniqueId().toString());
      if (text != null) {
         BukkitBridge.denyEventWithDefaults(BukkitBridge.INSTANCE, event, text, null, false, null, 28, null);
      }
   }

   @EventHandler(priority = EventPriority.MONITOR)
   public final void onJoin(@NotNull PlayerJoinEvent event) {
      Player player = event.getPlayer();
      // wrapSender caches one wrapper per name, so the sender created here is the same one that
      // onQuit later removes.
      Sender sender = this.plugin.wrapSender(player);
      this.broadcaster.broadcastPunishment(sender.getName(), sender.getIp(), sender.getUuidString(), null, false);
      // Creates a new BooleanRef for each join, so the background checks of different players
      // share no flag.
      this.migrator.runAsync(new PunishmentApplyAction(this, player, sender.getUuidString(), sender.getIp(), this.logger, this.broadcaster, sender.getName(), new Ref.BooleanRef(), this.migrator));
   }

   @EventHandler(priority = EventPriority.MONITOR)
   public final void onQuit(@NotNull PlayerQuitEvent event) {
      // Removing the wrapper stops the name-keyed cache from keeping the player's handle after
      // they leave.
      this.plugin.removeSender(event.getPlayer());
   }

   // A ban found for the joined player (PunishmentApplyAction): the player is kicked with its login text.
   public final void applyPunishment(@NotNull DatabaseSession db, @NotNull Sender sender, @NotNull String uuid, @NotNull String name, @Nullable String ip, @NotNull Punishment punishment, @NotNull PunishmentBroadcaster broadcaster, @NotNull DebugLogger logger, @NotNull DatabaseSession formatter) {
      PunishmentSession session = broadcaster.loginSession;
      new BanLoginTextAction(session, punishment, name, uuid, ip, logger.getConfig().getServerName()).send(formatter);
      // takeMessage(uuid) also removes the text, so it cannot refuse a later login. If no text is
      // present, String.valueOf turns null into the word "null", which then becomes the kick text.
      sender.kick(String.valueOf(session.takeMessage(uuid)));
   }
}
