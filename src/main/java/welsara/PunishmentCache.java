/*
 * Keeps an in-memory map from player UUID to mute punishment, rebuilt from the database and read
 * on lookup. loadAll queries mutes for every online player in batches and swaps in a freshly built
 * map. put, removeMatching and clear edit the map directly, while findPunishment reads it and
 * evicts entries that no longer pass validity. start must run first, since it creates the chat
 * handler and adds a listener to the database migrator. The message helpers pick the step text of
 * a punishment's template scope for info output.
 */
package welsara;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

final class PunishmentCache extends PluginModule {
   /**
    * loadAll replaces this map as a whole rather than editing it, so a reference taken earlier
    * from getEntries keeps pointing at the old map after a reload.
    */
   private ConcurrentHashMap cache = new ConcurrentHashMap();
   protected MutedChatHandler chatHandler;
   private static String[] strings;

   public final ConcurrentHashMap getEntries() {
      return this.cache;
   }

   /**
    * Throws if read before start() has created the handler.
    */
   public final MutedChatHandler getChatHandler() {
      MutedChatHandler chatHandler = this.chatHandler;
      if (chatHandler == null) {
         Intrinsics.throwUninitializedPropertyAccessException(strings[0]);
      }

      return chatHandler;
   }

   @Override
   public void start() {
      this.chatHandler = new MutedChatHandler(this.plugin);
      ((DatabaseMigrator)this.plugin.getService(DatabaseMigrator.class)).addListener((SqlFunction)(new DelegatingAction(this)));
   }

   /**
    * Does nothing when no players are online or the database is disabled. An argument that is not
    * a SqlSession must be a TransactionSession whose delegate is a SqlSession, or the casts fail.
    */
   public final void loadAll(@NotNull DatabaseSession database) throws SQLException {
      Sender[] onlinePlayers = this.plugin.getOnlinePlayers();
      Intrinsics.checkNotNullExpressionValue(onlinePlayers, strings[1]);
      if (onlinePlayers.length != 0 && !database.isDisabled()) {
         SqlSession session;
         if (database instanceof SqlSession) {
            session = (SqlSession)database;
         } else {
            if (database == null) {
               throw new NullPointerException(strings[2]);
            }

            DatabaseSession unwrapped = ((TransactionSession)database).getDelegate();
            if (unwrapped == null) {
               throw new NullPointerException(strings[3]);
            }

            session = (SqlSession)unwrapped;
         }

         // Every row is read as a mute, because the table comes from PunishmentType.MUTE.
         DatabaseTable type = PunishmentType.MUTE.getTable();
         List prepared;
         if (onlinePlayers.length != 0) {
            // This only sets the initial capacity of the statement list. With 250 players and a
            // batch size of 100 it is 2, and the list still grows to the 3 statements actually
            // built.
            int maxBatchSize = Math.max(1, onlinePlayers.length / SqlSession.filterFactory.getBatchSize());
            ArrayList statements = new ArrayList(maxBatchSize);
            int offset = 0;
            int batchOffset = 0;
            // writtenIps lasts across all batches, so an IP shared by several players is added to
            // the query and bound only the first time it is seen, even in a later batch.
            HashSet writtenIps = new HashSet(onlinePlayers.length);
            // Holds the parameter values of the current batch in query order, and is cleared after
            // each statement is built.
            ArrayList bindings = new ArrayList(onlinePlayers.length * 2);

            // One query per batch of online players, continuing where the previous batch stopped.
            while(true) {
               StringBuilder query = new StringBuilder();
               query.append(strings[4]);
               query.append(type);
               query.append(strings[5]);
               query.append(strings[6] + session.getBroadcaster().activeClause + strings[7]);
               query.append(strings[8]);
               int length = onlinePlayers.length;

               // batchOffset counts the players in the current batch. With a batch size of 100 the
               // check below ends the batch when batchOffset reaches 99, so each batch holds 100
               // players and offset already points at the next one.
               while(offset < length) {
                  Sender it = onlinePlayers[offset];
                  String ip = it.getIp();
                  query.append(strings[9]);
                  // The UUID is bound before the optional IP, so the bindings line up with the
                  // placeholders appended in the same order.
                  bindings.add(it.getUuidString());
                  if (ip != null && !writtenIps.contains(ip)) {
                     query.append(strings[10]).append(session.getBroadcaster().activeClause).append(strings[11]).append(strings[12]);
                     bindings.add(ip);
                     writtenIps.add(ip);
                  }

                  if (batchOffset + 1 >= SqlSession.filterFactory.getBatchSize()) {
                     ++offset;
                     break;
                  }

                  // The separator goes between players but not after the last online player, and a
                  // batch ended by the size check leaves before adding one.
                  if (offset != length - 1) {
                     query.append(strings[13]);
                  }

                  ++offset;
                  ++batchOffset;
               }

               batchOffset = 0;
               query.append(strings[14]);
               String sql = query.toString();
               DebugLogger logger = session.getSettings();
               if (logger.isDebug()) {
                  logger.debug((Object)(offset + strings[15] + sql));
               }

               SqlStatement statement = session.prepare((CharSequence)sql);
               statement.bindNow();

               for (String bind : (Iterable<String>)bindings) {
                  statement.setString(bind);
               }

               // Two server names are bound after all player values, first the first online
               // player's server and then the migrator's. Index 0 exists because an empty player
               // list returned earlier.
               statement.setString(onlinePlayers[0].getServerName());
               statement.setString(session.getMigrator().getServerName());
               statements.add(statement);
               // Ends once every online player has been placed in some batch.
               if (offset >= onlinePlayers.length) {
                  prepared = (List)statements;
                  break;
               }

               bindings.clear();
            }
         } else {
            prepared = CollectionsKt.emptyList();
         }

         // Built separately and swapped in at the end, so lookups made during the reload still see
         // the previous map.
         ConcurrentHashMap newCache = new ConcurrentHashMap();

         for (SqlStatement it : (Iterable<SqlStatement>)prepared) {
            ResultSet result = QueryExecutor.execute(it);
            if (result.next()) {
               do {
                  Punishment punishment = session.readPunishment(result, PunishmentType.MUTE);
                  String uuid = punishment.getUuid();
                  // Only strings of 36 characters, the length of the hyphenated UUID form, are
                  // parsed as the row's own key.
                  if (uuid != null && uuid.length() == 36) {
                     ((Map)newCache).put(UUID.fromString(uuid), punishment);
                  }

                  // Each row is also stored under the UUID of every online player for whom
                  // isValidFor accepts that player's UUID string, IP and the session time. One row
                  // can therefore cover several players, and a later row for the same player
                  // overwrites an earlier one.
                  Sender[] online = this.plugin.getOnlinePlayers();
                  Collection matching = (Collection)(new ArrayList());
                  for (Sender player : online) {
                     if (punishment.isValidFor(player.getUuidString(), player.getIp(), session.currentTime())) {
                        matching.add(player);
                     }
                  }

                  for (Sender player : (Iterable<Sender>)(List)matching) {
                     Intrinsics.checkNotNullExpressionValue(player, strings[16]);
                     ((Map)newCache).put(player.getUniqueId(), punishment);
                  }
               } while(result.next());
            }
         }

         // The field is reassigned only when the contents differ, so an unchanged reload keeps the
         // existing map instance.
         if (!this.cache.equals(newCache)) {
            this.cache = newCache;
         }

      }
   }

   /**
    * The UUID string is normalized before parsing. Text that still fails UUID.fromString is logged
    * through DebugLogger and leaves the cache unchanged.
    */
   public final void put(@NotNull String uuid, @NotNull Punishment punishment) {
      try {
         ((Map)this.cache).put(UUID.fromString(NameValidator.normalize(uuid)), punishment);
      } catch (IllegalArgumentException e) {
         DebugLogger.logErrorWithDefaults((DebugLogger)this.plugin.getService(DebugLogger.class), e, 0, 2, null);
      }

   }

   public final void refreshMute(@Nullable String name, @Nullable String uuid, @Nullable String ip, @Nullable String server) {
      WelsaRaPlugin plugin = this.plugin;
      // A null uuid throws here. The other values pass through to MuteRefreshTask, whose run is
      // called directly on the calling thread.
      Intrinsics.checkNotNull(uuid);
      (new MuteRefreshTask(plugin, name, uuid, ip, server)).run();
   }

   /**
    * Does nothing when show-info is off in the config or the sender lacks the permission held in
    * the string table.
    */
   public final void showInfo(@NotNull Sender sender, @NotNull Punishment e, @NotNull DatabaseSession db, int position) {
      DebugLogger logger = (DebugLogger)this.plugin.getService(DebugLogger.class);
      PunishmentBroadcaster broadcastPuns = (PunishmentBroadcaster)this.plugin.getService(PunishmentBroadcaster.class);
      if (!logger.getConfig().isShowInfoEnabled()) {
         return;
      }

      if (sender.hasPermission(strings[17])) {
         // Mask 8 makes the helper pass extra = -1, so when position is -1 the step index is the
         // history count minus one. With 3 prior matching actions, the message comes from step 2.
         CharSequence message = getMessageWithDefaults(this, e, db, position, 0, 8, null);
         if (message == null) {
            // Falls back to the generic permanent or temporary info text when no scope step yields
            // a message.
            message = (CharSequence)(e.isPermanent() ? Message.INFO_PERMANENT : Message.INFO_TEMPORARY);
         }

         CharSequence msg = message;
         BaseTask.sendMessage(sender, (CharSequence)broadcastPuns.formatEntry(e, sender, msg, db.currentTime(), db));
      }

   }

   /**
    * Default-argument bridge in which bit 8 of the mask replaces position with -1, meaning the
    * step is derived from history.
    */
   public static void showInfoWithDefaults(PunishmentCache cache, Sender sender, Punishment e, DatabaseSession db, int position, int mask, Object marker) {
      if ((mask & 8) != 0) {
         position = -1;
      }

      cache.showInfo(sender, e, db, position);
   }

   /**
    * Returns null for a null punishment, one whose id is -1, or one that no template scope covers.
    * The default step's message can itself be null, so callers still need a fallback.
    */
   public final CharSequence getMessage(@NotNull Punishment e, @NotNull DatabaseSession db, int position, int extra) {
      DebugLogger logger = (DebugLogger)this.plugin.getService(DebugLogger.class);
      if (e != null && e.getId() != -1) {
         Template scope = logger.getScopes().findScopeOf(e);
         if (scope != null) {
            int index;
            // Without an explicit position, it follows from the punishment history.
            if (position == -1) {
               String uuid = e.getUuid();
               Intrinsics.checkNotNull(uuid);
               // extra shifts the count, so the chosen step is relative to the number of prior
               // matching actions for this UUID and IP.
               index = db.countForAction(scope, uuid, e.getIp()) + extra;
            } else {
               index = position;
            }

            CharSequence message = (CharSequence)scope.getStep(index).getMessage();
            if (message == null) {
               message = (CharSequence)scope.getDefaultStep().getMessage();
            }

            return message;
         }
      }

      return null;
   }

   /**
    * Default-argument bridge in which bit 4 resets position and bit 8 resets extra to -1. Other
    * bits are ignored.
    */
   public static CharSequence getMessageWithDefaults(PunishmentCache cache, Punishment e, DatabaseSession db, int position, int extra, int mask, Object marker) {
      if ((mask & 4) != 0) {
         position = -1;
      }

      if ((mask & 8) != 0) {
         extra = -1;
      }

      return cache.getMessage(e, db, position, extra);
   }

   /**
    * Returns null when the logger reports disabled, when nothing is cached for the UUID, or when
    * the cached mute fails the validity or server-scope check.
    */
   public final Punishment findPunishment(@NotNull UUID uuid, @Nullable String ip, @Nullable String serverName) {
      DebugLogger logger = (DebugLogger)this.plugin.getService(DebugLogger.class);
      DatabaseMigrator migrator = (DatabaseMigrator)this.plugin.getService(DatabaseMigrator.class);
      if (!logger.isEnabled()) {
         return null;
      }

      Punishment punishment = (Punishment)this.cache.get(uuid);
      if (punishment != null) {
         if (punishment.isValidFor(uuid.toString(), ip, migrator.currentTime())) {
            NameUtil matcher = ServerScope.Companion;
            String scope = punishment.getServerScope();
            // A null scope falls back to a default from the string table, and a null server name
            // falls back to the migrator's own server.
            if (scope == null) {
               scope = strings[18];
            }

            String server = serverName;
            if (server == null) {
               server = migrator.getServerName();
            }

            if (matcher.matches(scope, server)) {
               return punishment;
            }
         } else {
            // An entry that fails validity is evicted, while one that is valid but scoped to
            // another server stays cached.
            this.cache.remove(uuid);
         }

         // Reached both for an evicted entry and for a scope mismatch.
         if (logger.isDebug()) {
            logger.debug((Object)(strings[19] + uuid));
         }
      }

      return null;
   }

   /**
    * Leaves the map untouched and only runs a MuteRefreshTask for the given UUID and IP. The task
    * runs only when an online player has exactly that UUID string, and a null uuid is ignored.
    */
   public final void remove(@Nullable String uuid, @Nullable String ip) {
      if (uuid == null) {
         return;
      }

      MuteRefreshTask task = new MuteRefreshTask(this.plugin, null, uuid, ip, null);
      BaseTask base = (BaseTask)task;
      Sender[] players = base.getPlugin().getOnlinePlayers();
      Sender found = null;

      for (Sender it : players) {
         Intrinsics.checkNotNullExpressionValue(it, strings[20]);
         if (Intrinsics.areEqual((Object)it.getUuidString(), (Object)uuid)) {
            found = it;
            break;
         }
      }

      // Only run the update when the player is online.
      if (found != null) {
         task.run();
      }

   }

   /**
    * Only mutes are cached, so other types return false without scanning. Entries that
    * MatchingEntryFilter accepts are removed from the map first, then remove refreshes the
    * affected online player. The result tells whether anything was removed.
    */
   public final boolean removeMatching(@NotNull Punishment e) throws IOException, SQLException {
      if (e.getType() != PunishmentType.MUTE) {
         return false;
      }

      boolean removed = CollectionsKt.removeAll((Iterable)this.cache.entrySet(), (Function1)(new MatchingEntryFilter(e))::apply);
      if (removed) {
         this.remove(e.getUuid(), e.getIp());
      }

      return removed;
   }

   @Override
   public void clear() {
      // Empties the current map in place until a later loadAll rebuilds it.
      this.cache.clear();
   }

   public PunishmentCache(@NotNull WelsaRaPlugin plugin2) {
      super(plugin2);
   }

   /**
    * Fills the string table that the whole class reads by index. The static block runs it at class
    * load, so the table is filled before any method uses it.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -452750968),
              StringDecoder.decode("", 49403044),
              StringDecoder.decode("", 1056276724),
              StringDecoder.decode("", -775481374),
              StringDecoder.decode("", 1589044459),
              StringDecoder.decode("", -1151074526),
              StringDecoder.decode("", 743546874),
              StringDecoder.decode("", 1307573574),
              StringDecoder.decode("", -1686675363),
              StringDecoder.decode("", 1458288797),
              StringDecoder.decode("", 314243875),
              StringDecoder.decode("", 456093611),
              StringDecoder.decode("", -780126769),
              StringDecoder.decode("", 1401178277),
              StringDecoder.decode("", -196643614),
              StringDecoder.decode("", -157771968),
              StringDecoder.decode("", -1740545811),
              StringDecoder.decode("", 2130312979),
              StringDecoder.decode("", 1442197457),
              StringDecoder.decode("", -622065258),
              StringDecoder.decode("", 454627522)};
   }

   static {
      initStrings();
   }
}
