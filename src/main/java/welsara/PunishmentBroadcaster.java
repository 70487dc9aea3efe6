/*
 * Turns punishment records into player-facing text, decides who may punish or is exempt, and sends
 * broadcasts to the console, the sender and online players. start must run first: it fetches the
 * DebugLogger, whose config many branches read, and the DatabaseMigrator, picks SQL template
 * fragments for the configured driver, and schedules an announcement. Text is built by taking a
 * PunishmentCache template through formatEntry and formatTemplateAt, which fill punishment
 * placeholders and then hand the result to PlaceholderFormatter for the viewer. Permission and
 * exemption checks branch on plugin.getMode() values 0, 1 and 2 and fall back to the API returned
 * by getApi when one is present. Shared state includes two concurrent sets, one of sent message
 * keys and one of pending player names, and the last scheduled AnnouncementTask.
 */
package welsara;

import com.zaxxer.hikari.pool.ProxyResultSet;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import lombok.NonNull;

import org.jetbrains.annotations.Nullable;

class PunishmentBroadcaster extends PluginModule {
   /**
    * Row cap of 512; broadcastPunishment passes the same number as a literal limit to
    * listForPlayer.
    */
   protected static final int batchLimit = 512;
   protected DatabaseMigrator migrator;
   protected DebugLogger logger;
   /**
    * Filled by loadCredentials only in mode 0 and reset to null by clear; in mode 0, isPermitted
    * grants an exemption only while this is non-null.
    */
   protected @Nullable Object exemptionPlugin;
   /**
    * Filled by loadCredentials in mode 0, alongside exemptionPlugin.
    */
   protected @Nullable Object cachedObjectB;
   /**
    * This field and the next two are set together by updateTemplates, from the result of
    * DatabaseMigrator.LOCK.usesAlternateTemplates for the driver type.
    */
   protected CharSequence activeClause;
   protected CharSequence historyColumns;
   protected CharSequence templateFooter;
   /**
    * This field and templateSuffix are set together by updateTemplates from a second, independent
    * choice on the driver type.
    */
   protected CharSequence templateSubtitle;
   protected CharSequence templateSuffix;
   /**
    * announce cancels this task before replacing it, so at most one announcement scheduled through
    * announce is pending; start schedules one only while this is null.
    */
   protected @Nullable AnnouncementTask lastAnnouncement;
   protected int messageIndex;
   protected Set hiddenPlayers = Collections.emptySet();
   /**
    * Keys recorded by isRepeatMessage; backed by a ConcurrentHashMap, so adds from several threads
    * need no extra locking.
    */
   protected final Set sentMessageKeys = Collections.newSetFromMap(new ConcurrentHashMap());
   /**
    * Lower-cased names (Locale.ENGLISH); cancelPendingPunish removes a name when it acts on it, so
    * each entry triggers at most once.
    */
   protected final Set pendingPlayers = Collections.newSetFromMap(new ConcurrentHashMap());
   /**
    * Created in start; null until then despite the NonNull mark.
    */
   protected @NonNull PunishmentSession loginSession;
   // the name of the id column of the punishment tables
   private static final String idColumn = StringDecoder.decode("", 0);
   /**
    * Filled once by the static initializer at the end of the class; every strings[n] below indexes
    * this table.
    */
   private static String[] strings;

   /**
    * Only hands the plugin to PluginModule; services are looked up later, in start.
    */
   public PunishmentBroadcaster(WelsaRaPlugin plugin) {
      super(plugin);
   }

   /**
    * Central broadcast path used by the other sendMessage overloads: it may only debug-log, or it
    * sends to the console, the sender, the API dispatcher and online players in turn, with
    * permission choosing which players receive it.
    */
   public void sendMessage(@Nullable Sender sender, @NonNull CharSequence message, @Nullable String permission, boolean skipFixedReason) {
      if(message == null) {
         throw new NullPointerException(strings[0]);
      } else {
         Config cfg = this.logger.getConfig();
         // With warnings off, a call that sets skipFixedReason is only written to the debug log at
         // level 10 and nothing is sent.
         if(!cfg.isWarnIssues() && skipFixedReason) {
            if(this.logger.isLoggable(10)) {
               this.logger.log((Object)(strings[1] + message + strings[2]));
            }

         } else {
            String msgString = message.toString();
            // The server placeholder is filled only when present, so migrator.getServer() is not
            // called for messages that lack it.
            if(msgString.contains(strings[3])) {
               ServerRecord address = this.migrator.getServer();
               msgString = TextReplacer.replace(msgString, strings[4], Message.format(String.valueOf(address)));
            }

            if(cfg.isEchoToConsole()) {
               AbstractCommand.sendMessage(this.plugin.getConsole(), msgString);
            }

            // A console sender is skipped here because the console copy is governed by the echo
            // setting above.
            if(sender != null && !sender.isConsole()) {
               AbstractCommand.sendMessage(sender, msgString);
            }

            // The dispatcher is told before the special-permission check, so listeners see the
            // message even when players do not.
            ApiEventDispatcher.INSTANCE.notifyBroadcast(this.plugin, msgString, permission);
            // This one permission value stops delivery after console, sender and dispatcher, so no
            // online player receives it.
            if(strings[5].equals(permission)) {
               return;
            }

            Sender[] onlinePlayers = this.plugin.getOnlinePlayers();
            // A null permission sends to every online player, with no check and no exclusion of
            // the sender.
            if(permission == null) {
               Sender[] players = onlinePlayers;
               int skip = onlinePlayers.length;

               for(int index = 0; index < skip; ++index) {
                  Sender player = players[index];
                  AbstractCommand.sendMessage(player, msgString);
               }
            } else {
               for(int i = 0; i < onlinePlayers.length; ++i) {
                  Sender player = onlinePlayers[i];
                  // With a permission, the sender is excluded because it was already handled
                  // above, and each player is tested through hasPermission, including its fallback
                  // nodes.
                  if(!player.equals(sender) && this.hasPermission(player, permission)) {
                     AbstractCommand.sendMessage(player, msgString);
                  }
               }
            }

         }
      }
   }

   /**
    * Uses the type's text as the permission filter, so a MessageType chooses which online players
    * receive the message.
    */
   public void sendMessage(@NonNull CharSequence message, @NonNull MessageType type) {
      if(message == null) {
         throw new NullPointerException(strings[6]);
      } else if(type == null) {
         throw new NullPointerException(strings[7]);
      } else {
         this.sendMessage(message, type.getText());
      }
   }

   /**
    * Passes a null sender and skipFixedReason true, so while config warnings are off the message
    * only reaches the debug log.
    */
   public void sendMessage(@NonNull CharSequence message, @Nullable String permission) {
      if(message == null) {
         throw new NullPointerException(strings[8]);
      } else {
         this.sendMessage((Sender)null, message, permission, true);
      }
   }

   /**
    * Decides whether sender may punish the target with the given type; the console is always
    * allowed.
    */
   public boolean checkPermission(Sender sender, PunishmentType type, String targetUuid) {
      if(sender.isConsole()) {
         return true;
      } else {
         Object api;
         // Weight check: when enabled and both users load, it alone decides. With sender weight 20
         // and target weight 20 the sender wins, because the test is >=; with 10 against 20 it
         // returns false.
         if(this.logger.getConfig().isWeightCheckEnabled()) {
            api = this.getApi();
            if(api != null) {
               Object senderUser = LuckPermsHelper.INSTANCE.loadUser(api, sender.getUuidString());
               Object targetUser = LuckPermsHelper.INSTANCE.loadUser(api, targetUuid);
               if(senderUser != null && targetUser != null) {
                  int senderWeight = LuckPermsHelper.INSTANCE.getWeight(api, senderUser);
                  int targetWeight = LuckPermsHelper.INSTANCE.getWeight(api, targetUser);
                  if(senderWeight >= targetWeight) {
                     this.logger.log(1, strings[9] + sender.getName() + strings[10] + senderWeight + strings[11] + targetWeight);
                     return true;
                  }

                  this.logger.log(1, strings[12] + sender.getName() + strings[13] + senderWeight + strings[14] + targetWeight);
                  return false;
               }

               // One of the two users could not be loaded, so the weight check is skipped and the
               // node check below decides.
               this.logger.log(1, strings[15]);
            }
         }

         // When the node check is off, a non-console sender is refused unless the weight check
         // already allowed it.
         if(!this.logger.getConfig().isPermissionCheckEnabled()) {
            this.logger.log(1, strings[16]);
            return false;
         } else {
            // Either a general node or a node ending in the type name, lower-cased with
            // Locale.ENGLISH so that locale rules cannot change the node text, grants the action.
            boolean permitted = sender.hasPermission(strings[17]) || sender.hasPermission(strings[18] + type.name().toLowerCase(Locale.ENGLISH));
            if(permitted && this.logger.isLoggable(1)) {
               this.logger.log((Object)(sender.getName() + strings[19]));
            }

            return permitted;
         }
      }
   }

   /**
    * Checks a general node, then the prefixed node; two specific nodes each have one alternative
    * node, tried only when the first two checks fail.
    */
   public boolean hasPermission(Sender sender, String node) {
      boolean permitted = sender.hasPermission(strings[20]) || sender.hasPermission(strings[21] + node);
      if(!permitted) {
         if(node.equals(strings[22])) {
            permitted = sender.hasPermission(strings[23]);
         } else if(node.equals(strings[24])) {
            permitted = sender.hasPermission(strings[25]);
         }
      }

      return permitted;
   }

   /**
    * Acts only when the lower-cased name was pending; removing it and deactivating the punishment
    * as the console happen together, so a second call for the same name returns false.
    */
   public boolean cancelPendingPunish(DatabaseSession database, Punishment punishment, String name) {
      // The isEmpty test skips lowering the name's case in the common case where nothing is
      // pending.
      if(!this.pendingPlayers.isEmpty() && this.pendingPlayers.remove(name.toLowerCase(Locale.ENGLISH))) {
         Sender console = this.plugin.getConsole();
         database.deactivate(console.getUuidString(), console.getName(), strings[26], punishment, true);
         this.plugin.getLogger().info(strings[27] + name + strings[28]);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Makes two separate choices from the driver type: the active-clause, history-column and footer
    * fragments, then the subtitle and suffix.
    */
   public void updateTemplates(String type) {
      if(DatabaseMigrator.LOCK.usesAlternateTemplates(type)) {
         this.activeClause = strings[29];
         this.historyColumns = strings[30];
         this.templateFooter = strings[31];
      } else {
         this.activeClause = strings[32];
         this.historyColumns = strings[33];
         this.templateFooter = strings[34];
      }

      // The exact-name match is tested before storesUnixTime, so that type gets its own fragments
      // even if it also stores unix time.
      if(type.equals(strings[35])) {
         this.templateSubtitle = strings[36];
         this.templateSuffix = strings[37];
      } else if(DatabaseMigrator.LOCK.storesUnixTime(type)) {
         this.templateSubtitle = strings[38];
         this.templateSuffix = strings[39];
      } else {
         this.templateSubtitle = strings[40];
         this.templateSuffix = strings[41];
      }

   }

   /**
    * Drops the exemption-plugin reference and cancels the announcement but leaves the cancelled
    * task in lastAnnouncement, so a later start skips its initial announce.
    */
   @Override
   public void clear() {
      this.exemptionPlugin = null;
      if(this.lastAnnouncement != null) {
         this.lastAnnouncement.cancel();
      }

   }

   /**
    * Despite the name, it matches key against each online player's getUuidString, exactly and
    * case-sensitively, in a linear scan; returns the first match or null when no one matches.
    */
   public @Nullable Sender getPlayerByName(@NonNull String key) {
      if(key == null) {
         throw new NullPointerException(strings[42]);
      } else {
         Sender[] onlinePlayers = this.plugin.getOnlinePlayers();
         Sender[] players = onlinePlayers;
         int count = onlinePlayers.length;

         for(int index = 0; index < count; ++index) {
            Sender player = players[index];
            if(player.getUuidString().equals(key)) {
               return player;
            }
         }

         return null;
      }
   }

   /**
    * A time of -1 means no end and yields Message.NEVER. Otherwise the local offset is added
    * before formatting: 0 ms plus an offset of 3600000 formats the instant one hour after the
    * epoch.
    */
   public CharSequence formatDate(long timeMillis, boolean isExpiry) {
      // The format is fetched before the -1 test, so a changed date pattern is picked up even by
      // calls that return NEVER.
      Pair format = this.getDateFormat();
      if(timeMillis == -1L) {
         return Message.NEVER;
      } else {
         long offset = this.getTimezoneOffset(isExpiry);
         return ((SimpleDateFormat)format.getSecond()).format(new Date(timeMillis + offset));
      }
   }

   /**
    * The pair holds the pattern string and a SimpleDateFormat; when the pattern no longer equals
    * Message.DATE_PATTERN, the stored pair is removed and fetched again, so the format follows the
    * current pattern.
    */
   private final Pair getDateFormat() {
      Pair format = (Pair)this.logger.getDateFormats().get();
      if(!((String)format.getFirst()).equals(Message.DATE_PATTERN.toString())) {
         this.logger.getDateFormats().remove();
         format = (Pair)this.logger.getDateFormats().get();
      }

      return format;
   }

   /**
    * The -1, -1 arguments ask the cache for the plain template; when it has none, the permanent or
    * temporary default is chosen by the punishment's kind.
    */
   public @NonNull CharSequence buildMessage(@NonNull Punishment punishment, Sender viewer, DatabaseSession database) {
      if(punishment == null) {
         throw new NullPointerException(strings[43]);
      } else {
         CharSequence rawMessage = ((PunishmentCache)this.plugin.getService(PunishmentCache.class)).getMessage(punishment, database, -1, -1);
         if(rawMessage == null) {
            rawMessage = punishment.isPermanent()?Message.PERMANENT_TEXT:Message.TEMPORARY_TEXT;
         }

         return this.formatEntry(punishment, viewer, rawMessage, database.currentTime(), database);
      }
   }

   /**
    * buyamount is passed to the cache as its third argument. actor fills both name slots of
    * applyPlaceholders. The template date comes from the system clock, while the duration fields
    * use database.currentTime().
    */
   public @NonNull CharSequence formatPunishment(@NonNull Punishment punishment, @Nullable String actor, @Nullable String reason, @Nullable String duration, @Nullable String buyprice, int buyamount, DatabaseSession database) {
      if(punishment == null) {
         throw new NullPointerException(strings[44]);
      } else {
         CharSequence rawMessage = ((PunishmentCache)this.plugin.getService(PunishmentCache.class)).getMessage(punishment, database, buyamount, -1);
         if(rawMessage == null) {
            rawMessage = punishment.isPermanent()?Message.PERMANENT_TEXT:Message.TEMPORARY_TEXT;
         }

         Date templateDate = new Date(System.currentTimeMillis());
         String formatted = PlaceholderFormatter.applyPlaceholders(actor, actor, reason, duration, buyprice, templateDate, rawMessage, database);
         return this.formatTemplateAt(punishment, formatted, database.currentTime(), database);
      }
   }

   /**
    * Reads a date column in one of three ways, by result-set kind and storage type; a null or
    * empty value becomes the current time instead of null.
    */
   public java.util.@NonNull Date readDate(@NonNull ResultSet result, @NonNull String column, boolean millisFormat, String dbType) throws SQLException {
      if(result == null) {
         throw new NullPointerException(strings[45]);
      } else if(column == null) {
         throw new NullPointerException(strings[46]);
      } else if(this.isProxyObject(result)) {
         String dateStr = null;

         java.util.Date proxyResult;
         try {
            dateStr = result.getString(column);
            if(dateStr == null || dateStr.isEmpty()) {
               return new java.util.Date();
            }

            proxyResult = ((SimpleDateFormat)DateFormats.INSTANCE.getFormat().get()).parse(dateStr);
         } catch (Exception e) {
            this.logger.logError(e, 0);
            proxyResult = new java.util.Date();
         }

         return proxyResult == null?new java.util.Date():proxyResult;
      } else if(DatabaseMigrator.LOCK.storesUnixTime(dbType) && millisFormat) {
         return new Date(result.getLong(column) * 1000L);
      } else {
         // Any other case reads a JDBC Timestamp through a Calendar set to a fixed zone from the
         // table.
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeZone(TimeZone.getTimeZone(strings[47]));
         Timestamp timestamp = result.getTimestamp(column);
         if(timestamp == null) {
            return new java.util.Date();
         } else {
            calendar.setTime(timestamp);
            return calendar.getTime();
         }
      }
   }

   /**
    * An empty reason selects the NO_REASON template, otherwise REASON_FORMAT; the reason is filled
    * in before the shared punishment placeholders.
    */
   public String formatLine(Punishment punishment, Sender sender, DatabaseSession database) {
      String reason = punishment.getReason().toString();
      String line = (reason.isEmpty()?Message.NO_REASON:Message.REASON_FORMAT).toString();
      line = TextReplacer.replace(line, strings[48], reason);
      return this.formatEntry(punishment, sender, line, database.currentTime(), database);
   }

   /**
    * Finds a display name for whoever issued the punishment: null when the origin is null, a
    * config value for one special origin, the stored name when duplicates are allowed, otherwise a
    * history lookup by UUID.
    */
   public @Nullable String resolveOperatorName(@NonNull DatabaseSession database, @NonNull Punishment punishment) {
      if(database == null) {
         throw new NullPointerException(strings[49]);
      } else if(punishment == null) {
         throw new NullPointerException(strings[50]);
      } else {
         String operatorUuid = punishment.getOrigin();
         if(operatorUuid == null) {
            return null;
         } else if(operatorUuid.equals(strings[51])) {
            // For this origin the value returned is the config's getTimeZone string.
            return this.logger.getConfig().getTimeZone();
         } else {
            String operatorName = punishment.getBannedByName();
            if(this.logger.getConfig().isAllowDuplicate() && operatorName != null) {
               return operatorName;
            } else {
               // A missing history entry gives null rather than an exception.
               HistoryEntry operatorEntry = database.findHistory(operatorUuid);
               return operatorEntry == null?null:operatorEntry.getName();
            }
         }
      }
   }

   /**
    * Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET, so an hour of zone offset plus an
    * hour of summer time gives 7200000 ms. With isLocalTimeForExpiryOnly set, only calls with
    * isExpiry true get the offset; a null logger or local time switched off gives 0.
    */
   public long getTimezoneOffset(boolean isExpiry) {
      if(this.logger != null && (isExpiry || !this.logger.getConfig().isLocalTimeForExpiryOnly()) && this.logger.getConfig().isLocalTimeZone()) {
         Calendar calendar = Calendar.getInstance();
         return (long)(calendar.get(15) + calendar.get(16));
      } else {
         return 0L;
      }
   }

   /**
    * Records the player's history where the mode allows it; for a local event it also refreshes
    * the mute cache and schedules the join-time checks and warning delivery.
    */
   public void broadcastPunishment(String name, @Nullable String ip, String uuid, @Nullable String server, boolean fromSync) {
      String processedUuid = NameValidator.normalize(uuid);
      Config config = this.logger.getConfig();
      PunishmentCache cache = (PunishmentCache)this.plugin.getService(PunishmentCache.class);
      // Apply the action on this server when the mode-specific conditions hold
      boolean flag = !this.plugin.isStopping() && this.plugin.getMode() == 0 && !config.isProxyMode();
      // && binds tighter than ||, so any of three cases runs the task: local mode 0 not stopping
      // and not in proxy mode, or a sync event in mode 1 while online mode is on, or a sync event
      // in mode 2 while the Velocity bridge is enabled.
      if(flag || fromSync && this.plugin.getMode() == 1 && BungeeBridge.INSTANCE.isOnlineMode() || fromSync && this.plugin.getMode() == 2 && VelocityBridge.instance.isEnabled()) {
         (new HistoryRecordTask(this.plugin, name, processedUuid, ip)).run();
      }

      // Sync-originated calls stop here, so the mute refresh and the delayed player checks run
      // only on the server that saw the event.
      if(!fromSync) {
         cache.refreshMute(name, processedUuid, ip, server);
         // The delay of 64 lets the player finish joining before lookups. Any exception inside is
         // passed to migrator.handleError instead of reaching the scheduler.
         plugin.runLater(() -> {
            try {
               // Looks the player up by the normalized UUID; if they left during the delay nothing
               // more happens.
               Sender e = this.getPlayerByName(processedUuid);
               if(e == null) {
                  return;
               }

               // In mode 0, players lacking both nodes have their name, UUID and IP queued; a null
               // IP skips the queue.
               if(this.plugin.getMode() == 0 && !e.hasPermission(strings[135]) && !e.hasPermission(strings[136])) {
                  QueuedEntryFlusher prefix = (QueuedEntryFlusher)this.plugin.getService(QueuedEntryFlusher.class);
                  String database = e.getIp();
                  if(database != null) {
                     prefix.enqueue(name, e.getUuidString(), database);
                  }
               }

               // Holders of this node are told about load errors in the main configuration and in
               // the language configuration.
               if(e.hasPermission(strings[137])) {
                  AbstractConfiguration database1 = this.plugin.getConfiguration();
                  AbstractConfiguration ob = this.logger.getLanguageLoader().getConfig();
                  if(database1.getError() != null) {
                     AbstractCommand.sendMessage(e, Message.WARN_NOTICE);
                  }

                  if(ob != null && ob.getError() != null) {
                     AbstractCommand.sendMessage(e, Message.SECOND_NOTICE);
                  }
               }

               if(!e.hasPermission(strings[138])) {
                  return;
               }

               // The session is closed in the finally block on every path, including the early
               // returns for empty lists.
               DatabaseSession database2 = this.migrator.openDatabase();

               try {
                  // The true flag and the 512 cap are passed as-is to listForPlayer.
                  List entryCount = database2.listForPlayer(e, PunishmentType.WARNING, true, 512);
                  if(entryCount.isEmpty()) {
                     return;
                  }

                  // Drops warnings already marked as warned, so each warning is shown once; when
                  // none remain, setLastSeen is not called.
                  entryCount.removeIf((Predicate<Punishment>)Punishment::isWarned);
                  if(entryCount.isEmpty()) {
                     return;
                  }

                  // Marked only once there is at least one new warning to show.
                  database2.setLastSeen(processedUuid);
                  CharSequence id = PlaceholderFormatter.formatTemplate(e, Message.HISTORY_HEADER, database2);
                  AbstractCommand.sendMessage(e, id);
                  long now = database2.currentTime();
                  Iterator iterator = entryCount.iterator();

                  while(iterator.hasNext()) {
                     Punishment p = (Punishment)iterator.next();
                     CharSequence reason = cache.getMessage(p, database2, -1, -1);
                     if(reason == null) {
                        reason = Message.DEFAULT_REASON;
                     }

                     String formatted = this.formatEntry(p, e, reason, now, database2);
                     AbstractCommand.sendMessage(e, formatted);
                  }

                  int count = entryCount.size();
                  // The last argument chooses between two table strings by count, one for exactly
                  // 1 and one for any other count.
                  this.plugin.getLogger().info(String.format(strings[139], new Object[]{e.getName(), Integer.valueOf(count), count == 1?strings[140]:strings[141]}));
               } finally {
                  if(database2 != null) {
                     database2.close();
                  }

               }

            } catch (Exception ex) {
               this.migrator.handleError(ex);
            }
         }, 64L);
      }

   }

   /**
    * Order matters: the logger must be set before updateTemplates and announce read its config.
    * loadCredentials is deferred to runSync so the plugin lookups run on the sync thread.
    */
   @Override
   public void start() {
      this.logger = (DebugLogger)this.plugin.getService(DebugLogger.class);
      this.logger.start();
      this.loginSession = new PunishmentSession(this.plugin);
      this.updateTemplates(this.logger.getConfig().getDriver());
      this.migrator = (DatabaseMigrator)this.plugin.getService(DatabaseMigrator.class);
      if(this.lastAnnouncement == null) {
         this.announce(strings[52], (CharSequence)null, false);
      }

      (new SyncTask(this.plugin)).run();
      this.plugin.runSync(() -> {
         this.loadCredentials();
      });
   }

   /**
    * Passes the sender's name as executor and the sender's own UUID as the target, so this asks
    * whether the sender is exempt.
    */
   public boolean checkPermissionFor(@NonNull Sender sender, @NonNull PunishmentType type) {
      if(sender == null) {
         throw new NullPointerException(strings[53]);
      } else if(type == null) {
         throw new NullPointerException(strings[54]);
      } else {
         return this.isPermitted(sender.getName(), sender.getUuidString(), type);
      }
   }

   /**
    * Returns true when the target is exempt from the punishment type. Configured exemption entries
    * are tried first, then checks that depend on the mode, then the permission API as a last
    * resort.
    */
   public boolean isPermitted(@NonNull String executor, @NonNull String target, @NonNull PunishmentType type) {
      if(executor == null) {
         throw new NullPointerException(strings[55]);
      } else if(target == null) {
         throw new NullPointerException(strings[56]);
      } else if(type == null) {
         throw new NullPointerException(strings[57]);
      } else {
         String typeName = type.toString();
         String playerName = NameValidator.normalize(target);
         // When Platform is enabled or the exemption check is off, the answer is false and only a
         // log line records why.
         if(!Platform.INSTANCE.isEnabled() && this.logger.getConfig().isExemptionCheckEnabled()) {
            if(this.hasMatchingEntry(executor, playerName, type)) {
               return true;
            } else {
               if(this.logger.isLoggable(1)) {
                  this.logger.log((Object)(executor + strings[59]));
               }

               boolean permitted = false;
               Object api = this.getApi();
               switch(this.plugin.getMode()) {
               case 0:
                  UUID uuid;
                  try {
                     // Mode 0 needs a real UUID; a target that does not parse is logged and
                     // treated as not exempt.
                     uuid = UUID.fromString(playerName);
                  } catch (IllegalArgumentException e) {
                     this.logger.logError(e, 0);
                     return false;
                  }

                  permitted = this.exemptionPlugin != null && PermissionBridge.instance.isExempt(this.plugin, playerName, uuid, typeName, this.exemptionPlugin, this.logger);
                  break;
               case 1:
               case 2:
                  // In modes 1 and 2 an online target is checked by its own nodes; offline targets
                  // are checked through group data only in mode 1, so in mode 2 they stay false
                  // here.
                  Sender sender = this.getPlayerByName(playerName);
                  if(sender != null) {
                     permitted = sender.hasPermission(strings[60]) || sender.hasPermission(strings[61] + typeName);
                  } else if(this.plugin.getMode() == 1) {
                     Iterator aliases = this.logger.getConfig().getExemptGroups().iterator();

                     // Does not stop at the first match; any matching exempt group sets permitted,
                     // and the loop still walks the whole list.
                     while(aliases.hasNext()) {
                        String alias = (String)aliases.next();
                        if(BungeeBridge.INSTANCE.isInGroup(executor, playerName, alias)) {
                           permitted = true;
                        }
                     }

                     permitted = permitted || BungeeBridge.INSTANCE.hasGroupPermission(executor, playerName, strings[62]) || BungeeBridge.INSTANCE.hasGroupPermission(executor, playerName, strings[63] + typeName);
                  }
                  break;
               default:
                  this.logger.log((byte)2, true);
               }

               // The API result is returned directly, so this path skips the final debug log.
               if(!permitted && api != null) {
                  Object user = LuckPermsHelper.INSTANCE.loadUser(api, playerName);
                  if(user != null) {
                     return LuckPermsHelper.INSTANCE.hasPermission(user, strings[64]) || LuckPermsHelper.INSTANCE.hasPermission(user, strings[65] + typeName);
                  }
               }

               if(this.logger.isLoggable(1)) {
                  this.logger.log((Object)(executor + strings[66] + permitted));
               }

               return permitted;
            }
         } else {
            this.logger.log(1, strings[58]);
            return false;
         }
      }
   }

   /**
    * Returns the permission API only when the current mode's platform reports the plugin by this
    * name; an unknown mode or a missing plugin gives null.
    */
   public Object getApi() {
      switch(this.plugin.getMode()) {
      case 0:
         if(BukkitBridge.INSTANCE.findPlugin(strings[67]) != null) {
            return LuckPermsHelper.INSTANCE.getApi();
         }
         break;
      case 1:
         if(BungeeBridge.INSTANCE.findPlugin(strings[68]) != null) {
            return LuckPermsHelper.INSTANCE.getApi();
         }
         break;
      case 2:
         if(VelocityBridge.instance.find(strings[69]) != null) {
            return LuckPermsHelper.INSTANCE.getApi();
         }
      }

      return null;
   }

   /**
    * A HikariCP ProxyResultSet is judged by its toString text, any other object by its class-name
    * prefix; null gives false.
    */
   public boolean isProxyObject(@Nullable Object object) {
      if(object instanceof ProxyResultSet) {
         return object.toString().contains(strings[70]);
      } else {
         return object != null && object.getClass().getName().startsWith(strings[71]);
      }
   }

   // A table of the first layout: its rows have no id column.
   public boolean isLegacySchema(@NonNull ResultSet result) throws SQLException {
      // JDBC column indices start at 1. A result with no columns therefore counts as the first
      // layout.
      ResultSetMetaData meta = result.getMetaData();
      for(int column = 1; column <= meta.getColumnCount(); ++column) {
         if(meta.getColumnLabel(column).equalsIgnoreCase(idColumn)) {
            return false;
         }
      }

      return true;
   }

   /**
    * In mode 0 with relaying on, the text goes out as a plugin message rather than as chat.
    */
   public void sendPlayerMessage(Sender sender, String message) {
      if(this.plugin.getMode() == 0 && this.logger.getConfig().isRelayThroughProxy()) {
         BukkitBridge.INSTANCE.sendPluginMessage(sender, message);
      } else {
         sender.sendMessage(message);
      }

   }

   /**
    * The CharSequence is turned into a String only when the sync task runs, so changes made before
    * then are sent.
    */
   public void scheduleMessage(Sender sender, CharSequence message) {
      this.plugin.runSync(() -> {
         this.sendPlayerMessage(sender, message.toString());
      });
   }

   /**
    * Cancelling first keeps a single pending announcement; a null message is allowed here.
    */
   public void announce(@NonNull String scope, @Nullable CharSequence message, boolean console) {
      if(scope == null) {
         throw new NullPointerException(strings[72]);
      } else {
         if(this.lastAnnouncement != null) {
            this.lastAnnouncement.cancel();
         }

         this.lastAnnouncement = new AnnouncementTask(this.plugin, message, scope, console);
         this.lastAnnouncement.schedule();
      }
   }

   /**
    * Runs the task at once on the calling thread and leaves lastAnnouncement untouched, so a
    * scheduled announcement is not cancelled.
    */
   public void announceNow(@NonNull String scope, @NonNull CharSequence message, boolean console) {
      if(scope == null) {
         throw new NullPointerException(strings[73]);
      } else if(message == null) {
         throw new NullPointerException(strings[74]);
      } else {
         (new AnnouncementTask(this.plugin, message, scope, console)).run();
      }
   }

   /**
    * Sends only while config warnings are on and the sender holds the node; system is passed to
    * the cache as its third argument, and the warning limit replaces its placeholder.
    */
   public void sendSpecialMessage(Sender sender, Punishment punishment, DatabaseSession database, int system) {
      if(this.logger.getConfig().isWarnIssues()) {
         PunishmentCache cache = (PunishmentCache)this.plugin.getService(PunishmentCache.class);
         if(sender.hasPermission(strings[75])) {
            CharSequence messageTemplate = cache.getMessage(punishment, database, system, -1);
            if(messageTemplate == null) {
               messageTemplate = Message.DEFAULT_MESSAGE;
            }

            messageTemplate = TextReplacer.replace(messageTemplate, strings[76], this.logger.getConfig().getWarningLimit());
            String formatted = this.formatEntry(punishment, sender, messageTemplate, database.currentTime(), database);
            AbstractCommand.sendMessage(sender, formatted);
         }
      }

   }

   /**
    * The resolved display name fills the actor slot and the sender's UUID fills the player slot.
    */
   public String buildNoticeFor(CharSequence messageKey, Sender sender) {
      String displayName = DisplayNameResolver.resolveDisplayName(sender);
      String msg = messageKey.toString();
      return this.applyPlaceholders(msg, displayName, sender.getUuidString());
   }

   /**
    * playerName is expected to be a UUID string, because the lookups below match on UUID.
    */
   public String applyPlaceholders(String msg, String actorName, String playerName) {
      // The player placeholder is replaced first; the prefix and suffix defaults come from the
      // table.
      String result = TextReplacer.replace(msg, strings[77], playerName);
      @Nullable String prefixValue = strings[78];
      @Nullable String suffixValue = strings[79];
      // Prefix and suffix are looked up only when a player is given and either placeholder
      // appears, which avoids permission lookups for plain text.
      if(playerName != null && (result.contains(strings[80]) || result.contains(strings[81]))) {
         if(this.plugin.getMode() == 0) {
            Sender player = this.getPlayerByName(playerName);
            if(player != null) {
               prefixValue = PermissionBridge.instance.getPrefix(player.getHandle());
               suffixValue = PermissionBridge.instance.getSuffix(player.getHandle());
            } else if(NameValidator.isUuid(playerName)) {
               try {
                  UUID uuid = UUID.fromString(playerName);
                  prefixValue = PermissionBridge.instance.getPrefix(uuid);
                  suffixValue = PermissionBridge.instance.getSuffix(uuid);
               } catch (IllegalArgumentException e) {
                  this.logger.logError(e, 0);
               }
            }
         } else {
            Pair prefixAndSuffix = PlaceholderFormatter.lookupPrefixAndSuffix(playerName);
            prefixValue = (String)prefixAndSuffix.getFirst();
            suffixValue = (String)prefixAndSuffix.getSecond();
         }
      }

      // A null lookup result, or one equal to this table value, is replaced by the fallback, so
      // the placeholder never becomes the text "null".
      if(prefixValue == null || prefixValue.equals(strings[82])) {
         prefixValue = strings[83];
      }

      if(suffixValue == null || suffixValue.equals(strings[84])) {
         suffixValue = strings[85];
      }

      result = TextReplacer.replace(result, strings[86], Message.format(prefixValue));
      result = TextReplacer.replace(result, strings[87], Message.format(suffixValue));
      // The actor's name is followed by ChatFormat.SUFFIX.
      result = TextReplacer.replace(result, strings[88], actorName + ChatFormat.SUFFIX);
      return result;
   }

   /**
    * Works in two stages: punishment fields are filled by formatTemplateAt, then viewer-specific
    * placeholders by PlaceholderFormatter.formatTemplate.
    */
   public @NonNull String formatEntry(@NonNull Punishment punishment, @NonNull Sender sender, @NonNull CharSequence message, long now, @Nullable DatabaseSession database) {
      if(punishment == null) {
         throw new NullPointerException(strings[89]);
      } else if(sender == null) {
         throw new NullPointerException(strings[90]);
      } else if(message == null) {
         throw new NullPointerException(strings[91]);
      } else {
         CharSequence template = this.formatTemplateAt(punishment, message, now, database);
         return PlaceholderFormatter.formatTemplate(sender, template, database);
      }
   }

   /**
    * Uses the database's clock for now, so durations match the stored times.
    */
   public @NonNull String formatTemplate(@NonNull Punishment p, @NonNull CharSequence template, @NonNull DatabaseSession database) {
      if(p == null) {
         throw new NullPointerException(strings[92]);
      } else if(template == null) {
         throw new NullPointerException(strings[93]);
      } else if(database == null) {
         throw new NullPointerException(strings[94]);
      } else {
         return this.formatTemplateAt(p, template, database.currentTime(), database);
      }
   }

   /**
    * Replaces every punishment placeholder in template; now is the reference time for the elapsed,
    * remaining and expired values.
    */
   public @NonNull String formatTemplateAt(@NonNull Punishment p, @NonNull CharSequence template, long now, @Nullable DatabaseSession database) {
      if(p == null) {
         throw new NullPointerException(strings[95]);
      } else if(template == null) {
         throw new NullPointerException(strings[96]);
      } else if(template.length() == 0) {
         // An empty template returns at once, before the null-database log line.
         return strings[97];
      } else {
         if(database == null) {
            // A missing database is only logged; formatting goes on and the null is passed to
            // PlaceholderFormatter.formatText.
            this.logger.log(0, strings[98]);
         }

         String out = template.toString();
         boolean perm = p.isPermanent();
         String id = p.getOrigin();
         String type = p.getType().name().toLowerCase(Locale.ENGLISH);
         String uuid = p.getUuid();
         String ip = p.getIp();
         CharSequence sequence = this.formatDate(p.getStart(), false);
         String pingRegion = p.getServerOrigin();
         if(pingRegion == null) {
            pingRegion = strings[99];
         }

         CharSequence sequence3 = perm?Message.NEVER:this.formatDate(p.getDateEnd(), false);
         long end = p.getRemovedTime();
         // A removal time of 0 or less means not removed; otherwise it is formatted as an expiry
         // time, so it gets the local offset even in expiry-only mode.
         CharSequence sequence4 = end <= 0L?Message.NONE:this.formatDate(end, true);
         long start = p.getStart();
         long end1 = p.getDateEnd();
         long startDelta = now - start;
         long endDelta = end1 - now;
         // Small adjustments to the remaining duration before it is formatted
         if(startDelta <= 1600L) {
            endDelta += startDelta + 450L;
         }

         if(endDelta < 1000L) {
            endDelta += 999L;
         }

         // An expired punishment shows Message.EXPIRED instead of the adjusted remainder.
         Object obData = p.isExpired(now)?Message.EXPIRED:TimeFormatter.format(DurationUnit.DEFAULT, endDelta, false);
         // The actor and reason fallbacks are written in before applyPlaceholders, so their own
         // placeholders are filled by the later steps.
         out = TextReplacer.replace(out, strings[100], Message.ACTOR_FALLBACK);
         out = TextReplacer.replace(out, strings[101], Message.REASON_FALLBACK);
         out = TextReplacer.replace(out, strings[102], obData);
         // The issuer's stored name, or their online display name, is the actor; the origin id
         // fills the player slot for prefix and suffix.
         out = this.applyPlaceholders(out, this.resolveDisplayName(p.getBannedByName(), id), id);
         out = TextReplacer.replace(out, strings[103], pingRegion);
         out = TextReplacer.replace(out, strings[104], format(uuid));
         out = TextReplacer.replace(out, strings[105], format(ip));
         out = TextReplacer.replace(out, strings[106], sequence);
         out = TextReplacer.replace(out, strings[107], sequence3);
         out = TextReplacer.replace(out, strings[108], sequence4);
         // The start date fills two different placeholders.
         out = TextReplacer.replace(out, strings[109], sequence);
         // The total length is end minus start, independent of now; a permanent punishment shows
         // NEVER.
         out = TextReplacer.replace(out, strings[110], perm?Message.NEVER:TimeFormatter.format(DurationUnit.DEFAULT, p.getDateEnd() - p.getStart(), false));
         out = TextReplacer.replace(out, strings[111], TimeFormatter.format(DurationUnit.DEFAULT, startDelta, false));
         out = TextReplacer.replace(out, strings[112], p.getLabel());
         out = TextReplacer.replace(out, strings[113], format(Boolean.valueOf(perm)));
         out = TextReplacer.replace(out, strings[114], format(Boolean.valueOf(p.isSilent())));
         out = TextReplacer.replace(out, strings[115], format(Boolean.valueOf(p.isIpban())));
         out = TextReplacer.replace(out, strings[116], type);
         out = PlaceholderFormatter.formatText(out, database);
         out = TextReplacer.replace(out, strings[117], format(Boolean.valueOf(p.isRemoved())));
         // The scope is filled only when the placeholder is present and the punishment has a
         // scope; otherwise the placeholder is left as written.
         if(out.contains(strings[118])) {
            String serverKey = p.getServerScope();
            if(serverKey != null) {
               out = TextReplacer.replace(out, strings[119], ServerScope.Companion.orDefault(serverKey));
            }
         }

         // The reason goes in after almost every other replacement, so placeholder-like text
         // inside it is not expanded by the earlier steps.
         out = Message.format(TextReplacer.replace(out, strings[120], p.getReason()));
         // The encoded id is built only when its placeholder appears, which skips the codec for
         // most templates.
         if(out.contains(strings[121])) {
            out = TextReplacer.replace(out, strings[122], ((PunishmentIdCodec)this.logger.getDurationParser().get()).format(p.getId()));
         }

         out = TextReplacer.replace(out, strings[123], Long.valueOf(p.getId()));
         return out;
      }
   }

   /**
    * Null becomes Message.NONE; a value whose text equals one of three table strings is swapped
    * for the matching localized text, and any other value is returned as its string.
    */
   public @Nullable CharSequence format(@Nullable Object obj) {
      if(obj == null) {
         return Message.NONE;
      } else {
         String s = String.valueOf(obj);
         if(s.equals(strings[124])) {
            return Message.TRUE_TEXT;
         } else {
            return s.equals(strings[125])?Message.FALSE_TEXT:(s.equals(strings[126])?Message.NULL_TEXT:s);
         }
      }
   }

   /**
    * Returns true when the same type and name were seen before. A null name or a retry limit of 0
    * or less returns false and records nothing.
    */
   public boolean isRepeatMessage(byte type, @Nullable String n) {
      if(n == null) {
         return false;
      } else if(this.logger.getConfig().getRetryLimit() <= 0) {
         return false;
      } else {
         // type is a byte, so type + 58 is added as a number before the string joins it: type 1
         // and name abc give key 59abc.
         boolean added = !this.sentMessageKeys.add(type + 58 + n);
         if(this.logger.isLoggable(10)) {
            this.logger.log((Object)(strings[127] + n));
         }

         return added;
      }
   }

   /**
    * displayName is used as a UUID key for getPlayerByName; when no matching player is online, or
    * duplicates are not allowed, the configUuid argument is returned as it is.
    */
   private final @Nullable String resolveDisplayName(@Nullable String configUuid, @Nullable String displayName) {
      if(this.logger.getConfig().isAllowDuplicate() && displayName != null) {
         Sender sender = this.getPlayerByName(displayName);
         if(sender != null) {
            return sender.getDisplayName();
         }
      }

      return configUuid;
   }

   /**
    * Only mode 0 looks up the two plugins; in other modes exemptionPlugin stays null.
    */
   private final void loadCredentials() {
      if(this.plugin.getMode() == 0) {
         this.exemptionPlugin = BukkitBridge.INSTANCE.findPlugin(strings[128]);
         this.cachedObjectB = BukkitBridge.INSTANCE.findPlugin(strings[129]);
      }
   }

   /**
    * Scans the configured exemption entries. Each splits at the first separator into at most two
    * parts; the first part must equal p exactly or equal type ignoring case. An entry with no
    * separator covers every punishment type, and one with a separator covers only the type whose
    * name matches its second part, ignoring case.
    */
   private final boolean hasMatchingEntry(@NonNull String type, @NonNull String p, @NonNull PunishmentType t) {
      if(type == null) {
         throw new NullPointerException(strings[130]);
      } else if(p == null) {
         throw new NullPointerException(strings[131]);
      } else if(t == null) {
         throw new NullPointerException(strings[132]);
      } else {
         String n = t.toString();
         String[] disabledCommands = this.logger.getConfig().getExemptions();
         String[] entries = disabledCommands;
         int count = disabledCommands.length;

         for(int index = 0; index < count; ++index) {
            String disabledCommand = entries[index];
            String[] parts = disabledCommand.split(strings[133], 2);
            String group = parts[0];
            if((group.equals(p) || group.equalsIgnoreCase(type)) && (parts.length == 1 || parts[1].equalsIgnoreCase(n))) {
               if(this.logger.isLoggable(1)) {
                  this.logger.log((Object)(type + strings[134]));
               }

               return true;
            }
         }

         return false;
      }
   }

   // Decodes the message, permission and placeholder strings used by this class
   private static final void initStrings() {
      // Every strings[n] use in the class depends on this order, so inserting or removing an entry
      // shifts all later lookups.
      strings = new String[]{StringDecoder.decode("", -1146105043), StringDecoder.decode("", 596327421), StringDecoder.decode("", -615463715), StringDecoder.decode("", -1772554338), StringDecoder.decode("", 718669742), StringDecoder.decode("", -375097655), StringDecoder.decode("", 798353947), StringDecoder.decode("", 577126338), StringDecoder.decode("", 365911931), StringDecoder.decode("", -1842642391), StringDecoder.decode("", -301523075), StringDecoder.decode("", 1513703803), StringDecoder.decode("", -311339736), StringDecoder.decode("", 1715026159), StringDecoder.decode("", 1915216760), StringDecoder.decode("", -370336754), StringDecoder.decode("", 783046630), StringDecoder.decode("", -2075035789), StringDecoder.decode("", 835239013), StringDecoder.decode("", 1100954021), StringDecoder.decode("", -654570867), StringDecoder.decode("", 622519451), StringDecoder.decode("", 1988129841), StringDecoder.decode("", -1374598823), StringDecoder.decode("", 1818778260), StringDecoder.decode("", 1134323378), StringDecoder.decode("", -72964469), StringDecoder.decode("", 1946689694), StringDecoder.decode("", -1777223382), StringDecoder.decode("", 1438158839), StringDecoder.decode("", 198280892), StringDecoder.decode("", 401937053), StringDecoder.decode("", -1186219202), StringDecoder.decode("", 1464366837), StringDecoder.decode("", 206743151), StringDecoder.decode("", 2099511888), StringDecoder.decode("", 400421208), StringDecoder.decode("", -1076321436), StringDecoder.decode("", -653720503), StringDecoder.decode("", 1046983073), StringDecoder.decode("", 457951480), StringDecoder.decode("", -1626395278), StringDecoder.decode("", 1589242332), StringDecoder.decode("", -314472496), StringDecoder.decode("", -1492126958), StringDecoder.decode("", 1244779316), StringDecoder.decode("", -1214351780), StringDecoder.decode("", -2060864089), StringDecoder.decode("", -1948807310), StringDecoder.decode("", -1987250020), StringDecoder.decode("", -1604248826), StringDecoder.decode("", -2060971706), StringDecoder.decode("", 542246364), StringDecoder.decode("", -496336051), StringDecoder.decode("", -792873533), StringDecoder.decode("", 1456525754), StringDecoder.decode("", -119512149), StringDecoder.decode("", 412365114), StringDecoder.decode("", 2015698666), StringDecoder.decode("", -346299436), StringDecoder.decode("", 1204735182), StringDecoder.decode("", 1429785163), StringDecoder.decode("", 2115627674), StringDecoder.decode("", -1396620374), StringDecoder.decode("", 996945577), StringDecoder.decode("", 1293893962), StringDecoder.decode("", -1523801541), StringDecoder.decode("", 1684617404), StringDecoder.decode("", 2052569949), StringDecoder.decode("", 234571615), StringDecoder.decode("", -1421845444), StringDecoder.decode("", 1529369039), StringDecoder.decode("", 1000055362), StringDecoder.decode("", 1853889747), StringDecoder.decode("", -1601121683), StringDecoder.decode("", 1349026757), StringDecoder.decode("", -1154942999), StringDecoder.decode("", 1259066578), StringDecoder.decode("", 681813550), StringDecoder.decode("", 768760294), StringDecoder.decode("", 1371439126), StringDecoder.decode("", -13917780), StringDecoder.decode("", 352483788), StringDecoder.decode("", 784960480), StringDecoder.decode("", -295613749), StringDecoder.decode("", -297858621), StringDecoder.decode("", 1563255898), StringDecoder.decode("", -158613016), StringDecoder.decode("", -719382533), StringDecoder.decode("", 1414965335), StringDecoder.decode("", -452955316), StringDecoder.decode("", -1579042363), StringDecoder.decode("", 1360873590), StringDecoder.decode("", 1654381723), StringDecoder.decode("", -237661173), StringDecoder.decode("", -586228253), StringDecoder.decode("", 859137586), StringDecoder.decode("", 1924151171), StringDecoder.decode("", 2119338226), StringDecoder.decode("", 61840501), StringDecoder.decode("", 971054944), StringDecoder.decode("", 897603089), StringDecoder.decode("", -2053983285), StringDecoder.decode("", -1251105613), StringDecoder.decode("", -2118857935), StringDecoder.decode("", 1108417987), StringDecoder.decode("", 1584795344), StringDecoder.decode("", -322861347), StringDecoder.decode("", -458498271), StringDecoder.decode("", 1959358173), StringDecoder.decode("", -604957403), StringDecoder.decode("", -747051134), StringDecoder.decode("", 1844372683), StringDecoder.decode("", -1785750216), StringDecoder.decode("", -474966159), StringDecoder.decode("", -1337413499), StringDecoder.decode("", -1836550053), StringDecoder.decode("", 2074016067), StringDecoder.decode("", -1765757379), StringDecoder.decode("", -116015701), StringDecoder.decode("", -2093779754), StringDecoder.decode("", -1398347093), StringDecoder.decode("", 1698286772), StringDecoder.decode("", 1062086374), StringDecoder.decode("", 525686596), StringDecoder.decode("", 1107383480), StringDecoder.decode("", 464655653), StringDecoder.decode("", -527899881), StringDecoder.decode("", -965241142), StringDecoder.decode("", 954250707), StringDecoder.decode("", 598092473), StringDecoder.decode("", -1378452526), StringDecoder.decode("", 1725679786), StringDecoder.decode("", -832743695), StringDecoder.decode("", -788026121), StringDecoder.decode("", -1760375716), StringDecoder.decode("", 1654404031), StringDecoder.decode("", -783433334), StringDecoder.decode("", 1879374510), StringDecoder.decode("", 1734085219), StringDecoder.decode("", -889095725), StringDecoder.decode("", -1012121072)};
   }

   static {
      // Runs when the class loads, so the table is filled before any constructor or method can
      // index it.
      initStrings();
   }
}
