package welsara;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jdk7.AutoCloseableKt;

/**
 * Runs schema migrations for the plugin database. A checksum file in the data folder lets a run be
 * skipped when neither the build nor the connection settings have changed.
 */
final class DatabaseMigrator extends Flushable {
   private final Lazy configHolder = new SafeLazy((Function0) new SettingsFactory(this), null);
   private final Lazy repositoryLazy = new SafeLazy((Function0) new RepositoryFactory(this), null);
   private SqlExecutor connectionManager;
   private long timeOffset;
   private ServerAddress[] tables;
   private AtomicLong counter;
   private boolean closed;
   private long lastCheck;
   private long lastCheck2;
   private int databaseVersion;
   private String driverName;
   protected static final int DEFAULT_TIMEOUT;
   private static final String CONNECTION_CLASS_NAME;
   private static final String STATEMENT_CLASS_NAME;
   protected static final DriverFilter DRIVER_FILTER;
   private static String[] strings;

   /**
    * Returns true only when the stored checksum matches and optimize is false. Every other path
    * returns false, whether or not the migration succeeded.
    */
   public final boolean migrate(@NotNull Database2 database, @NotNull TableSettings resources, boolean reset, boolean optimize, boolean skipCheck) {
      try {
         if (reset) {
            // Resetting requires a ready database. The exception thrown here is caught at the
            // outer level and rethrown.
            if (!database.isReady()) {
               throw new IllegalArgumentException(strings[0]);
            }
         }
         DebugLogger handle = (DebugLogger) this.plugin.getService(DebugLogger.class);
         File lastMigrationFile = new File(this.plugin.getDataFolder(), strings[1]);
         // This is the fallback checksum when hashing is unavailable. A timestamp never equals the
         // stored line, so the migration still runs and this value is what gets written
         // afterwards.
         String currentMigrationCheckSum = String.valueOf(currentTime());
         boolean failed = false;
         try {
            // The file is created when missing. On a first run readLine returns null, which never
            // matches, so the migration proceeds.
            File existingFile = FileUtils.createIfMissing(lastMigrationFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(existingFile), CharsetConstants.charset1), 128);
            Throwable readError = null;
            try {
               String lastMigrationCheckSum = reader.readLine();
               Config config = handle.getConfig();
               try {
                  MessageDigest migrationCheckSumDigest = MessageDigest.getInstance(strings[2]);
                  if (migrationCheckSumDigest != null) {
                     migrationCheckSumDigest.reset();
                     // The checksum covers the build and the connection settings
                     String joined = ArraysKt.joinToString(new String[]{VersionConstants.getBuild(), config.getDriver(), config.getAddress(), config.getNodeName(), config.getStorageDir(), config.getTablePrefix(), config.getOptions()},
                             strings[3], "", "", -1, "...", null);
                     byte[] hash = migrationCheckSumDigest.digest(joined.getBytes(CharsetConstants.charset1));
                     migrationCheckSumDigest.reset();
                     currentMigrationCheckSum = Hex.encode(hash, false);
                  }
               } catch (NoSuchAlgorithmException e) {
                  // A missing digest algorithm is logged and reported, but the migration continues
                  // with the timestamp checksum.
                  DebugLogger.logError$default(handle, e, 0, 2, null);
                  String message = e.getMessage();
                  // A null message is replaced so that equals and concatenation below cannot fail.
                  if (message == null) {
                     message = strings[5];
                  }
                  String[] lines;
                  if (message.equals(strings[6])) {
                     lines = new String[]{strings[7]};
                  } else {
                     lines = new String[]{strings[8] + message};
                  }
                  new CommandRunner(handle, lines).run();
               }

               // Nothing changed since the last migration
               if (Intrinsics.areEqual(currentMigrationCheckSum, lastMigrationCheckSum) && !optimize) {
                  handle.log(2, strings[9]);
                  return true;
               }
            } catch (Throwable t) {
               readError = t;
               throw t;
            } finally {
               // Closes the reader. A failure on close is attached to any earlier error instead of
               // replacing it.
               Closeables.closeSuppressed(reader, readError);
            }
         } catch (Exception e) {
            // A read or hash failure does not stop the schema work below. It only prevents the new
            // checksum from being written.
            handleError(e);
            failed = true;
         }

         // Without reset nothing is migrated and the checksum file is left untouched.
         if (reset) {
            try {
               Statement statement = ((SqlDatabase) database).createStatement();
               SchemaUpdater migrator = new SchemaUpdater(this.plugin, database, skipCheck);
               int version;
               try {
                  // Reads one value from the config table. A missing row or an unreadable column
                  // falls back to the current build, so such a database counts as up to date.
                  ResultSet set = QueryExecutor.execute(database.prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.of(new StringBuilder().append(strings[12]).append(strings[11])
                          .append(strings[13]).append(PunishmentType2.CONFIG).toString()), 1))));
                  String value;
                  if (set.next()) {
                     String column;
                     try {
                        column = set.getString(1);
                     } catch (SQLException e) {
                        column = null;
                     }
                     value = column;
                  } else {
                     value = null;
                  }
                  if (value == null) {
                     value = VersionConstants.getBuild();
                  }
                  // A non-numeric value throws NumberFormatException. The SQLException handler
                  // does not catch it, so it reaches the outer handler and marks the run failed.
                  version = Integer.parseInt(value);
               } catch (SQLException e) {
                  DebugLogger.logError$default(handle, e, 0, 2, null);
                  // If the query fails, the version becomes 0, the lowest possible value, so every
                  // version-gated step applies.
                  version = 0;
               }
               this.databaseVersion = version;
               if (handle.isDebug()) {
                  handle.debug(strings[14] + databaseVersion + strings[15] + VersionConstants.getBuild());
               }

               Throwable statementError = null;
               try {
                  // Tables are renamed first, so the existence checks below see the default names.
                  this.syncTables(database, statement);
                  boolean isMySql = Intrinsics.areEqual(handle.getConfig().getDriver(), strings[16]);
                  boolean oldJsonPunishmentTable = database.hasTable(PunishmentType2.BANS);
                  boolean historyPunishmentTable = database.hasTable(PunishmentType2.MUTES);
                  boolean playerNamesTable = database.hasTable(PunishmentType2.WARNINGS);
                  boolean jsonPunishmentTableCreated = database.hasColumn(PunishmentType2.BANS, strings[17], isMySql);
                  boolean namesTableCreated = database.hasColumn(PunishmentType2.WARNINGS, strings[18], isMySql);
                  // The conversion runs only while the history table is absent. Once it has been
                  // created, later runs skip this block.
                  if (!historyPunishmentTable && oldJsonPunishmentTable && jsonPunishmentTableCreated) {
                     statement.execute(buildQuery(PunishmentType2.MUTES, resources).toString());
                     statement.execute(buildQuery(PunishmentType2.WARNINGS, resources).toString());
                     getRepository().punishmentManager = this;

                     // Copy the existing entries into the new tables
                     String fromTable = PrefixedText.of(strings[19] + PunishmentType2.BANS);
                     CharSequence selectColumns = strings[20];
                     // Empty SQL fragments are rejected. The exception aborts the conversion and
                     // is handled at the outer catch.
                     for (CharSequence part : new CharSequence[]{fromTable, selectColumns}) {
                        if (!(part.length() > 0)) {
                           throw new IllegalArgumentException(strings[21]);
                        }
                     }
                     PrefixedText selectQuery = PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(fromTable)).append(strings[22]).append(selectColumns)
                             .toString()));
                     ResultSet rs = statement.executeQuery(selectQuery.toString());
                     Throwable resultError = null;
                     try {
                        if (rs != null && rs.next()) {
                           do {
                              // The stored integer indexes PunishmentType.all(). An out-of-range
                              // value aborts the copy, and rows already saved stay saved.
                              database.savePunishment(database.readPunishment(rs, PunishmentType.all()[rs.getInt(strings[23])]));
                           } while (rs.next());
                        }
                     } catch (Throwable t) {
                        resultError = t;
                        throw t;
                     } finally {
                        AutoCloseableKt.closeFinally(rs, resultError);
                     }

                     String updateTable = PrefixedText.of(strings[24] + PunishmentType2.BANS);
                     CharSequence updateClause = strings[25];
                     // Same empty-fragment guard as for the select.
                     for (CharSequence part : new CharSequence[]{updateTable, updateClause}) {
                        if (!(part.length() > 0)) {
                           throw new IllegalArgumentException(strings[26]);
                        }
                     }
                     PrefixedText updateQuery = PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(updateTable)).append(strings[27]).append(updateClause)
                             .toString()));
                     statement.executeUpdate(updateQuery.toString());
                  }

                  // None of the following alterations run for this one driver.
                  if (!Intrinsics.areEqual(handle.getConfig().getDriver(), strings[28])) {
                     TableSettings snapshot = this.getSnapshot();
                     if (jsonPunishmentTableCreated) {
                        // The column is dropped only when it exists, so a repeated run does not
                        // fail here.
                        statement.execute(PrefixedText.wrap(PrefixedText.appendDrop(PrefixedText.of(strings[29] + PunishmentType2.BANS), strings[30])).toString());
                     }
                     // The names table is altered only when it exists and still lacks the column.
                     // The update fills the new column afterwards.
                     if (playerNamesTable && !namesTableCreated) {
                        statement.execute(PrefixedText.wrap(PrefixedText.append(PrefixedText.of(strings[31] + PunishmentType2.WARNINGS), strings[32])).toString());
                        statement.executeUpdate(PrefixedText.wrap(PrefixedText.set(PrefixedText.of(strings[33] + PunishmentType2.WARNINGS), strings[34])).toString());
                     }
                     // The per-table column pass runs only when skipCheck is set or the old
                     // punishments table exists.
                     if (skipCheck || oldJsonPunishmentTable) {
                        for (PunishmentType2 table : PunishmentType2.all()) {
                           TableSettings tableSettings = snapshot;
                           // Disabled tables queue no column statements, but they still reach the
                           // check after this block.
                           if (table.isEnforced()) {
                              migrator.setType(table);
                              // SERVERS gets only the four columns after this block. Every other
                              // table gets all eight.
                              if (table != PunishmentType2.SERVERS) {
                                 {
                                    NamedValue column = NamedValues.of(strings[35], ServerScopeColumn.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[36]);
                                    // A forced migrator queues the column statements even when the
                                    // column already exists.
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                       Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                       // A column factory may return a single Sql or an array of
                                       // them. Both forms are queued in order.
                                       if (created instanceof Object[]) {
                                          for (Object element : (Object[]) created) {
                                             migrator.getQueries().add((PrefixedText) element);
                                          }
                                       } else {
                                          migrator.getQueries().add((PrefixedText) created);
                                       }
                                    }
                                 }
                                 {
                                    NamedValue column = NamedValues.of(strings[39], ServerOriginColumn.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[40]);
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                       Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                       if (created instanceof Object[]) {
                                          for (Object element : (Object[]) created) {
                                             migrator.getQueries().add((PrefixedText) element);
                                          }
                                       } else {
                                          migrator.getQueries().add((PrefixedText) created);
                                       }
                                    }
                                 }
                                 {
                                    NamedValue column = NamedValues.of(strings[43], SilentColumn.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[44]);
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                       Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                       if (created instanceof Object[]) {
                                          for (Object element : (Object[]) created) {
                                             migrator.getQueries().add((PrefixedText) element);
                                          }
                                       } else {
                                          migrator.getQueries().add((PrefixedText) created);
                                       }
                                    }
                                 }
                                 {
                                    NamedValue column = NamedValues.of(strings[47], TemplateColumn.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[48]);
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                       Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                       if (created instanceof Object[]) {
                                          for (Object element : (Object[]) created) {
                                             migrator.getQueries().add((PrefixedText) element);
                                          }
                                       } else {
                                          migrator.getQueries().add((PrefixedText) created);
                                       }
                                    }
                                 }
                              }
                              {
                                 NamedValue column = NamedValues.of(strings[51], new ServerNameColumn(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[52]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                    Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                    if (created instanceof Object[]) {
                                       for (Object element : (Object[]) created) {
                                          migrator.getQueries().add((PrefixedText) element);
                                       }
                                    } else {
                                       migrator.getQueries().add((PrefixedText) created);
                                    }
                                 }
                              }
                              {
                                 NamedValue column = NamedValues.of(strings[55], new ReasonColumn(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[56]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                    Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                    if (created instanceof Object[]) {
                                       for (Object element : (Object[]) created) {
                                          migrator.getQueries().add((PrefixedText) element);
                                       }
                                    } else {
                                       migrator.getQueries().add((PrefixedText) created);
                                    }
                                 }
                              }
                              {
                                 NamedValue column = NamedValues.of(strings[59], new ExecutorColumn(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[60]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                    Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                    if (created instanceof Object[]) {
                                       for (Object element : (Object[]) created) {
                                          migrator.getQueries().add((PrefixedText) element);
                                       }
                                    } else {
                                       migrator.getQueries().add((PrefixedText) created);
                                    }
                                 }
                              }
                              {
                                 NamedValue column = NamedValues.of(strings[63], new AddressColumn(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[64]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getName(), mySql)) {
                                    Object created = ((QueryFactory) column.getValue()).create(migrator.getType());
                                    if (created instanceof Object[]) {
                                       for (Object element : (Object[]) created) {
                                          migrator.getQueries().add((PrefixedText) element);
                                       }
                                    } else {
                                       migrator.getQueries().add((PrefixedText) created);
                                    }
                                 }
                              }
                           }
                           if (table != PunishmentType2.SYNC && DRIVER_FILTER.matches(handle.getConfig().getDriver()) && databaseVersion <= 680) {
                              PrefixedText.appendConvert(PrefixedText.of(strings[67] + table), snapshot.getDialect().getEncoding());
                           }
                        }
                        // Statements run only if at least one was queued, with a log line before
                        // and after.
                        if (!migrator.getQueries().isEmpty()) {
                           this.plugin.getLogger().info(strings[68]);
                           migrator.apply();
                           this.plugin.getLogger().info(strings[69]);
                        }
                     }
                  }
               } catch (Throwable t) {
                  statementError = t;
                  throw t;
               } finally {
                  // The statement is closed on every path, and a close failure is attached to the
                  // primary error.
                  AutoCloseableKt.closeFinally(statement, statementError);
               }
            } catch (Throwable e) {
               // Any schema failure is handled here and marks the run failed, so the checksum is
               // not saved.
               handleError(e);
               failed = true;
            }
            // Remember the checksum only after a successful run
            if (!failed) {
               try {
                  FileText.writeText$default(lastMigrationFile, currentMigrationCheckSum, null, 2, null);
               } catch (Throwable e) {
                  // A failed write is reported but does not change the result. The next run will
                  // then migrate again.
                  handleError(e);
               }
            }
         }
         return false;
      } catch (Throwable thrown) {
         // Anything not handled above leaves through sneakyThrow, so callers see the original
         // throwable.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Fills defaulted arguments from the mask bits: 4 sets reset to true, 8 sets optimize to false,
    * 16 sets skipCheck to false. Mask 28 therefore means reset=true, optimize=false,
    * skipCheck=false. database and resources have no defaults.
    */
   public static boolean migrate$default(DatabaseMigrator migrator, Database2 database, TableSettings resources, boolean reset, boolean optimize, boolean skipCheck, int mask, Object marker) {
      if ((mask & 4) != 0) {
         reset = true;
      }

      if ((mask & 8) != 0) {
         optimize = false;
      }

      if ((mask & 16) != 0) {
         skipCheck = false;
      }

      return migrator.migrate(database, resources, reset, optimize, skipCheck);
   }

   // Renames tables that still carry a locale-dependent name
   private final void syncTables(Database2 database, Statement statement) throws SQLException {
      for (PunishmentType2 type : PunishmentType2.all()) {
         String table = PunishmentType2.getTableName(type, Locale.getDefault(), false, 2, null);
         String defaultTable = PunishmentType2.getTableName(type, null, false, 3, null);
         // The rename happens only when the two names differ, the default name is free and the
         // locale name exists, so an existing table is never overwritten.
         if (!Intrinsics.areEqual(table, defaultTable) && !database.tableExists(defaultTable) && database.tableExists(table)) {
            this.plugin.getLogger().info(strings[70] + table + strings[71] + defaultTable + '"');
            statement.execute(strings[72] + table + strings[73] + defaultTable);
         }
      }
   }

   /**
    * Wall-clock millis shifted by timeOffset. migrate uses this as its fallback checksum.
    */
   public final long currentTime() {
      return System.currentTimeMillis() + this.timeOffset;
   }
}
