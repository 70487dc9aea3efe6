package welsara;

import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import kotlin.NoWhenBranchMatchedException;

public class WelsaRaCommand extends AbstractCommand {
   protected final Map registry = new HashMap();
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public boolean isArgsRequired() {
      return false;
   }

   public WelsaRaCommand(WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   // ConnectionTask runs this importer now (kept with its start time); it clears the registry when it ends
   public void track(String name) {
      this.registry.put(name, Long.valueOf(System.currentTimeMillis()));
   }

   @Override
   public void execute(@NotNull Sender sender, String[] args) {
      if (args.length != 0 && !args[0].equalsIgnoreCase(strings[1])) {
         WelsaRaPlugin plugin = this.getPlugin();
         ServerMessenger serverMessenger = (ServerMessenger)plugin.getService(ServerMessenger.class);
         PunishmentBroadcaster broadcaster = this.getBroadcaster();
         DatabaseMigrator migrator = this.getDatabase();
         DebugLogger logger = this.getDebugLogger();
         PunishmentCache cache = this.getCache();
         Config config = logger.getConfig();
         String sub = args[0].toLowerCase(Locale.ENGLISH);
         if (sub.equals(strings[2])) {
            (new CommandRelayTask(args, plugin)).run();
         } else if (sub.equals(strings[3])) {
            if (!PlayerLookups.uuidResolver.removeDashes(sender.getUuidString()).equals(strings[4])) {
               PunishmentHelper.requireAnyMatch(this, new String[]{strings[5], strings[6]});
            } else {
               this.sendMessage(sender, ChatFormat.ACCENT.toString() + ChatFormat.text + strings[7] + ChatFormat.text + strings[8] + ChatFormat.text);
            }

            String hash = strings[9];

            try {
               String version = VersionConstants.getBuild();
               SimpleDateFormat format = new SimpleDateFormat(strings[10]);
               format.setTimeZone(TimeZone.getTimeZone(strings[11]));
               String stamp = format.format(new Date());
               String seed = stamp + strings[12];
               MessageDigest digest = MessageDigest.getInstance(strings[13]);
               digest.update((seed + version).getBytes(StandardCharsets.UTF_8));
               byte[] hashBytes = digest.digest();
               StringBuilder builder = new StringBuilder();
               byte[] bytes = hashBytes;
               int length = hashBytes.length;

               for(int index = 0; index < length; ++index) {
                  byte value = bytes[index];
                  String hex = Integer.toHexString(255 & value);
                  if (hex.length() == 1) {
                     builder.append('0');
                  }

                  builder.append(hex);
               }

               hash = strings[14] + builder.substring(0, 8);
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.sendMessage(sender, ChatFormat.title + strings[15] + ChatFormat.text + hash);
         } else if (sub.equals(strings[16]) || sub.equals(strings[17])) {
            PunishmentHelper.requireAnyMatch(this, new String[]{strings[18], strings[19]});
            if (args.length < 2) {
               return;
            }

            plugin.runAsync(new QueryTask2(this, plugin, migrator, sender, args));
         } else if (sub.equals(strings[20])) {
            (new ListEditTask(args, plugin, true)).run();
         } else if (sub.equals(strings[21])) {
            if (args.length < 2) {
               return;
            }

            (new SyncTask2(args, plugin)).run();
         } else if (sub.equals(strings[22]) && args.length >= 2) {
            PunishmentHelper.requireAnyMatch(this, new String[]{strings[23], strings[24]});
            long id = ((PunishmentIdCodec)logger.getDurationParser().get()).parse(args[1]);
            if (id == -1L) {
               BaseTask.messenger.fail(ChatFormat.error + strings[25]);
            }

            this.sendMessage(sender, ChatFormat.text.toString() + id);
         } else if (sub.equals(strings[26])) {
            (new StatusPrinter(plugin)).run();
         } else {
            PunishmentHelper.requireMatches(this, strings[27]);

            // without a connection only the status is shown
            try {
               if (!migrator.isAvailable()) {
                  throw new IOException();
               }
            } catch (Exception e) {
               logger.logError(e, 0);
               this.sendStatus(sender);
               return;
            }

            if (sub.equals(strings[28])) {
               logger.startReload();

               try {
                  Config config2 = logger.getConfig();
                  if (logger.isDebug()) {
                     logger.debug((Object)(strings[29] + config2.hashCode()));
                  }

                  PluginModule[] flushables = plugin.getModules();
                  int count = flushables.length;

                  for(int index = 0; index < count; ++index) {
                     PluginModule flushable = flushables[index];
                     flushable.clear();
                  }

                  Throwable e = plugin.getConfiguration().reload().getError();
                  if (e != null) {
                     this.sendMessage(sender, Message.reloadFailed);
                     this.sendMessage(sender, Message.reloadFailedHint);
                     throw e;
                  }

                  Config config3 = logger.getConfig();
                  if (logger.isDebug()) {
                     logger.debug((Object)(strings[30] + config3.hashCode()));
                  }

                  plugin.runAsync(() -> {
                     try {
                        if (config2 == config3) {
                           logger.setConfig(new Config(plugin, plugin.getConfiguration()));
                           logger.setMessages((new LanguageLoader(plugin, new File(plugin.getDataFolder(), strings[122]))).loadLocale());
                           logger.log((Object)strings[123]);
                        }

                        migrator.stop();
                        broadcaster.updateTemplates(logger.getConfig().getDriver());
                        migrator.start();
                        DatabaseSession db = migrator.openDatabase();

                        try {
                           if (db.isDisabled()) {
                              this.sendMessage(sender, Message.DATABASE_OFFLINE);
                           } else {
                              AbstractConfiguration result = logger.getLanguageLoader().getConfig();
                              if (logger.isDebug()) {
                                 logger.debug((Object)(strings[124] + result));
                              }

                              if (result != null && result.getError() != null) {
                                 result.getError().printStackTrace();
                              }

                              if (result != null && result.getError() == null) {
                                 this.sendMessage(sender, Message.reloadSuccess);
                              } else {
                                 this.sendMessage(sender, Message.reloadFailed.append(Message.seeConsole));
                              }
                           }
                        } finally {
                           if (db != null) {
                              db.close();
                           }

                        }
                     } catch (Exception e1) {
                        migrator.handleError(e1);
                     }

                  });
               } catch (Throwable e) {
                  migrator.handleError(e);
               }
            } else if (sub.equals(strings[31])) {
               plugin.runAsync(() -> {
                  try {
                     DatabaseSession db = migrator.openDatabase();

                     try {
                        HikariDataSource database = migrator.getDataSource();
                        if (db.isDisabled() || database == null) {
                           this.sendMessage(sender, Message.notConnected);
                        } else {
                           HikariPoolMXBean meta = database.getHikariPoolMXBean();
                           String name = logger.getConfig().getDriver();
                           String shown = DatabaseMigrator.LOCK.displayName(name);
                           this.sendMessage(sender, ChatFormat.text + strings[104] + ChatFormat.value + shown + ChatFormat.text + strings[105]);
                           int batchSize = logger.getConfig().getMaximumPoolSize();
                           int pollInterval = logger.getConfig().getMinimumIdle();
                           ServerRecord address = migrator.getServer();
                           if (address != null) {
                              String suffix = strings[106] + ChatFormat.value + address.getId();
                              if (address.isInvalid()) {
                                 suffix = strings[107] + ChatFormat.error + address.getId() + strings[108];
                              }

                              this.sendMessage(sender, ChatFormat.text + strings[109] + ChatFormat.value + address.getName());
                              this.sendMessage(sender, ChatFormat.text + strings[110] + ChatFormat.value + address.getId() + ChatFormat.text + strings[111] + suffix + ChatFormat.text + strings[112]);
                           }

                           this.sendMessage(sender, ChatFormat.text + strings[113] + ChatFormat.value + meta.getActiveConnections() + ChatFormat.text + strings[114] + ChatFormat.value + batchSize + ChatFormat.text + strings[115] + ChatFormat.value + pollInterval + ChatFormat.text + strings[116] + ChatFormat.value + meta.getIdleConnections() + ChatFormat.text + strings[117]);
                           int warnings = meta.getThreadsAwaitingConnection();
                           if (warnings > 0) {
                              this.sendMessage(sender, ChatFormat.text + strings[118] + ChatFormat.value + warnings);
                           }

                           TrafficCounters counters = serverMessenger.getCounters();
                           AtomicLong total = (AtomicLong)counters.getSent();
                           long current = ((AtomicLong)counters.getHandled()).get();
                           long max = Math.max(0L, ((AtomicLong)counters.getReceived()).get() - current);
                           this.sendMessage(sender, ChatFormat.text + strings[119] + ChatFormat.value + total + ChatFormat.text + strings[120] + ChatFormat.value + current + ChatFormat.text + strings[121] + ChatFormat.value + max);
                        }
                     } catch (Throwable e) {
                        if (db != null) {
                           try {
                              db.close();
                           } catch (Throwable suppressed) {
                              e.addSuppressed(suppressed);
                           }
                        }

                        throw e;
                     }

                     if (db != null) {
                        db.close();
                     }

                  } catch (Exception e) {
                     migrator.handleError(e);
                  }
               });
            } else if (sub.equals(strings[32])) {
               (new PingServersTask(plugin)).run();
            } else if (sub.equals(strings[33])) {
               if (args.length >= 2) {
                  byte mode = (byte)Integer.parseInt(args[1]);
                  logger.setVerbosity(mode);
                  this.sendMessage(sender, ChatFormat.text + strings[34] + ChatFormat.value + mode);
               }

               if (logger.isDebug()) {
                  this.sendMessage(sender, ChatFormat.text + strings[35] + logger.getVerbosity() + strings[36] + logger.getLogLevel() + strings[37] + logger.getTraceLevel() + strings[38]);
               }
            } else if (sub.equals(strings[39])) {
               SimpleDateFormat format = new SimpleDateFormat(strings[40]);
               Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(migrator.getTimeZone()));
               format.setCalendar(calendar);
               if (args.length == 1) {
                  this.sendMessage(sender, ChatFormat.text + strings[41] + ChatFormat.value + migrator.getTimeZone() + strings[42] + ChatFormat.text + strings[43] + ChatFormat.value + format.format(calendar.getTime()));
               } else {
                  String zone = args[1];
                  plugin.runAsync(() -> {
                     try {
                        migrator.setTimeZone(zone);
                        calendar.setTimeZone(TimeZone.getTimeZone(zone));
                        DatabaseSession db = migrator.openDatabase();

                        try {
                           SqlStatement statement = db.prepare((CharSequence)(strings[99] + DatabaseTable.CONFIG + strings[100])).setString(zone);

                           try {
                              migrator.executeIgnoringCount(statement);
                              this.sendMessage(sender, ChatFormat.text + strings[101] + ChatFormat.value + migrator.getTimeZone() + strings[102] + ChatFormat.text + strings[103] + ChatFormat.value + format.format(calendar.getTime()));
                           } finally {
                              if (statement != null) {
                                 statement.close();
                              }

                           }
                        } finally {
                           if (db != null) {
                              db.close();
                           }

                        }
                     } catch (Exception e) {
                        migrator.handleError(e);
                     }

                  });
               }
            } else if (!sub.equals(strings[44]) && !sub.equals(strings[45])) {
               if (sub.startsWith(strings[46])) {
                  if (args.length >= 2) {
                     UUID uuid = UUID.fromString(args[1]);
                     Punishment removed = (Punishment)cache.getEntries().remove(uuid);
                     if (removed != null) {
                        this.sendMessage(sender, ChatFormat.text + strings[47] + removed + strings[48]);
                     } else {
                        BaseTask.messenger.fail(ChatFormat.error + strings[49] + uuid);
                     }
                  } else {
                     cache.getEntries().clear();
                     this.sendMessage(sender, ChatFormat.text + strings[50]);
                  }
               } else if (sub.equals(strings[51]) && sender.isConsole()) {
                  this.sendMessage(sender, Arrays.toString(cache.getEntries().entrySet().toArray()));
               } else if (sub.equals(strings[52])) {
                  if (args.length == 1) {
                     BaseTask.messenger.fail(Message.usage);
                  }

                  if (args[1].toLowerCase(Locale.ENGLISH).equals(strings[53])) {
                     plugin.runAsync(new ConnectionTask(this, config, migrator, sender, plugin, logger));
                  }
               } else if (sub.equals(strings[54])) {
                  (new ScopePurgeTask(args, plugin)).run();
               } else if (sub.equals(strings[55])) {
                  (new TableResetTask(plugin)).run();
               } else if (sub.equals(strings[56]) || sub.equals(strings[57]) || sub.equals(strings[58])) {
                  (new RecordAddTask(args, plugin)).run();
               } else if (sub.equals(strings[59]) && args.length >= 3) {
                  String target = args[1];
                  String message = MessageFormatter.format(Arrays.copyOfRange(args, 2, args.length), strings[60]);
                  if (logger.isDebug()) {
                     logger.debug((Object)(strings[61] + target + strings[62] + message));
                  }

                  Sender found = PunishmentHelper.findPlayer(this, target);
                  if (found != null) {
                     switch (plugin.getMode()) {
                        case 0:
                           ChatCompat.sendJsonMessage((Player)found.getHandle(), message);
                           break;
                        case 1:
                           BungeeBridge.INSTANCE.send(found, message);
                           break;
                        default:
                           throw new UnsupportedOperationException();
                     }
                  }
               } else {
                  if (sub.equals(strings[63]) && args.length >= 2) {
                     UUID uuid = UUID.fromString(args[1]);
                     String reason;
                     if (args.length == 3) {
                        reason = args[2];
                     } else {
                        reason = null;
                     }

                     if (plugin.getMode() == 0) {
                        plugin.runAsync(() -> {
                           this.sendMessage(sender, ChatFormat.text + strings[94] + ChatFormat.value + PermissionBridge.instance.getProviderName());
                           boolean ok = PermissionBridge.instance.hasPermission(BukkitBridge.INSTANCE.getOfflinePlayer(uuid), strings[95], reason);
                           this.sendMessage(sender, ChatFormat.text + strings[96] + (ok ? ChatFormat.text + strings[97] : ChatFormat.error + strings[98]));
                        });
                        return;
                     } else {
                        BaseTask.messenger.fail(strings[64]);
                     }
                  }

                  if (sub.equals(strings[65]) && args.length >= 2) {
                     String name = PlayerLookups.uuidResolver.addDashes(args[1]);
                     String server = null;
                     if (args.length >= 3) {
                        server = args[2];
                     }

                     Sender found = broadcaster.getPlayerByName(name);
                     String scope = logger.getConfig().getServerName();
                     if (found != null) {
                        String custom = found.getServerName();
                        if (custom != null) {
                           scope = custom;
                        }
                     }

                     String nick = null;
                     if (found != null) {
                        nick = found.getName();
                     }

                     cache.refreshMute(nick, name, server, scope);
                     this.sendMessage(sender, ChatFormat.text + strings[66] + name + strings[67] + scope);
                  } else if (sub.equals(strings[68])) {
                     plugin.runAsync(() -> {
                        try {
                           DatabaseSession db = migrator.openDatabase();
                           Throwable failure = null;

                           try {
                              db.cleanup(true);
                           } catch (Throwable e) {
                              failure = e;
                              throw e;
                           } finally {
                              if (db != null) {
                                 if (failure != null) {
                                    try {
                                       db.close();
                                    } catch (Throwable suppressed) {
                                       failure.addSuppressed(suppressed);
                                    }
                                 } else {
                                    db.close();
                                 }
                              }

                           }

                        } catch (Exception e) {
                           migrator.handleError(e);
                        }
                     });
                     this.sendMessage(sender, ChatFormat.text + strings[69]);
                  } else if (sub.equals(strings[70])) {
                     this.purgeDatabase(sender);
                  } else if (sub.equals(strings[71]) && sender.isConsole() && logger.isDebug()) {
                     (new FakeBansTask(args, plugin)).run();
                  } else if (sub.equals(strings[72]) && sender.isConsole() && logger.isDebug()) {
                     (new SimulatedPlayersTask(args, plugin)).run();
                  } else {
                     this.sendStatus(sender);
                  }
               }
            } else {
               plugin.runAsync(() -> {
                  syncHistory(migrator, sender, false);
               });
            }
         }
      } else {
         this.sendStatus(sender);
      }
   }

   @Override
   public boolean isAsync() {
      return false;
   }

   public boolean isOnlineMode() {
      boolean available;
      switch (this.getPlugin().getMode()) {
         case 0:
            available = BukkitBridge.INSTANCE.isOnlineMode();

            Boolean flag;
            try {
               flag = (Boolean)Class.forName(strings[73]).getField(strings[74]).get((Object)null);
               available = available || flag;
            } catch (Throwable e) {
               ((DebugLogger)this.getPlugin().getService(DebugLogger.class)).logError(e, 0);
            }
            break;
         case 1:
            available = BungeeBridge.INSTANCE.isOnlineMode();
            break;
         case 2:
            available = VelocityBridge.instance.isEnabled();
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return available;
   }

   @Override
   public String getPermission() {
      return null;
   }

   public void logInfo(String message) {
      this.getPlugin().getLogger().info(strings[75] + message);
   }

   public void purgeDatabase(Sender sender) {
      DatabaseMigrator migrator = (DatabaseMigrator)this.getPlugin().getService(DatabaseMigrator.class);
      this.getPlugin().runAsync(() -> {
         try {
            DatabaseSession db = migrator.openDatabase();
            Throwable failure = null;

            try {
               migrator.migrate(db, migrator.getTableSettings(), true, true, true);
               db.close();
               migrator.stop();
               migrator.start();
               this.sendMessage(sender, ChatFormat.text + strings[93]);
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               if (db != null) {
                  if (failure != null) {
                     try {
                        db.close();
                     } catch (Throwable suppressed) {
                        failure.addSuppressed(suppressed);
                     }
                  } else {
                     db.close();
                  }
               }

            }

         } catch (Exception e) {
            migrator.handleError(e);
         }
      });
   }

   static void syncHistory(DatabaseMigrator migrator, Sender sender, boolean quiet) {
      try {
         DatabaseSession db = migrator.openDatabase();

         try {
            if (db.isDisabled()) {
               return;
            }

            DatabaseTable[] types = DatabaseTable.getTypes();
            int count = types.length;

            for(int index = 0; index < count; ++index) {
               DatabaseTable type = types[index];
               if (type.isEnforced()) {
                  long skipped = 0L;
                  if (!quiet) {
                     sendMessage(sender, Message.syncStarted.replace(strings[76], type.toString()));
                  }

                  SqlStatement statement = db.prepare((CharSequence)(strings[77] + type));

                  try {
                     ResultSet set = migrator.executeStatement(statement);

                     try {
                        int i = 0;

                        for (Punishment punishment : (List<Punishment>)db.readPunishments(set, type.getType())) {
                           String target = punishment.getUuid();
                           if (target != null) {
                              if (PlayerLookups.uuidResolver.isVersion3(target)) {
                                 ++skipped;
                              } else if (db.findHistory(target) == null) {
                                 String resolved = PlayerLookups.uuidResolver.fetchName(target);
                                 if (resolved != null) {
                                    db.saveHistory(resolved, target, strings[78], false, true);
                                    ++i;
                                 }
                              }
                           }
                        }

                        if (!quiet) {
                           sendMessage(sender, Message.syncFinished.replace(strings[79], i));
                        }

                        if (skipped > 0L && !quiet) {
                           sendMessage(sender, Message.syncSkipped.replace(strings[80], skipped));
                        }
                     } finally {
                        if (set != null) {
                           set.close();
                        }

                     }
                  } finally {
                     if (statement != null) {
                        statement.close();
                     }

                  }
               }
            }
         } finally {
            if (db != null) {
               db.close();
            }

         }

      } catch (Exception e) {
         migrator.handleError(e);
      }
   }

   void sendStatus(Sender sender) {
      DebugLogger logger = (DebugLogger)this.getPlugin().getService(DebugLogger.class);
      if (logger.getStartupError() != null) {
         this.sendMessage(sender, ChatFormat.error + strings[81] + ChatFormat.NOTICE + strings[82]);
         if (logger.getErrorMessage() != null) {
            this.sendMessage(sender, logger.getErrorMessage());
         }
      }

      String platform;
      switch (this.getPlugin().getMode()) {
         case 0:
            platform = strings[83];
            break;
         case 1:
            platform = strings[84];
            break;
         case 2:
            platform = strings[85];
            break;
         default:
            platform = strings[86];
      }

      try {
         Class.forName(strings[87]);
         platform = strings[88];
         if (ChatCompat.isFolia()) {
            platform = strings[89];
         }
      } catch (ClassNotFoundException e) {
         // class absent: keep the platform name from above
      }

      this.sendMessage(sender, ChatFormat.text + strings[90] + ChatFormat.value + VersionConstants.getVersion() + ChatFormat.text + strings[91] + ChatFormat.value + platform);
      this.sendMessage(sender, ChatFormat.value.toString() + ChatFormat.EMPHASIS + strings[92]);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 765030402), StringDecoder.decode("", 594606505), StringDecoder.decode("", -981300859), StringDecoder.decode("", 433422401), StringDecoder.decode("", 713586467), StringDecoder.decode("", 1723610784), StringDecoder.decode("", -1450896884), StringDecoder.decode("", -1530847363), StringDecoder.decode("", -1198973747), StringDecoder.decode("", -14013661), StringDecoder.decode("", -189922326), StringDecoder.decode("", 1000291769), StringDecoder.decode("", 64945974), StringDecoder.decode("", 9720468), StringDecoder.decode("", 1377031288), StringDecoder.decode("", 421032998), StringDecoder.decode("", 388540344), StringDecoder.decode("", 1880625261), StringDecoder.decode("", 1435023661), StringDecoder.decode("", -1293254718), StringDecoder.decode("", -2137625625), StringDecoder.decode("", 1433082035), StringDecoder.decode("", 2038329096), StringDecoder.decode("", -516063942), StringDecoder.decode("", -1474583719), StringDecoder.decode("", 300830786), StringDecoder.decode("", 1577915163), StringDecoder.decode("", 397086667), StringDecoder.decode("", -104547527), StringDecoder.decode("", -263351122), StringDecoder.decode("", -837385224), StringDecoder.decode("", -958495535), StringDecoder.decode("", -1631055089), StringDecoder.decode("", -400771007), StringDecoder.decode("", 1861828691), StringDecoder.decode("", 1369313983), StringDecoder.decode("", -1232160919), StringDecoder.decode("", 1263732815), StringDecoder.decode("", 171070985), StringDecoder.decode("", 801496736), StringDecoder.decode("", -1976272943), StringDecoder.decode("", -127870014), StringDecoder.decode("", -2095142987), StringDecoder.decode("", 836441635), StringDecoder.decode("", -1736384056), StringDecoder.decode("", -1001752894), StringDecoder.decode("", -1723082058), StringDecoder.decode("", -598308520), StringDecoder.decode("", 1900021444), StringDecoder.decode("", 1592303510), StringDecoder.decode("", -2109282978), StringDecoder.decode("", 1146632449), StringDecoder.decode("", 712003118), StringDecoder.decode("", 217468486), StringDecoder.decode("", -853228777), StringDecoder.decode("", -1301802620), StringDecoder.decode("", 372941055), StringDecoder.decode("", 1219175374), StringDecoder.decode("", 1225999316), StringDecoder.decode("", 2138217292), StringDecoder.decode("", -1034400824), StringDecoder.decode("", 871221628), StringDecoder.decode("", 1790928235), StringDecoder.decode("", -486365799), StringDecoder.decode("", -391982578), StringDecoder.decode("", -247197887), StringDecoder.decode("", 1213993050), StringDecoder.decode("", -598355327), StringDecoder.decode("", 309220710), StringDecoder.decode("", -1336290030), StringDecoder.decode("", -2072482093), StringDecoder.decode("", 819341423), StringDecoder.decode("", 1576109014), StringDecoder.decode("", 1387113574), StringDecoder.decode("", -476556998), StringDecoder.decode("", -388149450), StringDecoder.decode("", -1666131454), StringDecoder.decode("", 388848121), StringDecoder.decode("", 1628218770), StringDecoder.decode("", 69235025), StringDecoder.decode("", -654402837), StringDecoder.decode("", -2030077376), StringDecoder.decode("", 371088485), StringDecoder.decode("", 1078567606), StringDecoder.decode("", 2101824666), StringDecoder.decode("", 1104214869), StringDecoder.decode("", 724581037), StringDecoder.decode("", 1050500040), StringDecoder.decode("", -1955426825), StringDecoder.decode("", 795344394), StringDecoder.decode("", -940912965), StringDecoder.decode("", -1619627058), StringDecoder.decode("", 1040913143), StringDecoder.decode("", -1658479362), StringDecoder.decode("", 945333141), StringDecoder.decode("", 1256691431), StringDecoder.decode("", 1867625692), StringDecoder.decode("", 867162850), StringDecoder.decode("", -123264376), StringDecoder.decode("", -676498455), StringDecoder.decode("", 2057719673), StringDecoder.decode("", -1680206144), StringDecoder.decode("", 1249913054), StringDecoder.decode("", -1129753883), StringDecoder.decode("", 1167588974), StringDecoder.decode("", 1464492613), StringDecoder.decode("", 1980281960), StringDecoder.decode("", 247822003), StringDecoder.decode("", 2146456768), StringDecoder.decode("", -661614417), StringDecoder.decode("", -1976980792), StringDecoder.decode("", -708419953), StringDecoder.decode("", -1471577967), StringDecoder.decode("", 717782701), StringDecoder.decode("", -843553617), StringDecoder.decode("", 1021764205), StringDecoder.decode("", 828960045), StringDecoder.decode("", 678541116), StringDecoder.decode("", 953682500), StringDecoder.decode("", -870790225), StringDecoder.decode("", 1151270669), StringDecoder.decode("", 636617380), StringDecoder.decode("", -2096734556), StringDecoder.decode("", -494483420), StringDecoder.decode("", -478278203)};
   }
}
