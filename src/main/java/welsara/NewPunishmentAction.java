/*
 * Runs in the database callback that NewPunishmentTask schedules, with that task as its only
 * state. The database clock is read once, so every player check and the broadcast text use the
 * same time.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

/**
 * Carries out a new punishment on the servers ({@link NewPunishmentTask#run}): the punished players online here are
 * kicked when on a server of its scope (ban, kick), get the mute into the mute cache and its notice (mute) or the
 * warning notice (warning); then, unless the request is not to be broadcast, the staff of this server and of the
 * others are told, and the punishment is posted to the configured web hook (if any).
 */
final class NewPunishmentAction extends Lambda implements SqlFunction {
   protected final NewPunishmentTask request;

   @Override
   public Object apply(Object value) {
      this.consume((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void consume(@NotNull DatabaseSession database) {
      NewPunishmentTask request = this.request;
      Punishment punishment = request.getEntry();
      WelsaRaPlugin plugin = request.getPlugin();
      PunishmentBroadcaster broadcaster = (PunishmentBroadcaster)plugin.getService(PunishmentBroadcaster.class);
      PunishmentCache cache = (PunishmentCache)plugin.getService(PunishmentCache.class);
      long now = database.currentTime();

      for (Sender player : plugin.getOnlinePlayers()) {
         // Players whose UUID or IP the punishment does not cover at this time are left alone.
         if (!punishment.isValidFor(player.getUuidString(), player.getIp(), now)) {
            continue;
         }

         switch (punishment.getType()) {
         case BAN:
         case KICK:
            // A ban or kick on a player whose server is outside the punishment's scope leaves that
            // player connected.
            if (database.appliesTo(punishment, player)) {
               player.kick(broadcaster.buildMessage(punishment, player, database).toString());
            }
            break;
         case MUTE:
            // Only mutes go into the cache here; bans and kicks remove the player instead.
            cache.put(player.getUuidString(), punishment);
            cache.showInfo(player, punishment, database, request.getLimit());
            break;
         // Any other type, such as a warning, only sends the player a message.
         default:
            broadcaster.sendSpecialMessage(player, punishment, database, request.getLimit());
         }
      }

      // The same formatted text goes to local staff, to the other servers and to the web hook.
      if (request.isBroadcast()) {
         String message = broadcaster.formatEntry(punishment, request.getSource(), request.getMessage(), now, database);
         broadcaster.sendMessage(request.getSender(), message, punishment.getType().toString(), request.isAsync());
         PunishmentHelper.announce(database, MessageType.BROADCAST, message);
         String webhook = request.getDebugLogger().getConfig().getWebhookUrl();
         // An empty URL in the configuration means no web hook is called.
         if (!webhook.isEmpty()) {
            new WebhookTask(request, database, webhook, message).run();
         }
      }
   }

   NewPunishmentAction(NewPunishmentTask request) {
      super(1);
      this.request = request;
   }
}
