/*
 * Holds the host type and the per-UUID denial texts that link the access check with the host's
 * listeners. check runs the lookup in a database transaction and reports the outcome through two
 * flags. The deny helpers format the text and refuse the event in the way the host needs.
 * onServerConnected records proxy players and queues those without either permission.
 */
package welsara;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

/**
 * The check of a player who logs in, or who moves to another server of a proxy: {@link PlayerAccessCheck} looks the
 * player up in one database session and, when the name, the configured lookup or a ban says so, the login or the
 * connection is turned away on the host. {@link PunishmentBroadcaster} creates it when it starts.
 * On Bukkit the text of a refused login is kept by UUID until the login is over: the PlayerLoginEvent that follows a
 * pre-login which another plugin let through again is refused with it (see BukkitLoginListener).
 */
final class PunishmentSession {
   @NotNull
   private final WelsaRaPlugin plugin;
   @NotNull
   private final HostType mode;
   /**
    * Maps a UUID to the text of its refused login. Being a ConcurrentHashMap, putMessage and
    * takeMessage can run on different threads; an entry stays until takeMessage removes it.
    */
   private final ConcurrentHashMap messages = new ConcurrentHashMap();
   private static String[] strings;

   static {
      initStrings();
   }

   PunishmentSession(@NotNull WelsaRaPlugin plugin) {
      this.plugin = plugin;
      // The host type is fixed once here; sendDenial switches on it for every refusal.
      this.mode = HostType.of(plugin.getMode());
   }

   @NotNull
   public final HostType getMode() {
      return this.mode;
   }

   // The settings module, whose configuration decides which logins are checked.
   public final DebugLogger getSettings() {
      return this.plugin.getService(DebugLogger.class);
   }

   // Lifts a ban that waits to be removed for the name (PunishmentBroadcaster.cancelPendingPunish).
   public final PunishmentBroadcaster getBroadcaster() {
      return this.plugin.getService(PunishmentBroadcaster.class);
   }

   // Checks the player in the scope of the server; true when the login or connection was turned away.
   public final boolean check(@NotNull Object event, @NotNull String name, @NotNull String uuid, @Nullable String ip, @NotNull String server) {
      DebugLogger logger = this.getSettings();
      // The check writes its outcome into these two flags, which start false. They are read only
      // after runTransaction returns, and either one being set makes check return true.
      Ref.BooleanRef byName = new Ref.BooleanRef();
      Ref.BooleanRef denied = new Ref.BooleanRef();
      this.plugin.getService(DatabaseMigrator.class).runTransaction(false, new PlayerAccessCheck(this, name, logger.getConfig().getMaxNameLength(), event, uuid, byName, server, ip, logger, denied));
      return byName.element || denied.element;
   }

   // A player of the proxy connects to a server: the check runs in the scope of that server.
   public final void onServerConnect(@NotNull Object event, @NotNull Object player, @NotNull String server) {
      Sender sender = this.plugin.wrapSender(player);
      this.check(event, sender.getName(), sender.getUuidString(), sender.getIp(), server);
   }

   // A player of the proxy is on a server that is no lobby: the name, UUID and IP are recorded, and queued unless the
   // player has one of the two permissions.
   public final void onServerConnected(@NotNull Object player, @NotNull String server) {
      Sender sender = this.plugin.wrapSender(player);
      List lobbyServers = this.getSettings().getConfig().getLobbyServers();
      // The lookup uses the lower-cased server name, so "Lobby" is found only if the list holds
      // "lobby".
      if(lobbyServers.contains(server.toLowerCase(Locale.ENGLISH))) {
         return;
      }

      (new HistoryRecordTask(this.plugin, sender.getName(), sender.getUuidString(), sender.getIp())).run();
      // Holding either of the two permissions is enough to skip the queue; the loop stops at the
      // first one held.
      String[] permissions = {strings[0], strings[1]};
      boolean hasAnyPermission = false;
      for(String permission : permissions) {
         if(sender.hasPermission(permission)) {
            hasAnyPermission = true;
            break;
         }
      }

      if(!hasAnyPermission) {
         this.plugin.getService(QueuedEntryFlusher.class).enqueue(sender.getName(), sender.getUuidString(), sender.getIp());
      }
   }

   // Keeps the text of a refused login for the UUID; a text kept before stays unless replace is set.
   public final void putMessage(@NotNull String uuid, @NotNull CharSequence text, boolean replace) {
      if (replace) {
         this.messages.put(uuid, text);
      } else {
         this.messages.putIfAbsent(uuid, text);
      }
   }

   @Nullable
   public final CharSequence takeMessage(@NotNull String uuid) {
      // Removing makes the text one-shot: a second call for the same UUID returns null until a new
      // text is put.
      return (CharSequence) this.messages.remove(uuid);
   }

   // Turns the login or connection away with the text, the player's placeholders filled in. Bukkit keeps the text
   // for the PlayerLoginEvent and takes the host's default result when none is given. False when the event is none
   // the host can refuse.
   static boolean sendDenial(PunishmentSession session, DatabaseSession db, Object event, String uuid, String name, CharSequence message, @Nullable String ip, @Nullable String result, boolean replace) {
      // The name is passed twice to formatValues. ip may be null, since the lookup path passes
      // none.
      CharSequence text = db.formatValues(message, name, name, uuid, ip, null);
      switch (session.mode) {
         case BUKKIT:
            session.putMessage(uuid, text, replace);
            // The mask is 4 with a result and 20 without; the extra bit 16 lets the bridge use its
            // default in place of the null result. On Bukkit the refusal is always reported as
            // done.
            BukkitBridge.denyEventWithDefaults(BukkitBridge.INSTANCE, event, text, null, false, result, result == null ? 20 : 4, null);
            return true;
         case BUNGEECORD:
            return BungeeLoginListener.deny(session.plugin, event, text);
         case VELOCITY:
            return VelocityLoginListener.deny(session.plugin, event, text);
         // Reached only for a mode that none of the three cases covers.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   // The configured lookup gave a text for the player's address: the login is turned away with it.
   static boolean denyWithLookupText(PunishmentSession session, DatabaseSession db, Object event, String reason, String uuid, String name) {
      // Passes no IP and no result, and replaces any text kept before, so the lookup's text wins
      // over an earlier one.
      return sendDenial(session, db, event, uuid, name, reason, null, null, true);
   }

   // A ban applies: its login text (BanLoginTextAction) turns the login away.
   static boolean denyForBan(PunishmentSession session, DatabaseSession db, Object event, String uuid, String name, String ip, String server, Punishment entry, DatabaseSession formatter) {
      // The send must come first, because sendDenial's message is whatever takeMessage finds under
      // the UUID at that moment. Taking it empties the entry until sendDenial puts the formatted
      // text back on Bukkit.
      new BanLoginTextAction(session, entry, name, uuid, ip, server).send(formatter);
      return sendDenial(session, db, event, uuid, name, session.takeMessage(uuid), ip, null, true);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 502106525), StringDecoder.decode("", 1844470618)};
   }
}
