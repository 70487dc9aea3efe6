/*
 * Owns the JDBC connection pool and the database schema. connect(DebugLogger) parses the
 * configured driver specs, loads or downloads the matching driver, builds the connection URL and a
 * HikariCP pool, then marks the instance connected. start() runs scheduleRetry, which, unless
 * LOCK.tryImport takes over, connects and calls execute; execute runs migrate, batches the table
 * definitions, schedules follow-up tasks and registers this server's row. migrate compares a
 * digest of the build and connection settings with one stored in a data-folder file, alters tables
 * only when reset is set, and stores the new digest after a clean run. Callers reach the database
 * through connect(boolean), runTransaction and runAsync, which hand out SqlSession or NoOpSession
 * objects, while refreshServers and findServer keep the servers array and server record in step
 * with the server table. Most failures end in handleError, and the shared dataSource, connected
 * and closing fields tie these paths together.
 */
package welsara;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTransientConnectionException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipException;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Sets up the SQL connection pool for the configured database type.
 */
final class DatabaseMigrator extends PluginModule {

    /**
     * The pool that openConnection, isAvailable and isNearLimit read. It stays null until
     * connect(DebugLogger) builds a HikariDataSource, and stop() closes it and sets it back to
     * null. Because connect sets it to null before trying, a failed connect leaves no pool in
     * place.
     */
    private HikariDataSource dataSource;
    /**
     * Set to true only after connect(DebugLogger) has built the pool, and to false by stop().
     * isAvailable requires it. getQuietFlag returns this same object, so loadDriver's info
     * messages and connect's startup messages are skipped once a connection has been made.
     */
    private AtomicBoolean connected = new AtomicBoolean();

   /**
    * getSettings reads its value through this Lazy. The supplier is a SenderLookup built with this
    * instance; the second SafeLazy argument is null.
    */
   private final Lazy settingsLazy = new SafeLazy((Function0) new SenderLookup(this), null);
   /**
    * Read by getBroadcaster. The supplier is a BroadcasterSupplier built with this instance.
    */
   private final Lazy broadcasterLazy = new SafeLazy((Function0) new BroadcasterSupplier(this), null);

    /**
     * Target of executeStatement, executeBatch, executeQuery, executeUpdateCount and
     * executeIgnoringCount. The constructor sets a plain SqlExecutor; connect(DebugLogger)
     * replaces it with a LockingSqlExecutor for the driver type matched in its first switch case.
     * connect also calls its resolvePath to turn the configured address into the host part of the
     * URL.
     */
    private SqlExecutor connectionManager;

    /**
     * Can return null before the first successful connect, after a failed connect, and after
     * stop().
     */
    public final HikariDataSource getDataSource() {
        return this.dataSource;
    }
    public final DebugLogger getSettings() {
        return (DebugLogger) this.settingsLazy.getValue();
    }
    public final PunishmentBroadcaster getBroadcaster() {
        return (PunishmentBroadcaster) this.broadcasterLazy.getValue();
    }

    /**
     * Stores the offset that currentTime adds to the system clock. With an offset of -2000 and a
     * clock reading of 10_000, currentTime returns 8_000.
     */
    public final void setTimeDrift(long timestamp) { this.timeOffset = timestamp; }

   /**
    * Starts at 0, so currentTime matches System.currentTimeMillis until setTimeDrift is called.
    */
   private long timeOffset;
    /**
     * The row of the server table whose name equals the configured server name. refreshServers
     * sets it, and execute clears it to null before upsertRecord runs a refresh that sets it
     * again.
     */
    private ServerRecord server;

    public final ServerRecord getServer() { return this.server; }

    /**
     * Prefers the server record's toString() and falls back to the configured server name while no
     * matching row has been found or after execute has cleared the record.
     */
    public final String getServerName() {
        ServerRecord server = this.server;
        if (server != null) {
            return server.toString();
        }
        return getSettings().getConfig().getServerName();
    }

    /**
     * Snapshot of every row read by the last completed refreshServers. It starts as an empty array
     * and is replaced as a whole, never changed in place, so findServer and getKnownNames can
     * iterate a stable array.
     */
    private ServerRecord[] servers;
    public final ServerRecord[] getServers() { return this.servers; }

    /**
     * Wall-clock millis of the last completed refresh. refreshServers skips work if it is less
     * than 3000 ms old, unless forced.
     */
    private AtomicLong lastRefresh;
    /**
     * The constructor sets this to true.
     */
    private boolean paused;

    /**
     * Read through getClosing. handleError flips it with compareAndSet so the command it
     * dispatches runs only the first time a matching stack trace appears.
     */
    private final AtomicBoolean closing;
    /**
     * When true, start() returns before connecting and connect(boolean) returns a NoOpSession even
     * if a live connection was obtained.
     */
    private boolean disabled;
    public final boolean isPaused() { return this.paused; }
    public final void setPaused(boolean paused) { this.paused = paused; }
    /**
     * True only when a pool exists, has not been closed and connected is set. connect(boolean)
     * checks this before it hands out a SqlSession.
     */
    public final boolean isAvailable() {
        HikariDataSource pool = this.dataSource;
        return pool != null && !pool.isClosed() && this.connected.get();
    }
    /**
     * Stores its argument directly in disabled. Passing true therefore makes start skip connecting
     * and makes connect(boolean) return NoOpSession objects.
     */
    public final void setReady(boolean ready) { this.disabled = ready; }

    private byte mode;
    public final byte getMode() { return this.mode; }
    public final void setMode(byte mode) { this.mode = mode; }

    private long lastCleanup;
    public final long getLastCleanup() { return this.lastCleanup; }
    public final void setLastCleanup(long timeout) { this.lastCleanup = timeout; }

    private long lastCheck2;
    public final long getLastCheck() { return this.lastCheck2; }
    public final void setLastCheck(long timestamp) { this.lastCheck2 = timestamp; }

   /**
    * Version read from the CONFIG table during a reset migrate. It is 0 when that query fails.
    * migrate compares it with 680 to decide whether isMySql tables get an encoding conversion
    * query.
    */
   private int databaseVersion;
    public final int getSchemaVersion() { return this.databaseVersion; }

    /**
     * A CopyOnWriteArrayList, so runListeners can iterate a stable snapshot while addListener
     * appends from another thread without a ConcurrentModificationException.
     */
    private final List<SqlFunction> listeners = new CopyOnWriteArrayList<>();
    /**
     * Flipped from false to true by the first addListener, so the repeating poll is scheduled only
     * once.
     */
    private final AtomicBoolean polling = new AtomicBoolean();

    /**
     * Defaults to strings[671] in the constructor. Only the setter changes it afterwards.
     */
    private String timeZone;
    public final String getTimeZone() { return this.timeZone; }
    public final void setTimeZone(@NotNull String value) { this.timeZone = value; }

    /**
     * Returns null when there is no pool, when the pool is closed, or when getConnection throws;
     * the SQLException goes to handleError rather than to the caller. A non-null result is a
     * pooled connection that the caller must close to return it to the pool.
     */
    public final Connection openConnection() {
        Connection connection = null;
        try {
            HikariDataSource pool = this.dataSource;
            if (pool != null) {
                if (!pool.isClosed()) {
                    connection = pool.getConnection();
                }
            }
        } catch (SQLException e) {
            handleError(e);
        }
        return connection;
    }

    /**
     * Chooses by the plugin's mode. Mode 0 gives null, and modes 1 and 2 give the sender's server
     * name. Any other mode throws NoWhenBranchMatchedException, so a new mode value needs its own
     * case here.
     */
    public final String getQueryText(@NotNull Sender callback) {
        switch (this.plugin.getMode()) {
            case 0: return null;
            case 1:
            case 2: return callback.getServerName();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * True only when sync is enabled in the config and refreshServers has found a server record
     * that reports itself valid. While the record is null, for example just after execute clears
     * it, the answer is false.
     */
    public final boolean isSessionActive() {
        if (getSettings().getConfig().isSyncEnabled()) {
            ServerRecord server = this.server;
            if (server != null) {
                if (server.isValid()) { return true; }
            }
        }
        return false;
    }

    /**
     * Only sets up state; no connection is opened until start() or connect(DebugLogger) runs.
     */
    public DatabaseMigrator(@NotNull WelsaRaPlugin config) {
        super(config);
        // A plain SqlExecutor until connect(DebugLogger) chooses otherwise for its locking driver
        // type.
        connectionManager = new SqlExecutor(config);
        // An empty array rather than null, so findServer and getKnownNames work before the first
        // refresh.
        servers = new ServerRecord[0];
        // A timestamp of 0 means the first refreshServers call is never throttled.
        lastRefresh = new AtomicLong(0L);
        paused = true;
        closing = new AtomicBoolean(false);
        timeZone = strings[671];
    }

   /**
    * Checks whether the schema is current and, when reset is true, changes it. Every call compares
    * a digest of the build and connection settings with the last stored one, and returns true at
    * once if they match and optimize is false. With reset false, that check is all it does, and
    * false means the digest changed or could not be read. With reset true and a changed digest, it
    * renames locale-named tables, splits and copies punishment data, adds missing columns through
    * SchemaUpdater, and stores the new digest if nothing failed. It then returns false whatever
    * the outcome.
    */
   public final boolean migrate(@NotNull DatabaseSession database, @NotNull TableSettings resources, boolean reset, boolean optimize, boolean skipCheck) {
      try {
         // A reset against a disabled session is refused with IllegalArgumentException. The outer
         // catch passes it on unchanged, so the caller sees it.
         if (reset) {
            if (database.isDisabled()) {
               throw new IllegalArgumentException(strings[0]);
            }
         }
         DebugLogger handle = (DebugLogger) this.plugin.getService(DebugLogger.class);
         // Holds a single line: the hex digest from the last successful reset run.
         File lastMigrationFile = new File(this.plugin.getDataFolder(), strings[1]);
         // This timestamp is kept only if the digest cannot be computed. Such a value will not
         // normally equal the stored line, so the migration is not skipped.
         String currentMigrationCheckSum = String.valueOf(currentTime());
         boolean failed = false;
         try {
            // The file is created if it does not exist. An empty file makes readLine return null,
            // which can never equal the computed digest.
            File existingFile = FileUtils.createIfMissing(lastMigrationFile);
            // A 128-character buffer is enough, because only the first line is read.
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
                     String joined = ArraysKt.joinToString(new String[]{VersionConstants.getBuild(), config.getDriver(), config.getAddress(), config.getDatabaseName(), config.getUsername(), config.getUrlParameters(), config.getCharset()},
                             strings[3], "", "", -1, "...", null);
                     // The joined text is encoded with CharsetConstants.charset1 before hashing,
                     // so the same settings always produce the same bytes.
                     byte[] hash = migrationCheckSumDigest.digest(joined.getBytes(CharsetConstants.charset1));
                     migrationCheckSumDigest.reset();
                     // The digest is stored and compared as a hex string. This is the same form
                     // that is later written to lastMigrationFile.
                     currentMigrationCheckSum = HexFormat.of().formatHex(hash);
                  }
               } catch (NoSuchAlgorithmException e) {
                  DebugLogger.logErrorWithDefaults(handle, e, 0, 2, null);
                  String message = e.getMessage();
                  // A null message is replaced by strings[5] so the equality check and
                  // concatenation below cannot throw.
                  if (message == null) {
                     message = strings[5];
                  }
                  String[] lines;
                  // One known message gets the fixed text strings[7]. Any other message is shown
                  // after the strings[8] prefix.
                  if (message.equals(strings[6])) {
                     lines = new String[]{strings[7]};
                  } else {
                     lines = new String[]{strings[8] + message};
                  }
                  new LogMessage(handle, lines).run();
               }

               // Nothing changed since the last migration
               if (Intrinsics.areEqual(currentMigrationCheckSum, lastMigrationCheckSum) && !optimize) {
                  handle.log(2, strings[9]);
                  return true;
               }
            } catch (Throwable t) {
               // The failure is kept so the close in the finally block can be given it, and it is
               // then rethrown to the catch below.
               readError = t;
               throw t;
            } finally {
               Closeables.closeSuppressed(reader, readError);
            }
         } catch (Exception e) {
            handleError(e);
            failed = true;
         }

         // Everything from here to the digest write runs only for a reset. Without it, the method
         // skips to return false.
         if (reset) {
            try {
               // The session must be a SqlSession for this cast. Any other kind throws
               // ClassCastException, which the catch around this block hands to handleError.
               Statement statement = ((SqlSession) database).createStatement();
               // Collects the ALTER queries added by the column blocks below. It is built with
               // skipCheck and applied only once all tables have been visited.
               SchemaUpdater migrator = new SchemaUpdater(this.plugin, database, skipCheck);
               int version;
               try {
                  // Reads at most one row (limit 1) from the CONFIG table. Its first column holds
                  // the stored schema version as text.
                  ResultSet set = QueryExecutor.execute(database.prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.of(new StringBuilder().append(strings[12]).append(strings[11])
                          .append(strings[13]).append(DatabaseTable.CONFIG).toString()), 1))));
                  String value;
                  if (set.next()) {
                     String column;
                     try {
                        // A column that cannot be read is treated like a missing row, so the build
                        // number is used instead.
                        column = set.getString(1);
                     } catch (SQLException e) {
                        column = null;
                     }
                     value = column;
                  } else {
                     value = null;
                  }
                  // With no stored version, the current build is assumed, so a database without a
                  // CONFIG row is treated as up to date for the check at 451. A value that is not
                  // numeric makes parseInt throw NumberFormatException, which reaches handleError
                  // below.
                  if (value == null) {
                     value = VersionConstants.getBuild();
                  }
                  version = Integer.parseInt(value);
               } catch (SQLException e) {
                  DebugLogger.logErrorWithDefaults(handle, e, 0, 2, null);
                  version = 0;
               }
               // Stored in the field so getSchemaVersion reports the version seen by this
               // migration.
               this.databaseVersion = version;
               if (handle.isDebug()) {
                  handle.debug(strings[14] + databaseVersion + strings[15] + VersionConstants.getBuild());
               }

               Throwable statementError = null;
               try {
                  // The rename runs first so that the hasTable and hasColumn checks below see the
                  // tables under their default names.
                  this.syncTables(database, statement);
                  boolean isMySql = Intrinsics.areEqual(handle.getConfig().getDriver(), strings[16]);
                  // These flags are computed once, before any table is created or altered, so the
                  // later branches act on the state as it was when the migration began.
                  boolean oldJsonPunishmentTable = database.hasTable(DatabaseTable.BANS);
                  boolean historyPunishmentTable = database.hasTable(DatabaseTable.MUTES);
                  boolean playerNamesTable = database.hasTable(DatabaseTable.WARNINGS);
                  boolean jsonPunishmentTableCreated = database.hasColumn(DatabaseTable.BANS, strings[17], isMySql);
                  boolean namesTableCreated = database.hasColumn(DatabaseTable.WARNINGS, strings[18], isMySql);
                  // Runs when the MUTES table does not exist yet, BANS exists and BANS still has
                  // the column strings[17]. It creates MUTES and WARNINGS from buildQuery, copies
                  // every BANS row through database.insert, then updates BANS.
                  if (!historyPunishmentTable && oldJsonPunishmentTable && jsonPunishmentTableCreated) {
                     statement.execute(buildQuery(DatabaseTable.MUTES, resources).toString());
                     statement.execute(buildQuery(DatabaseTable.WARNINGS, resources).toString());

                     // Copy the existing entries into the new tables
                     String fromTable = PrefixedText.of(strings[19] + DatabaseTable.BANS);
                     // Both fragments must be non-empty. An empty one makes the loop below throw
                     // IllegalArgumentException with strings[21] before any query is sent.
                     CharSequence selectColumns = strings[20];
                     for (CharSequence part : new CharSequence[]{fromTable, selectColumns}) {
                        if (!(part.length() > 0)) {
                           throw new IllegalArgumentException(strings[21]);
                        }
                     }
                     PrefixedText selectQuery = PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(fromTable)).append(strings[22]).append(selectColumns)
                             .toString()));
                     // Each row is decoded as the punishment type found at index strings[23] in
                     // PunishmentType.all(). An index outside that array throws, and the outer
                     // catch sends the error to handleError and sets failed.
                     ResultSet rs = statement.executeQuery(selectQuery.toString());
                     Throwable resultError = null;
                     try {
                        if (rs != null && rs.next()) {
                           do {
                              database.insert(database.readPunishment(rs, PunishmentType.all()[rs.getInt(strings[23])]));
                           } while (rs.next());
                        }
                     } catch (Throwable t) {
                        resultError = t;
                        throw t;
                     } finally {
                        // Closes the result set even when a row fails to insert, passing along the
                        // error that is already on its way out.
                        AutoCloseableKt.closeFinally(rs, resultError);
                     }

                     // Runs after the copy, so the rows have already been inserted through
                     // database.insert before BANS is updated.
                     String updateTable = PrefixedText.of(strings[24] + DatabaseTable.BANS);
                     CharSequence updateClause = strings[25];
                     for (CharSequence part : new CharSequence[]{updateTable, updateClause}) {
                        if (!(part.length() > 0)) {
                           throw new IllegalArgumentException(strings[26]);
                        }
                     }
                     PrefixedText updateQuery = PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(updateTable)).append(strings[27]).append(updateClause)
                             .toString()));
                     // Uses executeUpdate because the returned count is ignored and no rows are
                     // expected back.
                     statement.executeUpdate(updateQuery.toString());
                  }

                  // For the driver named strings[28], every step from here on is skipped,
                  // including the column pass and the encoding conversion.
                  if (!Intrinsics.areEqual(handle.getConfig().getDriver(), strings[28])) {
                     // Taken once and shared by every column mapper, so all tables in this pass
                     // use the same dialect and charset.
                     TableSettings snapshot = this.getTableSettings();
                     // The flag was read before the copy, so the column strings[17] is dropped
                     // from BANS whenever it was present at the start, whether or not the copy
                     // ran.
                     if (jsonPunishmentTableCreated) {
                        statement.execute(PrefixedText.wrap(PrefixedText.appendDrop(PrefixedText.of(strings[29] + DatabaseTable.BANS), strings[30])).toString());
                     }
                     // WARNINGS exists but lacks the column strings[18]: the column is added, and
                     // then the update fills it for the rows already there.
                     if (playerNamesTable && !namesTableCreated) {
                        statement.execute(PrefixedText.wrap(PrefixedText.append(PrefixedText.of(strings[31] + DatabaseTable.WARNINGS), strings[32])).toString());
                        statement.executeUpdate(PrefixedText.wrap(PrefixedText.set(PrefixedText.of(strings[33] + DatabaseTable.WARNINGS), strings[34])).toString());
                     }
                     // The per-column pass runs only when skipCheck is set or the BANS table
                     // exists. Without either, no ALTER queries are collected.
                     if (skipCheck || oldJsonPunishmentTable) {
                        // Only enforced tables get the column blocks. The encoding check after
                        // them looks at every table.
                        for (DatabaseTable table : DatabaseTable.all()) {
                           TableSettings tableSettings = snapshot;
                           if (table.isEnforced()) {
                              // Sets the table that the column checks and mappers below work on;
                              // getType reads it back.
                              migrator.setType(table);
                              if (table != DatabaseTable.SERVERS) {
                                 {
                                    // The pattern for each block: a column name paired with an
                                    // SqlFunction. If migrator.isForced() or the column is
                                    // missing, the function is applied to the table type; an
                                    // Object[] result adds each element and any other result is
                                    // added as one PrefixedText. The first four blocks skip the
                                    // SERVERS table.
                                    Pair column = new Pair(strings[35], LabelQueryFunction.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[36]);
                                    // hasColumn receives the mySql flag for the configured driver.
                                    // When isForced is true, the column check is skipped and the
                                    // queries are always added.
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                       Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
                                       // The mapper can return several queries for one column;
                                       // each becomes a separate entry and runs in the order
                                       // given.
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
                                    // Same pattern, with KeyFormatter supplying the queries for
                                    // column strings[39].
                                    Pair column = new Pair(strings[39], KeyFormatter.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[40]);
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                       Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                                    // Same pattern, with KeyedFunction supplying the queries for
                                    // column strings[43].
                                    Pair column = new Pair(strings[43], KeyedFunction.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[44]);
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                       Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                                    // Same pattern, with KeyedFunctionB supplying the queries for
                                    // column strings[47]. This is the last block that excludes
                                    // SERVERS.
                                    Pair column = new Pair(strings[47], KeyedFunctionB.INSTANCE);
                                    boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[48]);
                                    if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                       Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                                 // From this block on, SERVERS is included. These mappers are
                                 // built with the shared settings snapshot because their output
                                 // depends on the dialect.
                                 Pair column = new Pair(strings[51], new ScriptQueryMapper(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[52]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                    Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                                 // Same pattern, with ArrayQueryMapper producing the queries for
                                 // column strings[55].
                                 Pair column = new Pair(strings[55], new ArrayQueryMapper(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[56]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                    Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                                 // Same pattern, with HashPairFunction producing the queries for
                                 // column strings[59].
                                 Pair column = new Pair(strings[59], new HashPairFunction(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[60]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                    Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                                 // Same pattern, with DriverTypeResolver producing the queries for
                                 // column strings[63].
                                 Pair column = new Pair(strings[63], new DriverTypeResolver(tableSettings));
                                 boolean mySql = Intrinsics.areEqual(migrator.getHandle().getConfig().getDriver(), strings[64]);
                                 if (migrator.isForced() || !migrator.getDatabase().hasColumn(migrator.getType(), (String) column.getFirst(), mySql)) {
                                    Object created = ((SqlFunction) column.getSecond()).apply(migrator.getType());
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
                           // Applies to any table but SYNC on an isMySql driver whose stored
                           // version is 680 or lower. At version 680 the conversion to the dialect
                           // encoding is queued; at 681 it is not. This check sits outside the
                           // isEnforced block, so tables without enforced columns can still be
                           // converted.
                           if (table != DatabaseTable.SYNC && LOCK.isMySql(handle.getConfig().getDriver()) && databaseVersion <= 680) {
                              migrator.getQueries().add(PrefixedText.wrap(PrefixedText.appendConvert(PrefixedText.of(strings[67] + table), snapshot.getDialect().getEncoding())));
                           }
                        }
                        // The queries run only when at least one was collected, and the two log
                        // lines bracket the run so an interruption shows up in the log.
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
                  // Closes the statement whether or not the pass completed.
                  AutoCloseableKt.closeFinally(statement, statementError);
               }
            } catch (Throwable e) {
               handleError(e);
               failed = true;
            }
            // Remember the checksum only after a successful run
            if (!failed) {
               try {
                  FilesKt.writeText(lastMigrationFile, currentMigrationCheckSum, Charsets.UTF_8);
               } catch (Throwable e) {
                  handleError(e);
               }
            }
         }
         // A reset run returns false whether it succeeded or not. Only the early return on an
         // unchanged digest gives true.
         return false;
      } catch (Throwable thrown) {
         // Throws the caught throwable as it is, without wrapping it, so checked exceptions reach
         // callers that don't declare them.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Fills default arguments for the bits set in mask: bit 4 sets reset to true, bit 8 sets
    * optimize to false and bit 16 sets skipCheck to false. execute passes 28 (4+8+16), so it runs
    * a real reset. connect passes 24 (8+16), which keeps its reset false and gives a digest check
    * only.
    */
   public static boolean migrate$default(DatabaseMigrator migrator, DatabaseSession database, TableSettings resources, boolean reset, boolean optimize, boolean skipCheck, int mask, Object marker) {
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
   private final void syncTables(DatabaseSession database, Statement statement) throws SQLException {
      // Compares each table's name under the default locale with its locale-free name. A rename
      // happens only when the two differ, no table has the default name yet and one with the
      // locale name exists, so running it twice does nothing the second time.
      for (DatabaseTable type : DatabaseTable.all()) {
         String table = DatabaseTable.getTableName(type, Locale.getDefault(), false, 2, null);
         String defaultTable = DatabaseTable.getTableName(type, null, false, 3, null);
         if (!Intrinsics.areEqual(table, defaultTable) && !database.hasTableNamed(defaultTable) && database.hasTableNamed(table)) {
            this.plugin.getLogger().info(strings[70] + table + strings[71] + defaultTable + '"');
            // Renames through the plain statement passed in. A failure throws SQLException into
            // migrate's reset catch.
            statement.execute(strings[72] + table + strings[73] + defaultTable);
         }
      }
   }

   public final long currentTime() {
      // Adds the drift set by setTimeDrift. refreshServers throttles on the raw
      // System.currentTimeMillis, not on this value.
      return System.currentTimeMillis() + this.timeOffset;
   }

    @Override
    public void stop() {
        // Runs when the module stops. Queued entries are flushed first, because the pool they need
        // is closed in the finally block.
        QueuedEntryFlusher entries = (QueuedEntryFlusher) plugin.getService(QueuedEntryFlusher.class);

        try {
            if (!entries.getEntries().isEmpty()) {
                // force is true so connect does not raise its primary-thread AssertionError in
                // mode 0 during shutdown.
                runTransaction(true, new BroadcastEntriesAction(entries));
            }
        } finally {
            // Cleared before the close, so isAvailable reports false while the pool is shutting
            // down. The finally block closes and releases the pool even if the flush throws.
            connected.set(false);
            HikariDataSource current = dataSource;
            if (current != null) {
                current.close();
            }
            dataSource = null;
        }
    }

    public final ResultSet executeStatement(@NotNull SqlStatement statement) {
        // Executes through whichever executor connect(DebugLogger) last chose, so the locking
        // variant applies to every delegate below.
        return connectionManager.execute(statement);
    }

    public final int[] executeBatch(@NotNull Statement statement)
            throws SQLException {
        return connectionManager.executeBatch(statement);
    }

    public final ResultSet executeQuery(@NotNull SqlStatement statement) {
        return connectionManager.executeQuery(statement);
    }

    public final int executeUpdateCount(@NotNull SqlStatement statement) {
        return connectionManager.executeUpdate(statement);
    }

    public final ResultSet executeIgnoringCount(@NotNull SqlStatement statement) {
        // The update count is thrown away. Callers get the shared instance from
        // EmptyResultSetHolder.getInstance() instead of a result of their own.
        connectionManager.executeUpdate(statement);
        return EmptyResultSetHolder.getInstance();
    }

    /**
     * Parses each configured driver spec into a DriverSpec: the pattern in strings[74] splits it
     * into at most 5 parts (name, URL, condition, prefix, order). Only parts 0 and 1 are required;
     * a spec with one part throws ArrayIndexOutOfBoundsException. A three-part spec gives a null
     * prefix and a null order, and its condition is used unchanged.
     */
    public final List loadDrivers(@NotNull DebugLogger handle) {
        String[] tablePair = handle.getConfig().getDriverSpecs();
        Collection references = new ArrayList<>(tablePair.length);

        for (String table : tablePair) {
            Collection split = (Collection) new Regex(strings[74]).split((CharSequence) table, 5);
            String[] parts = (String[]) split.toArray(new String[0]);
            if (handle.isDebug()) {
                handle.debug((Object) (strings[76] + Arrays.toString(parts)));
            }

            // getOrNull returns null for an index past the end, so missing optional parts become
            // null rather than failing.
            String condition = (String) ArraysKt.getOrNull(parts, 2);
            String prefix = (String) ArraysKt.getOrNull(parts, 3);
            // When a prefix is given, each strings[77] placeholder in the condition is replaced
            // with it. A null condition stays null.
            if (prefix != null) {
                condition = condition != null ? StringsKt.replace(condition, strings[77], prefix, false) : null;
            }

            String order = (String) ArraysKt.getOrNull(parts, 4);
            // Lowercased with Locale.ENGLISH so the result does not depend on the JVM's default
            // locale. findByName compares against this lowercased form.
            String name = parts[0].toLowerCase(Locale.ENGLISH);
            references.add(new DriverSpec(name, parts[1], condition, prefix, order));
        }

        return (List) references;
    }

    /**
     * Looks up a server by id in the current snapshot. On a miss it logs the
     * NoSuchElementException and, if allowRetry is set, refreshes and searches once more with
     * allowRetry false, so one call triggers at most one refresh. It returns null if the second
     * search also misses or retry is off.
     */
    public final ServerRecord findServer(@NotNull DatabaseSession sqlDatabase, long entryId, boolean allowRetry) {
        try {
            try {
                for (ServerRecord entry : this.servers) {
                    if (entry.getId() == entryId) {
                        return entry;
                    }
                }

                throw new NoSuchElementException(strings[79]);
            } catch (NoSuchElementException e) {
                DebugLogger.logErrorWithDefaults(this.getSettings(), e, 0, 2, null);
                if (allowRetry) {
                    // Mask 4 leaves force false, so the 3000 ms throttle still applies. A refresh
                    // less than three seconds old is skipped, and the retry then searches the same
                    // snapshot.
                    refreshServers$default(this, sqlDatabase, false, false, 4, null);
                    return findServer(sqlDatabase, entryId, false);
                }
                return null;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * True when active connections are within threshold of the configured maximum. With a maximum
     * of 10 and a threshold of 1, it becomes true at 9 active. Pools smaller than 3 never count as
     * near the limit, and a missing pool counts as 0 active.
     */
    public final boolean isNearLimit(int threshold) {
        int poolSize = this.getSettings().getConfig().getMaximumPoolSize();
        HikariDataSource current = this.getDataSource();
        HikariPoolMXBean pool;
        int active;
        if (current != null && (pool = current.getHikariPoolMXBean()) != null) {
            active = pool.getActiveConnections();
        } else {
            active = 0;
        }
        return active >= poolSize - threshold && poolSize >= 3;
    }

    public static boolean isNearLimit(DatabaseMigrator databaseMigrator, int threshold, int mask, Object unused) {
        // Mask bit 1 gives the default threshold of 1.
        if ((mask & 1) != 0) {
            threshold = 1;
        }

        return databaseMigrator.isNearLimit(threshold);
    }

    /**
     * The common error sink. In order: checksum mismatches get a severe line only;
     * CommandAbortedException is dropped while the handle is disabled; while the plugin is
     * disabled, the trace is printed to stderr unless an SQLException carries strings[81];
     * OutOfMemoryError is printed without building a string. Every other error gets its stack
     * trace rendered, SQL-specific hints, and a final handle.logError.
     */
    public final void handleError(@NotNull Throwable e) {
        try {
            DebugLogger handle = (DebugLogger) this.plugin.getService(DebugLogger.class);
            String message = e.getMessage();
            if (message == null) {
                // A null message is replaced by strings[80] so the contains checks below cannot
                // throw.
                message = strings[80];
            }
            if (e instanceof ChecksumMismatchException) {
                this.plugin.getLogger().severe(message);
                return;
            }
            if (e instanceof CommandAbortedException) {
                // When the handle is enabled, the error falls through and is reported like any
                // other.
                if (!handle.isEnabled()) {
                    return;
                }
            }
            if (!this.plugin.isEnabled()) {
                if (e instanceof SQLException
                        && StringsKt.contains((CharSequence) message, (CharSequence) strings[81], false)) {
                    return;
                }
                e.printStackTrace();
                return;
            }
            // Printed directly rather than rendered into a StringWriter, which would need more
            // memory.
            if (e instanceof OutOfMemoryError) {
                e.printStackTrace();
                return;
            }
            // The rendered trace is searched for known fragments below and then passed to
            // handle.logError.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter((Writer) writer));
            String stackTrace = writer.toString();
            if (e instanceof SQLException) {
                this.plugin.getLogger().severe(strings[82]);
                String driverType = handle.getConfig().getDriver();
                Throwable initError = this.plugin.getConfiguration().getError();
                int poolSize = handle.getConfig().getMaximumPoolSize();
                // Pools smaller than 5 get a warning with every SQL error. A pool of 4 would log
                // it on each failure.
                if (poolSize < 5) {
                    this.plugin.getLogger().warning(strings[83] + poolSize + strings[84]);
                }
                // Only transient connection failures lead to the pool-usage report below.
                if (e instanceof SQLTransientConnectionException) {
                    HikariDataSource current = this.getDataSource();
                    HikariPoolMXBean pool;
                    int active;
                    if (current != null && (pool = current.getHikariPoolMXBean()) != null) {
                        active = pool.getActiveConnections();
                    } else {
                        active = 0;
                    }
                    // The pool is exhausted: report who holds the connections
                    if (active >= poolSize - 1) {
                        DebugLogger settings = (DebugLogger) this.plugin.getService(DebugLogger.class);
                        QueuedEntryFlusher entries = (QueuedEntryFlusher) this.plugin.getService(QueuedEntryFlusher.class);
                        int maxConnections = settings.getConfig().getMaximumPoolSize();
                        HikariDataSource currentDatabase = this.getDataSource();
                        HikariPoolMXBean currentPool;
                        int activeConnections;
                        if (currentDatabase != null && (currentPool = currentDatabase.getHikariPoolMXBean()) != null) {
                            activeConnections = currentPool.getActiveConnections();
                        } else {
                            activeConnections = 0;
                        }
                        Database api = Database.get();
                        // The cast requires Database.get() to return a SqlDatabase, and any other
                        // type throws ClassCastException into the catch at the end. The statement
                        // count shows how many connections the API side holds.
                        int apiConnections = ((SqlDatabase) api).getStatementCount();
                        // The holder names are read only inside the apiConnections > 0 branch
                        // below.
                        Lazy holders = new SafeLazy((Function0) new NameListLookup(this), null);
                        int pending = entries.getEntries().size();
                        this.plugin.getLogger().severe(strings[86] + activeConnections + strings[87] + maxConnections
                                + strings[88] + pending + ')');
                        // Extra lines are logged only when the API holds statements, and the
                        // holder list is joined only when it is non-empty.
                        if (apiConnections > 0) {
                            this.plugin.getLogger().severe(strings[89] + apiConnections + strings[90]);
                            this.plugin.getLogger().severe(strings[91] + maxConnections + strings[92]);
                            Collection holderList = (Collection) holders.getValue();
                            if (!holderList.isEmpty()) {
                                this.plugin.getLogger().severe(strings[93]
                                        + CollectionsKt.joinToString((Iterable) holders.getValue(), (CharSequence) strings[94], "",
                                                "", -1, "...", null)
                                        + ']');
                            }
                        }
                    }
                }
                // Three pairs of fragments are tested; the dispatch runs if both fragments of any
                // one pair occur in the trace.
                if (StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[95], false)
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[96], false)
                        || StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[97], false)
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[98], false)
                        || StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[99], false)
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[100], false)) {
                    // Only the first occurrence runs the command
                    if (getClosing(this).compareAndSet(false, true)) {
                        // The first match logs a warning and runs the command strings[102] as the
                        // console with no arguments. If that command is not registered, handler is
                        // null and nothing runs.
                        this.plugin.getLogger().warning(strings[101]);
                        AbstractCommand handler = (AbstractCommand) this.plugin.getDispatcher().getCommand(strings[102]);
                        if (handler != null) {
                            handler.execute(this.plugin.getConsoleSender(), new String[0]);
                        }
                    } else {
                        // Later matches only log, because closing already holds true.
                        this.plugin.getLogger().severe(strings[103]);
                    }
                }
                // This case logs the configured address and database name with three hints, then
                // returns before handle.logError, so the full trace is not logged in this case.
                if (StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[104], false)) {
                    this.plugin.getLogger().severe(strings[105] + this.getSettings().getConfig().getAddress()
                            + strings[106] + this.getSettings().getConfig().getDatabaseName() + strings[107]);
                    this.plugin.getLogger().severe(strings[108]);
                    this.plugin.getLogger().severe(strings[109]);
                    this.plugin.getLogger().severe(strings[110]);
                    return;
                }
                // An error stored during configuration loading takes priority over the
                // driver-specific hint.
                if (initError != null) {
                    this.plugin.getLogger().severe(strings[111]);
                } else if ((Intrinsics.areEqual((Object) driverType, (Object) strings[112])
                        || Intrinsics.areEqual((Object) driverType, (Object) strings[113]))
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[114], false)) {
                    this.plugin.getLogger().severe(strings[115]);
                }
            }
            // Reached by non-SQL errors and by SQL errors that did not return early.
            handle.logError(stackTrace);
        } catch (Throwable handlerError) {
            // If reporting itself fails, both the handler's own failure and the original error are
            // printed to stderr, so neither is lost.
            this.plugin.getLogger().severe(strings[116]);
            handlerError.printStackTrace();
            this.plugin.getLogger().severe(strings[117]);
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // The settings start even when disabled is set, so configuration and logging work without
        // a database.
        this.getSettings().start();

        try {
            // With disabled set, no pool is built and connect(boolean) hands out NoOpSession
            // objects.
            if (this.disabled) {
                return;
            }

            // Mask 2 makes scheduleRetry$default use the current System.nanoTime() as the start
            // time for the elapsed-time log in execute.
            scheduleRetry$default(this, this.getSettings().getConfig().getDriver(), 0L, 2, null);
        } catch (Throwable e) {
            // Any failure during startup is reported instead of being thrown.
            this.handleError(e);
        }
    }

    /**
     * Finds or fetches the JDBC driver for one spec. It tries DRIVER_LOADER on the local file; if
     * that gives nothing, it downloads from the spec's URL, then loads again. A ZipException on
     * the second load, with retry set, deletes the file and calls itself once with retry false.
     * Every failure path returns null after reporting.
     */
    public final Driver loadDriver(@NotNull DriverSpec reference, boolean retry) {
        DebugLogger handle = (DebugLogger) this.plugin.getService(DebugLogger.class);
        String name = reference.getName();
        String message = strings[140] + reference;

        // Info messages are skipped once connected is set, so reconnects stay quiet. Warnings and
        // severe messages are not affected.
        if (!getQuietFlag(this).get()) {
            this.plugin.getLogger().info(message);
        }

        if (handle.isDebug()) {
            String debugFileName;
            // The file name is the last path segment of the URL. For a URL ending in a/b/c.jar
            // that is c.jar. Without a URL, or without a slash, the spec name plus a fixed suffix
            // is used.
            if (reference.getUrl() == null) {
                debugFileName = reference.getName() + strings[142];
            } else {
                int slash = StringsKt.lastIndexOf((CharSequence) reference.getUrl(), '/', StringsKt.getLastIndex((CharSequence) reference.getUrl()), false);
                if (slash >= 0 && slash <= reference.getUrl().length() - 1) {
                    debugFileName = reference.getUrl().substring(slash + 1);
                } else {
                    debugFileName = reference.getName() + strings[143];
                }
            }
            handle.debug((Object) (strings[141] + debugFileName));
        }

        // Drivers live in the data-folder subdirectory strings[145], which is created if needed.
        File driverFolder = FileUtils.ensureDirectory(new File(this.plugin.getDataFolder(), strings[145]));
        String fileName;
        // Derived the same way as the debug name above, so the logged name and the real file
        // agree.
        if (reference.getUrl() == null) {
            fileName = reference.getName() + strings[146];
        } else {
            int slash = StringsKt.lastIndexOf((CharSequence) reference.getUrl(), '/', StringsKt.getLastIndex((CharSequence) reference.getUrl()), false);
            if (slash >= 0 && slash <= reference.getUrl().length() - 1) {
                fileName = reference.getUrl().substring(slash + 1);
            } else {
                fileName = reference.getName() + strings[147];
            }
        }
        File driverFile = new File(driverFolder, fileName);

        try {
            Driver driver = null;

            try {
                driver = DRIVER_LOADER.load(reference, driverFile);
            } catch (ChecksumMismatchException e) {
                this.handleError((Throwable) e);
            }

            if (driver == null) {
                if (!getQuietFlag(this).get()) {
                    this.plugin.getLogger().info(strings[149]);
                }

                // With no URL there is nothing to download, and the second load below runs against
                // whatever file exists.
                String url = reference.getUrl();
                if (url != null) {
                    String downloadMessage = strings[150] + name + strings[151] + url;
                    if (!getQuietFlag(this).get()) {
                        this.plugin.getLogger().info(downloadMessage);
                    }

                    downloadMessage = strings[152] + name + strings[153];
                    if (!getQuietFlag(this).get()) {
                        this.plugin.getLogger().info(downloadMessage);
                    }

                    try {
                        // The download writes directly to driverFile. On failure, the method
                        // reports it and returns null without attempting a second load.
                        Downloader.download(Downloader.INSTANCE, driverFile.toString(), url, null, null, 12, null);
                    } catch (Exception e) {
                        this.plugin.getLogger().severe(strings[154] + name + strings[155]);
                        this.handleError((Throwable) e);
                        return null;
                    }

                    // A download that produced no file only logs a warning; the load below will
                    // then fail and return null.
                    if (driverFile.exists()) {
                        downloadMessage = strings[156] + name + strings[157];
                        if (!getQuietFlag(this).get()) {
                            this.plugin.getLogger().info(downloadMessage);
                        }
                    } else {
                        this.plugin.getLogger().warning(strings[158]);
                    }
                }
            }

            if (driver == null) {
                try {
                    // Second attempt after any download. A null result is reported and ends the
                    // method with null.
                    driver = DRIVER_LOADER.load(reference, driverFile);
                    if (driver == null) {
                        this.plugin.getLogger().severe(strings[159]);
                        return null;
                    }

                    String loadedMessage = strings[160] + name + strings[161];
                    if (!getQuietFlag(this).get()) {
                        this.plugin.getLogger().info(loadedMessage);
                    }
                } catch (Throwable e) {
                    this.plugin.getLogger().severe(strings[162] + reference + '.');
                    this.handleError(e);
                    // A corrupt download is deleted and fetched once more
                    if (e instanceof ZipException && retry) {
                        this.plugin.getLogger().severe(strings[163]);
                        // The file is removed only if it exists and the delete succeeds; the next
                        // attempt then downloads it again.
                        if (driverFile.exists() && driverFile.delete()) {
                            this.plugin.getLogger().severe(strings[164] + driverFile);
                        }

                        return loadDriver(reference, false);
                    }

                    return null;
                }
            }

            return driver;
        } catch (Exception e) {
            String failureMessage = strings[165] + driverFile + ':';

            if (!getQuietFlag(this).get()) {
                this.plugin.getLogger().info(failureMessage);
            }

            this.handleError((Throwable) e);
            return null;
        }
    }

    public static Driver loadDriver$default(DatabaseMigrator databaseMigrator, DriverSpec reference, boolean retry, int mask, Object unused) {
        // Mask bit 2 turns on the one retry for a corrupt archive; connect(DebugLogger) passes 2.
        if ((mask & 2) != 0) {
            retry = true;
        }

        return databaseMigrator.loadDriver(reference, retry);
    }

    /**
     * Reloads the server table into the servers array, and sets server to the first row named as
     * configured. Calls less than 3000 ms after the previous completed refresh return at once
     * unless force is set: with the last refresh at 10_000 and now at 12_500, nothing happens.
     * When the matched row's id has reached 65000, the method announces the limit and schedules a
     * shutdown instead of finishing the refresh.
     */
    public final void refreshServers(@NotNull DatabaseSession database, boolean verbose, boolean force) {
        try {
            if (System.currentTimeMillis() - this.lastRefresh.get() < 3000 && !force) {
                return;
            }

            ArrayList servers = new ArrayList<>();
            Config config = this.getSettings().getConfig();
            boolean found = false;
            // The prepared statement and its result set are closed in nested finally blocks, in
            // reverse order of opening, even on the early return below.
            Closeable closeable = (Closeable) database.prepare(PrefixedText.wrap(PrefixedText.of(strings[166] + DatabaseTable.SERVERS)));
            Throwable error = null;

            try {
                SqlStatement statement = (SqlStatement) closeable;
                AutoCloseable resultCloseable = (AutoCloseable) this.executeQuery(statement);
                Throwable resultError = null;

                try {
                    ResultSet set = (ResultSet) resultCloseable;

                    while (set.next()) {
                        // Rows are built from three columns read by name: an id, then two text
                        // columns.
                        ServerRecord row = new ServerRecord(set.getLong(strings[167]), set.getString(strings[168]), set.getString(strings[169]));
                        servers.add(row);
                        // Only the first row whose name matches the configured server name becomes
                        // server. If no row matches, server keeps its value from an earlier
                        // refresh.
                        if (!found && Intrinsics.areEqual((Object) row.getName(), (Object) config.getServerName())) {
                            found = true;
                            this.server = row;
                            // The server id has reached the id limit
                            if (row.getId() >= 65000) {
                                long lastId = row.getId();
                                ServerMessenger messenger = (ServerMessenger) this.plugin.getService(ServerMessenger.class);
                                this.plugin.getLogger().severe(strings[170] + lastId + strings[171]);
                                QueryExecutor.execute(database.prepare(PrefixedText.wrap(PrefixedText.of(strings[172] + DatabaseTable.SERVERS))));
                                // Mask 9 sets bits 1 and 8: the start time becomes now and
                                // syncEnabled becomes true, while otherServers and cleanup stay
                                // false as passed.
                                execute(this, 0L, false, false, false, 9, null);
                                ServerMessenger.announce$default(messenger, MessageType.ID_LIMIT, database, null, 65535L, 4, null);
                                this.plugin.runLater((Runnable) new ShutdownTask(this), this.getSettings().getConfig().getSyncInterval() * 3);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    resultError = e;
                    throw e;
                } finally {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(resultCloseable, resultError);
                }
            } catch (Throwable e) {
                error = e;
                throw e;
            } finally {
                Closeables.closeSuppressed(closeable, error);
            }

            // Replaced only after every row has been read, so a failure partway through keeps the
            // previous snapshot.
            this.servers = (ServerRecord[]) ((Collection) servers).toArray(new ServerRecord[0]);

            ServerRecord server = this.server;
            if (verbose && server != null) {
                DebugLogger settings = this.getSettings();
                settings.debug((Object) (strings[174] + server.getLabel()));
                String idText = String.valueOf(server.getId());
                // An invalid server has strings[175] appended to its id in the debug line.
                if (server.isInvalid()) {
                    idText = idText + strings[175];
                }

                DebugLogger handle = this.getSettings();
                handle.debug((Object) (strings[176] + server.getName() + strings[177] + idText + '>'));
            }

            // Set only on success, so a failed refresh is not throttled and the next call tries
            // again.
            this.lastRefresh.set(System.currentTimeMillis());
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void refreshServers$default(DatabaseMigrator databaseMigrator, DatabaseSession db, boolean verbose, boolean force, int mask, Object unused) {
        // Mask bit 4 resets force to false, so defaulted calls respect the throttle.
        if ((mask & 4) != 0) {
            force = false;
        }

        databaseMigrator.refreshServers(db, verbose, force);
    }

    public final DatabaseSession openDatabase() {
        // Never forced, so in mode 0 a call from the primary thread throws AssertionError.
        return connect(false);
    }

    public final DatabaseSession connect(boolean force) {
        try {
            // In mode 0, a call from the primary thread is refused unless force is set, which
            // keeps blocking database work off that thread.
            if (plugin.getMode() == 0 && BukkitBridge.INSTANCE.isOnPrimaryThread() && !force) {
                throw new AssertionError(strings[178]);
            }
            Connection connection = openConnection();
            // A SqlSession is returned only when a connection was obtained, the pool is available
            // and disabled is false. Otherwise a NoOpSession wraps the connection, which may be
            // null, so callers always get a session object.
            return connection != null && isAvailable() && !disabled
                    ? (DatabaseSession) new SqlSession(plugin, connection)
                    : (DatabaseSession) new NoOpSession(plugin, connection);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Adds work that runs with a session each time the database is polled (the other servers' messages, the cache).
    // The first listener starts the polling, once per sync interval; a service without listeners never polls.
    public final void addListener(@NotNull SqlFunction listener) {
        this.listeners.add(listener);
        // Only the first listener schedules; later ones join the list and run on the same
        // schedule.
        if (this.polling.compareAndSet(false, true)) {
            // The sync interval is used as both the initial delay and the repeat period.
            long period = this.getSettings().getConfig().getSyncInterval();
            this.plugin.scheduleRepeating(this::runListeners, period, period);
        }
    }

    // Runs every listener in a session of its own; a failing listener is reported and the others still run.
    private final void runListeners() {
        for (SqlFunction listener : this.listeners) {
            try {
                // force is false, so each listener goes through the normal connect checks and gets
                // a session that runTransaction closes before the next listener runs.
                runTransaction(false, listener);
            } catch (Throwable e) {
                // The error is reported and the loop continues with the remaining listeners.
                handleError(e);
            }
        }
    }

    // The server names a server without a proxy knows: its own configured name and those of the server table.
    public final List<String> getKnownNames() {
        List<String> names = new ArrayList<>();
        // The configured name comes first. If the server table also holds it, it appears twice,
        // because duplicates are not removed.
        names.add(getSettings().getConfig().getServerName());
        for (ServerRecord server : this.servers) {
            names.add(server.getName());
        }
        return names;
    }

    public final void runAsync(@NotNull SqlFunction action) {
        // The sender of the command in progress is carried into the async task. Outside a command,
        // the console sender is used.
        Sender sender = (Sender) BaseTask.messenger.getCurrentSender().get();
        if (sender == null) {
            sender = this.plugin.getConsoleSender();
        }

        Sender actionSender = sender;
        this.plugin.runAsync((Runnable) new CommandRunnable(this, actionSender, action));
    }

    /**
     * Opens a session through connect(force), wraps it in a TransactionSession and runs the action
     * with it. The session is closed afterwards whether the action succeeded or not. SQLExceptions
     * that isIgnorableException accepts, meaning shutdown-time connection errors, are swallowed;
     * everything else is rethrown unchanged.
     */
    public final void runTransaction(boolean force, @NotNull SqlFunction action) {
        try {
            try {
                DatabaseSession connection = connect(force);
                TransactionSession handleAction = new TransactionSession(this, action, connection, plugin, connection);
                Closeable closeable = (Closeable) connection;
                Throwable error = null;

                try {
                    // The TransactionSession is passed to its own run method, so the action sees
                    // the wrapper rather than the raw session.
                    handleAction.run((DatabaseSession) handleAction);
                } catch (Throwable e) {
                    error = e;
                    throw e;
                } finally {
                    // Closes the session with any error from the action, so a failure in close
                    // does not hide the first error.
                    Closeables.closeSuppressed(closeable, error);
                }
                return;
            } catch (SQLException e) {
                if (!isIgnorableException((Throwable) e)) {
                    // A non-ignorable SQLException is rethrown here, and the outer catch passes it
                    // through rethrowUnchecked unchanged.
                    throw e;
                }
                return;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Fills in the default arguments whose bits are set in the mask.
    public static void execute(DatabaseMigrator migrator, long startTime, boolean otherServers, boolean cleanup, boolean syncEnabled, int mask, Object marker) throws IOException, SQLException { if ((mask & 1) != 0) startTime = System.nanoTime(); if ((mask & 2) != 0) otherServers = true; if ((mask & 4) != 0) cleanup = true; if ((mask & 8) != 0) syncEnabled = true; migrator.execute(startTime, otherServers, cleanup, syncEnabled); }

    public final TableSettings getTableSettings() {
        // A new TableSettings is built from the configured driver and charset on each call, so a
        // configuration change is picked up on the next call.
        Config config = getSettings().getConfig();
        TableSettings result1 = new TableSettings(SqlDialect.factory.buildMessage(config.getDriver(), config.getCharset()));
        return result1;
    }

    /**
     * Looks up the configured server UUID and either inserts a row for it or brings the stored
     * name in line with the configured one. The refresh then runs at once when delay <= 0, or after
     * that delay otherwise.
     */
    public final void upsertRecord(@NotNull DatabaseSession db, long delay, boolean force) {
        // The SELECT by UUID decides between the update branch and the insert branch. Every
        // non-empty check throws IllegalArgumentException before any SQL runs if a fragment is
        // empty.
        try {
            Config config = getSettings().getConfig();
            String serverName = config.getServerName();
            String serverUuid = config.getServerUuid();

            DatabaseTable type = DatabaseTable.SERVERS;
            String baseTableName = PrefixedText.of(strings[489] + type);
            CharSequence serverTable = strings[490];
            CharSequence[] varargs5 = new CharSequence[]{baseTableName, serverTable};
            CharSequence[] varargs = varargs5;

            for (CharSequence element : varargs) {
                CharSequence p = element;
                if (!(p.length() > 0)) {
                    throw new IllegalArgumentException(strings[491]);
                }
            }

            DatabaseSession database2d = db;
            SqlStatement select = database2d.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(baseTableName)).append(strings[492]).append(serverTable).toString())));
            SqlStatement statement = select;
            // Binds the configured UUID as the only parameter of the lookup.
            statement.setString(serverUuid);
            Unit unit1 = Unit.INSTANCE;
            ResultSet queryResult = QueryExecutor.execute(statement);

            try {
                // A row for this UUID exists: only its name may need updating.
                if (queryResult.next()) {

                    String storedName = queryResult.getString(strings[498]);
                    // When the stored name differs, the server table row is updated by UUID. Then,
                    // for each enforced table, two updates replace the old name with the new one,
                    // binding the new name first and the stored name second.
                    if (!Intrinsics.areEqual(serverName, storedName)) {

                        getSettings().log(strings[499] +
                                storedName + strings[500] + serverName + '"');

                        DatabaseTable serverType = DatabaseTable.SERVERS;
                        String serverTable1 = PrefixedText.of(strings[501] + serverType);
                        String foreignKeyName = PrefixedText.set(serverTable1, strings[502]);
                        CharSequence serverTable2 = strings[503];
                        CharSequence[] varargs4 = new CharSequence[]{foreignKeyName, serverTable2};
                        CharSequence[] varargs3 = varargs4;

                        for (CharSequence element : varargs3) {
                            CharSequence p = element;
                            if (!(p.length() > 0)) {
                                throw new IllegalArgumentException(strings[504]);
                            }
                        }

                        DatabaseSession database2f = db;
                        select = database2f.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(foreignKeyName)).append(strings[505]).append(serverTable2).toString())));
                        statement = select;
                        // Bound in placeholder order: the new name, then the UUID that selects the
                        // row.
                        statement.setString(serverName);
                        statement.setString(serverUuid);
                        Unit unit2 = Unit.INSTANCE;
                        QueryExecutor.execute(statement);

                        // Non-enforced tables are left alone, so their rows keep the old server
                        // name.
                        DatabaseTable[] values = DatabaseTable.all();
                        for (DatabaseTable type1 : values) {
                            if (type1.isEnforced()) {
                                DatabaseTable t1 = type1;

                                String serverTable1a = PrefixedText.of(strings[506] + t1);
                                String foreignKeyName1 = PrefixedText.set(serverTable1a, strings[507]);
                                CharSequence serverTable2a = strings[508];
                                CharSequence[] varargs2 = new CharSequence[]{foreignKeyName1, serverTable2a};
                                CharSequence[] varargs22 = varargs2;

                                for (CharSequence element : varargs22) {
                                    CharSequence p = element;
                                    if (!(p.length() > 0)) {
                                        throw new IllegalArgumentException(strings[509]);
                                    }
                                }

                                DatabaseSession database2b = db;
                                select = database2b.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(foreignKeyName1)).append(strings[510]).append(serverTable2a).toString())));
                                statement = select;
                                statement.setString(serverName);
                                // The stored name read above is the value being replaced in this
                                // table.
                                statement.setString(storedName);
                                Unit unit6 = Unit.INSTANCE;
                                QueryExecutor.execute(statement);

                                DatabaseTable type2b = t1;
                                String serverTable1b = PrefixedText.of(strings[511] + type2b);
                                String foreignKeyName2 = PrefixedText.set(serverTable1b, strings[512]);
                                CharSequence serverTable2b = strings[513];
                                CharSequence[] varargs32 = new CharSequence[]{foreignKeyName2, serverTable2b};
                                CharSequence[] varargs4b = varargs32;

                                for (CharSequence element : varargs4b) {
                                    CharSequence p = element;
                                    if (!(p.length() > 0)) {
                                        throw new IllegalArgumentException(strings[514]);
                                    }
                                }

                                DatabaseSession database2c = db;
                                select = database2c.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(foreignKeyName2)).append(strings[515]).append(serverTable2b).toString())));
                                statement = select;
                                statement.setString(serverName);
                                statement.setString(storedName);
                                Unit unit8 = Unit.INSTANCE;
                                QueryExecutor.execute(statement);

                            }
                        }
                    }
                } else {
                    // No row for this UUID: insert one with the configured name and UUID.
                    DatabaseTable insertType = DatabaseTable.SERVERS;
                    CharSequence columns = strings[493];
                    // One placeholder per column of the comma-separated column list.
                    int cnt = 0;
                    // Counts commas in the column list; char 44 is ','. A list with one comma
                    // names two columns.
                    for (int i = 0; i < columns.length(); i++) if (columns.charAt(i) == 44) cnt++;
                    String placeholders = strings[494];
                    if (cnt > 0) {
                        String tmpl = strings[495];
                        int total = cnt * 2;
                        StringBuilder sb = new StringBuilder(total);
                        // IntRange is inclusive, so the template is appended cnt + 1 times, once
                        // per column, and dropLast removes the trailing character of the last
                        // copy. With two commas, three copies are joined. With no comma, the
                        // single placeholder strings[494] is used instead.
                        Iterable idx = new IntRange(0, cnt);
                        Iterator iterator = idx.iterator();
                        while (iterator.hasNext()) {
                            ((IntIterator) iterator).nextInt();
                            sb.append(tmpl);
                        }
                        placeholders = StringsKt.dropLast(sb.toString(), 1);
                    }

                    PrefixedText table = PrefixedText.wrap(PrefixedText.of(
                            strings[496] + insertType + '(' + columns + strings[497] + placeholders + ')'
                    ));
                    SqlStatement stmt = db.prepare(table);
                    // The values are bound in column order, the name first and the UUID second.
                    for (String value : new String[]{serverName, serverUuid})

                        stmt.setString(value);

                    Unit unit = Unit.INSTANCE;
                    QueryExecutor.execute(stmt);
                }

                // A delay of zero or less refreshes at once with this session. A positive delay
                // schedules ServerRefreshTask with the same session and force flag.
                if (delay <= 0) {
                    refreshServers(db, true, force);
                } else {
                    this.plugin.runLater(new ServerRefreshTask(this, db, force), delay);
                }
            } catch (Exception e) {
                if (e instanceof SQLException)
                    handleError(e);
                else
                    DebugLogger.logErrorWithDefaults(getSettings(), e, 0, 2, null);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Fills in the default arguments whose bits are set in the mask.
    public static void upsertRecordDefault(DatabaseMigrator migrator, DatabaseSession db, long delay, boolean force, int mask, Object marker) { if ((mask & 2) != 0) delay = 0L; if ((mask & 4) != 0) force = false; migrator.upsertRecord(db, delay, force); }

    /**
     * Gives LOCK.tryImport the first chance. Only when it returns false does this connect the pool
     * and run execute. Mask 14 sets bits 2, 4 and 8, so otherServers, cleanup and syncEnabled are
     * all true, while nanos is kept as the start time.
     */
    private final void scheduleRetry(String sql, long nanos) throws IOException, SQLException {
        Config config = getSettings().getConfig();
        boolean res = LOCK.tryImport(this, sql, config);
        if (!res) {
            // If connect fails, dataSource stays null, openConnection then returns null, and
            // execute does nothing.
            connect(getSettings());
            DatabaseMigrator.execute(this, nanos, false, false, false, 14, null);
        }

    }

    // Fills in the default arguments whose bits are set in the mask: the start time defaults to now.
    private static void scheduleRetry$default(DatabaseMigrator migrator, String sql, long nanos, int mask, Object marker) throws IOException, SQLException { if ((mask & 2) != 0) nanos = System.nanoTime(); migrator.scheduleRetry(sql, nanos); }

    // Default-argument bridge: bit 0 of the mask puts logAndSkip back to false.
    public static void runTransaction(DatabaseMigrator $this, boolean logAndSkip, SqlFunction task, int $mask, Object $handler) {
        if (($mask & 1) != 0) {
            // Mask bit 1 restores the default of false, which becomes the force flag of the
            // instance method.
            logAndSkip = false;
        }
        $this.runTransaction(logAndSkip, task);
    }

    /**
     * An error counts as ignorable only while the plugin is disabled or stopping, and only if its
     * message contains one of five fragments. While the plugin is running, no error is ignored.
     */
    public final boolean isIgnorableException(@NotNull Throwable e) {
        String message = e.getMessage();
        if (message == null) {
            // A null message becomes strings[179] so the contains checks cannot throw.
            message = strings[179];
        }

        String msg = message;
        return (!plugin.isEnabled() || plugin.isStopping())
                && (StringsKt.contains(msg, strings[180], false)
                || StringsKt.contains(msg, strings[181], false)
                || StringsKt.contains(msg, strings[182], false)
                || StringsKt.contains(msg, strings[183], false)
                || StringsKt.contains(msg, strings[184], false));
    }

    /**
     * Builds the table definition for one punishment table by filling 18 parts and passing them to
     * context.format. Where a column part depends on the driver, isMySql drivers get the dialect's
     * column type inside the definition and others do not. KICKS keeps the shorter default
     * strings[208] for part 6, and only WARNINGS gets the extended index fragment.
     */
    public final CharSequence buildQuery(@NotNull DatabaseTable type, @NotNull TableSettings context) {
        String columnType = strings[208];
        String indexFragment = strings[209];
        // WARNINGS alone gets the extra index text.
        if (type == DatabaseTable.WARNINGS) {
            indexFragment = strings[210] + strings[212] + strings[211];
        }

        // Every table but KICKS gets three extra column definitions in part 6. The numeric sizes
        // are placed before a closing parenthesis in each one.
        if (type != DatabaseTable.KICKS) {
            columnType = new StringBuilder()
                    .append(LOCK.isMySql(context.getDialect().getDriverName())
                            ? strings[213] + strings[215] + 36 + ')' + context.getDialect().getColumnType() + strings[214]
                            : strings[213] + strings[216] + 36 + ')' + strings[214])
                    .append(strings[217])
                    .append(LOCK.isMySql(context.getDialect().getDriverName())
                            ? strings[218] + strings[220] + 128 + ')' + context.getDialect().getColumnType() + strings[219]
                            : strings[218] + strings[221] + 128 + ')' + strings[219])
                    .append(strings[222])
                    .append(LOCK.isMySql(context.getDialect().getDriverName())
                            ? strings[223] + strings[225] + 2048 + ')' + context.getDialect().getColumnType() + strings[224]
                            : strings[223] + strings[226] + 2048 + ')' + strings[224])
                    .append(strings[227])
                    .append(strings[228] + strings[230] + strings[229])
                    .toString();
        }

        String[] parts = new String[18];
        String driverName = context.getDialect().getDriverName();
        // The first part differs only for the driver named strings[232].
        parts[0] = driverName.equals(strings[232]) ? strings[231] + strings[233] : strings[231] + strings[234];
        parts[1] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[235] + strings[238] + 36 + ')' + strings[236] + strings[237]
                : strings[235] + strings[239] + 36 + ')' + strings[237];
        parts[2] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[240] + strings[243] + 45 + ')' + strings[241] + strings[242]
                : strings[240] + strings[244] + 45 + ')' + strings[242];
        parts[3] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[245] + strings[247] + 2048 + ')' + context.getDialect().getColumnType() + strings[246]
                : strings[245] + strings[248] + 2048 + ')' + strings[246];
        parts[4] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[249] + strings[252] + 36 + ')' + context.getDialect().getColumnType() + strings[250] + strings[251]
                : strings[249] + strings[253] + 36 + ')' + strings[250] + strings[251];
        parts[5] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[254] + strings[256] + 128 + ')' + context.getDialect().getColumnType() + strings[255]
                : strings[254] + strings[257] + 128 + ')' + strings[255];
        parts[6] = columnType;
        parts[7] = strings[258] + strings[259];
        parts[8] = strings[260] + strings[261];
        // (byte) -1 is the byte with all eight bits set. formatUnsigned turns it into the suffix
        // used in part 9.
        String hexSuffix = strings[263] + NumberKt.formatUnsigned((byte) -1);
        String dialectName = context.getDialect().getDriverName();
        // Two drivers get the plain form. All others include the dialect's table prefix in part 9.
        parts[9] = dialectName.equals(strings[264]) || dialectName.equals(strings[265])
                ? strings[262] + strings[266] + hexSuffix
                : strings[262] + strings[267] + context.getDialect().getTablePrefix() + strings[268] + hexSuffix;
        parts[10] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[269] + strings[271] + 32 + ')' + context.getDialect().getColumnType() + strings[270]
                : strings[269] + strings[272] + 32 + ')' + strings[270];
        parts[11] = LOCK.isMySql(context.getDialect().getDriverName())
                ? strings[273] + strings[275] + 32 + ')' + context.getDialect().getColumnType() + strings[274]
                : strings[273] + strings[276] + 32 + ')' + strings[274];
        parts[12] = strings[277] + strings[279] + strings[278];
        parts[13] = strings[280] + strings[282] + strings[281];
        parts[14] = strings[283] + strings[285] + strings[284];
        parts[15] = strings[286] + strings[288] + strings[287];
        parts[16] = indexFragment;
        parts[17] = strings[290] + strings[289] + ')';
        // The format result is wrapped before it is returned, and callers call toString on it to
        // get the SQL.
        return PrefixedText.wrap(context.format(type, parts));
    }

    /**
     * Sets up the schema on a fresh raw connection. It runs migrate with reset, then batches table
     * definitions: the punishment tables when otherServers is set, HISTORY when cleanup is set,
     * the sync tables when syncEnabled is set on an isMySqlType driver, and SERVERS and CONFIG on
     * every run. After the batch it schedules follow-up tasks, cleans the session, clears server,
     * registers this server, and logs the elapsed time. Without a connection the method does
     * nothing.
     */
    public final void execute(long startTime, boolean otherServers, boolean cleanup, boolean syncEnabled) throws IOException, SQLException {
        Config config = this.getSettings().getConfig();
        TableSettings context = this.getTableSettings();
        Connection sql = this.openConnection();
        if (sql != null) {
            Throwable connectionError = null;
            try {
                Statement st = sql.createStatement();
                Throwable statementError = null;
                try {
                    // The connection, statement and session are closed in reverse order of opening
                    // by the nested finally blocks, even if a step throws.
                    Closeable databaseCloseable = new SqlSession(this.plugin, sql);
                    Throwable databaseError = null;
                    try {
                        SqlSession c = (SqlSession) databaseCloseable;
                        // Mask 28 forces reset to true, so this call runs the full migration,
                        // against the tables as they are before the batch below is sent.
                        // structureComplete is true only when the stored digest was unchanged.
                        boolean structureComplete = migrate$default(this, c, context, false, false, false, 28, null);
                        boolean isSql = LOCK.isMySqlType(config.getDriver());
                        if (otherServers) {
                            Iterable<DatabaseTable> types = Arrays.asList(DatabaseTable.getTypes());
                            // The initial list size comes from CollectionSizes.sizeOrDefault, with
                            // 10 as the default.
                            Collection<CharSequence> queries = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                            for (DatabaseTable type : types) {
                                queries.add(this.buildQuery(type, context));
                            }
                            Intrinsics.checkNotNullExpressionValue(st, strings[387]);
                            for (CharSequence query : queries) {
                                st.addBatch(query.toString());
                            }
                        }

                        if (cleanup) {
                            Intrinsics.checkNotNullExpressionValue(st, strings[388]);
                            // Read as a byte. Masking with 0xff gives 0 to 255, so a stored byte
                            // of -56 becomes a size of 200 rather than a negative number.
                            byte encryptionMode = this.getSettings().getConfig().getMaxNameLength();
                            String[] parts = new String[6];
                            String driverName = context.getDialect().getDriverName();
                            parts[0] = driverName.equals(strings[390]) ? strings[389] + strings[391] : strings[389] + strings[392];
                            parts[1] = strings[393] + strings[395] + strings[394];
                            int nameSize = encryptionMode & 0xff;
                            parts[2] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[396] + strings[398] + nameSize + ')' + context.getDialect().getColumnType() + strings[397]
                                    : strings[396] + strings[399] + nameSize + ')' + strings[397];
                            parts[3] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[400] + strings[402] + 36 + ')' + context.getDialect().getColumnType() + strings[401]
                                    : strings[400] + strings[403] + 36 + ')' + strings[401];
                            parts[4] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[404] + strings[406] + 45 + ')' + context.getDialect().getColumnType() + strings[405]
                                    : strings[404] + strings[407] + 45 + ')' + strings[405];
                            parts[5] = strings[409] + strings[408] + ')';
                            st.addBatch(PrefixedText.wrap(context.format(DatabaseTable.HISTORY, parts)).toString());
                        }

                        // The sync tables are created only for isMySqlType drivers, whatever the
                        // sync setting.
                        if (syncEnabled && isSql) {
                            Intrinsics.checkNotNullExpressionValue(st, strings[410]);
                            String[] parts = new String[5];
                            String driverName = context.getDialect().getDriverName();
                            parts[0] = driverName.equals(strings[412]) ? strings[411] + strings[413] : strings[411] + strings[414];
                            parts[1] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[415] + strings[418] + 32 + ')' + context.getDialect().getColumnType() + strings[416] + strings[417]
                                    : strings[415] + strings[419] + 32 + ')' + strings[416] + strings[417];
                            parts[2] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[420] + strings[423] + 32 + ')' + context.getDialect().getColumnType() + strings[421] + strings[422]
                                    : strings[420] + strings[424] + 32 + ')' + strings[421] + strings[422];
                            parts[3] = strings[425] + strings[427] + strings[426];
                            parts[4] = strings[429] + strings[428] + ')';
                            st.addBatch(PrefixedText.wrap(context.format(DatabaseTable.SYNC, parts)).toString());

                            String[] messageParts = new String[5];
                            String messageDriverName = context.getDialect().getDriverName();
                            messageParts[0] = messageDriverName.equals(strings[431]) ? strings[430] + strings[432] : strings[430] + strings[433];
                            messageParts[1] = strings[434] + strings[435] + context.getDialect().getTablePrefix() + strings[436];
                            messageParts[2] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[437] + strings[440] + 4096 + ')' + context.getDialect().getColumnType() + strings[438] + strings[439]
                                    : strings[437] + strings[441] + 4096 + ')' + strings[438] + strings[439];
                            messageParts[3] = strings[442] + strings[444] + strings[443];
                            messageParts[4] = strings[446] + strings[445] + ')';
                            st.addBatch(PrefixedText.wrap(context.format(DatabaseTable.SYNC_MESSAGES, messageParts)).toString());
                        }

                        // The SERVERS and CONFIG definitions are batched on every run that
                        // obtained a connection, after any conditional ones.
                        Intrinsics.checkNotNullExpressionValue(st, strings[447]);
                        String[] serverParts = new String[5];
                        String serverDriverName = context.getDialect().getDriverName();
                        serverParts[0] = serverDriverName.equals(strings[449]) ? strings[448] + strings[450] : strings[448] + strings[451];
                        serverParts[1] = LOCK.isMySql(context.getDialect().getDriverName())
                                ? strings[452] + strings[455] + 128 + ')' + context.getDialect().getColumnType() + strings[453] + strings[454]
                                : strings[452] + strings[456] + 128 + ')' + strings[453] + strings[454];
                        serverParts[2] = LOCK.isMySql(context.getDialect().getDriverName())
                                ? strings[457] + strings[460] + 128 + ')' + context.getDialect().getColumnType() + strings[458] + strings[459]
                                : strings[457] + strings[461] + 128 + ')' + strings[458] + strings[459];
                        serverParts[3] = LOCK.isMySql(context.getDialect().getDriverName())
                                ? strings[462] + strings[465] + 64 + ')' + context.getDialect().getColumnType() + strings[463] + strings[464]
                                : strings[462] + strings[466] + 64 + ')' + strings[463] + strings[464];
                        serverParts[4] = strings[468] + strings[467] + ')';
                        st.addBatch(PrefixedText.wrap(context.format(DatabaseTable.SERVERS, serverParts)).toString());

                        String[] infoParts = new String[4];
                        String infoDriverName = context.getDialect().getDriverName();
                        infoParts[0] = infoDriverName.equals(strings[470]) ? strings[469] + strings[471] : strings[469] + strings[472];
                        String keyDriverName = context.getDialect().getDriverName();
                        // The driver named strings[474] gets the short part 1. Others get a sized
                        // definition with 16.
                        infoParts[1] = keyDriverName.equals(strings[474])
                                ? strings[473] + strings[475]
                                : strings[473] + strings[476] + 16 + strings[477];
                        String prefixDriverName = context.getDialect().getDriverName();
                        infoParts[2] = prefixDriverName.equals(strings[480]) || prefixDriverName.equals(strings[481])
                                ? strings[478] + strings[482] + strings[479]
                                : strings[478] + strings[483] + context.getDialect().getTablePrefix() + strings[484] + strings[479];
                        infoParts[3] = strings[486] + strings[485] + ')';
                        st.addBatch(PrefixedText.wrap(context.format(DatabaseTable.CONFIG, infoParts)).toString());

                        try {
                            // A failing batch is reported, and the method still schedules its
                            // tasks and registers the server.
                            this.executeBatch(st);
                        } catch (Exception e) {
                            this.handleError(e);
                        }

                        this.plugin.runAsync((Runnable) new PostExecuteTask(this));
                        // DatabaseMigrationTask receives the statement, the connection, all four
                        // flags and structureComplete, and runs after a delay of 200.
                        this.plugin.runLater((Runnable) new DatabaseMigrationTask(structureComplete, st, sql, this, context, config, otherServers, cleanup, syncEnabled, startTime), 200L);

                        try {
                            // Failures in session cleanup are reported and do not stop the
                            // remaining steps.
                            c.cleanup(false);
                        } catch (Exception e) {
                            this.handleError(e);
                        }

                        // Cleared so no stale record is used. Mask 2 sets the delay to 0 while
                        // force stays true, so upsertRecord refreshes at once, past the throttle,
                        // and sets server again.
                        this.server = null;
                        // The server row is only registered for isMySqlType drivers with the
                        // warn-only setting on.
                        if (LOCK.isMySqlType(config.getDriver()) && config.isWarnOnly()) {
                            upsertRecordDefault(this, c, 0L, true, 2, null);
                        }

                        // Nanoseconds are divided twice by 1000 to give milliseconds:
                        // 1_500_000_000 ns becomes 1500.0.
                        String elapsed = NumberFormats.formatPrimary((System.nanoTime() - startTime) / 1000.0 / 1000.0);
                        this.plugin.getLogger().info(strings[487] + elapsed + strings[488]);
                    } catch (Throwable e) {
                        databaseError = e;
                        throw e;
                    } finally {
                        // Closes the session first, passing along any error already thrown.
                        CloseableKt.closeFinally(databaseCloseable, databaseError);
                    }
                } catch (Throwable e) {
                    statementError = e;
                    throw e;
                } finally {
                    AutoCloseableKt.closeFinally(st, statementError);
                }
            } catch (Throwable e) {
                connectionError = e;
                throw e;
            } finally {
                // Closing the connection returns it to the pool.
                AutoCloseableKt.closeFinally(sql, connectionError);
            }
        }
    }

    /**
     * Builds the pool from the settings. It finds the driver spec for the configured type, loads
     * the driver, turns the address into a JDBC URL with parameters, fills a HikariConfig with
     * properties and timeouts, sizes the plugin executor to match, and creates the
     * HikariDataSource. On success connected becomes true. On failure the cause chain is logged,
     * dataSource stays null and connected is left unchanged.
     */
    public final void connect(@NotNull final DebugLogger settings) {
        final long loadTime = System.nanoTime();
        // Cleared first so that failing anywhere below leaves no pool behind. An earlier pool is
        // not closed here.
        dataSource = null;
        final Config cfg = settings.getConfig();
        String type = cfg.getDriver();

        // The specs are parsed once here, and findByName parses them again.
        final List candidates = loadDrivers(settings);
        final DriverSpec driverSpec = findByName(settings, type);
        // An unknown type logs the names that are available and returns without a pool.
        if (driverSpec == null) {
            final Collection available = new ArrayList<>(CollectionHelpers.sizeOrDefault(candidates, 10));
            for (DriverSpec candidate : (Iterable<DriverSpec>) candidates) {
                available.add(candidate.getName());
            }
            plugin.getLogger().severe(strings[519] + type + strings[520] + (List) available);
            return;
        }
        // Mask 2 allows the one retry after a corrupt download. A null driver ends the connect
        // silently, because loadDriver has already reported why.
        final Driver driver = loadDriver$default(this, driverSpec, false, 2, null);
        if (driver == null) return;

        String address = cfg.getAddress();
        // For these two types the database name is not appended and no '?' is added before the
        // parameters.
        final boolean isRemote = CollectionsKt.listOf(new String[]{strings[521], strings[522]}).contains(type);
        // no port given: append the default one for the configured type
        if (!StringsKt.contains(address, ':', false)) {
            final String configuredType = this.getSettings().getConfig().getDriver();
            if (LOCK.isMySql(configuredType)) {
                address = address + strings[523];
            } else if (Intrinsics.areEqual(configuredType, strings[524]) || Intrinsics.areEqual(configuredType, strings[525])) {
                address = address + strings[526];
            }
        }
        String typeName = type;
        // The hashCode values are matched first, and each case confirms with equals, as a String
        // switch does. The first type uses a data-folder file path and the locking executor, the
        // second an absolute data-folder path, and the third is renamed to strings[532] for the
        // URL.
        switch (typeName.hashCode()) {
            case -894935028:
                if (typeName.equals(strings[527])) {
                    address = new File(plugin.getDataFolder(), strings[531]).getPath();
                    this.connectionManager = new LockingSqlExecutor(plugin);
                }
                break;
            case 3274:
                if (typeName.equals(strings[528])) {
                    address = new File(plugin.getDataFolder(), strings[530]).getAbsolutePath();
                }
                break;
            case 106616951:
                if (typeName.equals(strings[529])) {
                    type = strings[532];
                }
                break;
            default:
                break;
        }
        // Resolved after the switch, so the file paths and the executor chosen there are the ones
        // used.
        final String resolvedHost = this.connectionManager.resolvePath(address);
        String connectionString = strings[533] + type + strings[534] + resolvedHost;
        // Non-remote types end the URL with '/' and the configured database name.
        if (!isRemote) {
            connectionString = connectionString + '/' + cfg.getDatabaseName();
        }
        String parameters = cfg.getUrlParameters();
        if (parameters.length() > 0) {
            // Non-remote types need the parameters to start with '?'; a leading '?' is added if
            // absent.
            if (!isRemote && !StringsKt.startsWith(parameters, '?', false)) {
                parameters = '?' + parameters;
            }
            // The parameters are appended unless the type is strings[538], or the type is
            // strings[535] and the parameters are exactly strings[536] or strings[537].
            if ((!Intrinsics.areEqual(type, strings[535])
                    || !Intrinsics.areEqual(parameters, strings[536]) && !Intrinsics.areEqual(parameters, strings[537]))
                    && !Intrinsics.areEqual(type, strings[538])) {
                connectionString = connectionString + parameters;
            }
        }
        // Made before the strings[542] suffix is added below, so the log messages that use it
        // never show that suffix.
        final String sanitizedUrl = StringsKt.replace(connectionString, strings[539], strings[540], false);
        if (Intrinsics.areEqual(type, strings[541])) {
            connectionString = connectionString + strings[542];
        }
        // The configured timeout, but never less than 2000 ms. A setting of 500 becomes 2000, and
        // 30000 stays 30000.
        final long maxLifetime = Math.max(2000L, cfg.getConnectionTimeout());
        // migrate runs against a NoOpSession with mask 24, so reset stays false and only the
        // digest is checked. If the digest is unchanged the value is maxLifetime, otherwise
        // Integer.MAX_VALUE.
        long cacheSize = migrate$default(this, new NoOpSession(plugin, null, 2, null), getTableSettings(), false, false, false, 24, null)
                ? maxLifetime : Integer.MAX_VALUE;
        if (Intrinsics.areEqual(type, strings[543]) || Intrinsics.areEqual(type, strings[544])) {
            // For two types the value is capped at 2147483, so Integer.MAX_VALUE (2147483647)
            // becomes 2147483.
            cacheSize = Math.min(cacheSize, 2147483L);
        }

        // In debug mode the full URL is logged, including the strings[542] suffix.
        if (settings.isDebug()) {
            settings.log(connectionString);
        }
        if (!connected.get()) {
            // Logged only on the first connect, while connected is still false.
            plugin.getLogger().info(strings[545]);
        }

        try {
            final HikariConfig pool = new HikariConfig();
            pool.setPoolName(strings[546]);
            pool.setJdbcUrl(connectionString);
            pool.addDataSourceProperty(strings[547], cfg.getUsername());
            pool.addDataSourceProperty(strings[548], cfg.getPassword());
            // The timeout and cache values go in as strings, because data source properties are
            // passed to the driver as text.
            pool.addDataSourceProperty(strings[549], Long.valueOf(maxLifetime).toString());
            pool.addDataSourceProperty(strings[550], Long.valueOf(cacheSize).toString());
            pool.addDataSourceProperty(strings[551], strings[552]);
            final String commonValue = strings[553];
            final String altValue = strings[554];
            pool.addDataSourceProperty(strings[555], strings[556]);
            pool.addDataSourceProperty(strings[557], commonValue);
            pool.addDataSourceProperty(strings[558], commonValue);
            pool.addDataSourceProperty(strings[559], altValue);
            pool.addDataSourceProperty(strings[560], strings[561]);
            // Six property keys share the value strings[568], and the two keys below share
            // strings[571].
            for (String key : new String[]{strings[562], strings[563], strings[564], strings[565], strings[566], strings[567]}) {
                pool.addDataSourceProperty(key, strings[568]);
            }
            for (String key : new String[]{strings[569], strings[570]}) {
                pool.addDataSourceProperty(key, strings[571]);
            }
            // The connection timeout is at least 2000 ms, since it reuses maxLifetime.
            pool.setConnectionTimeout(maxLifetime);
            // Capped at 8000 ms: with maxLifetime 30000 it is 8000, and with 5000 it is 5000.
            pool.setValidationTimeout(Math.min(8000L, maxLifetime));
            // The idle timeout is set only when the minimum idle count differs from the maximum
            // pool size.
            if (cfg.getMinimumIdle() != cfg.getMaximumPoolSize()) {
                pool.setIdleTimeout(cfg.getIdleTimeout());
            }
            // Values are clamped: minimum idle at least 0, pool size at least 1, max lifetime at
            // least 0. A configured pool size of 0 becomes 1.
            pool.setMinimumIdle(Math.max(0, cfg.getMinimumIdle()));
            pool.setMaximumPoolSize(Math.max(1, cfg.getMaximumPoolSize()));
            pool.setMaxLifetime(Math.max(0L, cfg.getMaxLifetime()));

            {
                // Executor threads are at least 20, or the pool size plus 8: a pool of 10 gives
                // 20, and a pool of 16 gives 24. The maximum is set before the core size, and the
                // core size never exceeds it, so ThreadPoolExecutor does not reject the values.
                int maxPool = Math.max(20, pool.getMaximumPoolSize() + 8);
                plugin.getExecutor().setMaximumPoolSize(maxPool);
                plugin.getExecutor().setRejectedExecutionHandler(new RejectHandler(this));
                final ThreadPoolExecutor executor = plugin.getExecutor();
                // Core threads are the minimum idle count plus one. With minimum idle 4 the core
                // is 5, unless that exceeds the maximum.
                executor.setCorePoolSize(Math.min(maxPool, pool.getMinimumIdle() + 1));
                plugin.getExecutor().setKeepAliveTime(4L, TimeUnit.MINUTES);
            }

            // One type gets a connection test query and another gets init SQL; other types get
            // neither.
            if (Intrinsics.areEqual(type, strings[572])) {
                pool.setConnectionTestQuery(strings[573]);
            } else if (Intrinsics.areEqual(type, strings[574])) {
                pool.setConnectionInitSql(strings[575]);
            }

            // The loaded Driver is used directly through DriverDataSource, so the connection does
            // not depend on the driver being registered with DriverManager.
            final DriverDataSource dataSource = new DriverDataSource(connectionString, driver, pool.getDataSourceProperties());
            // The configured connection timeout is passed as the login timeout after a cast to
            // int.
            dataSource.setLoginTimeout((int) cfg.getConnectionTimeout());
            pool.setDataSource(dataSource);
            // In mode 1, threads come from BungeeBridge's factory. If creating it fails, the error
            // is reported and the pool keeps its default factory.
            if (plugin.getMode() == 1) {
                try {
                    pool.setThreadFactory(BungeeBridge.INSTANCE.createThreadFactory(plugin));
                } catch (Throwable t) {
                    handleError(t);
                }
            }
            // Building the HikariDataSource starts the pool, so connection failures surface here
            // and go to the catch below.
            this.dataSource = new HikariDataSource(pool);
        } catch (Exception e) {
            // Logs the sanitized URL. A blank user name and a blank password together add a hint,
            // except for type strings[578].
            plugin.getLogger().severe(strings[576] + sanitizedUrl + strings[577]);
            // This extra hint is logged only when both the user name and the password are
            // blank.
            if (!Intrinsics.areEqual(type, strings[578])
                    && StringsKt.isBlank(cfg.getUsername()) && StringsKt.isBlank(cfg.getPassword()))
                plugin.getLogger().severe(strings[579]);
            // The exception message is logged unless it is exactly strings[580].
            if (!Intrinsics.areEqual(e.getMessage(), strings[580]))
                plugin.getLogger().severe(strings[581] + e.getMessage());

            // The stack trace is printed only when the settings allow level-1 logging.
            if (settings.isLoggable(1))
                e.printStackTrace();

            // walk at most 16 causes, skipping repeated messages
            String causeMessage1 = null;
            Throwable current = e;
            int remaining = 16;
            // Stops after 16 causes or at the end of the chain. Causes whose message contains
            // either of two fragments are skipped entirely.
            while (remaining-- > 0) {
                final Throwable cause = current.getCause();
                if (cause == null) {
                    break;
                }
                current = cause;
                String cmsg = current.getLocalizedMessage();
                if (cmsg != null && (StringsKt.contains(cmsg, strings[582], false)
                        || StringsKt.contains(cmsg, strings[583], false)))
                    continue;
                if (cmsg == null)
                    cmsg = current.getMessage();
                // Unknown-host errors get the strings[584] prefix so they stand out from other
                // causes.
                if (current instanceof UnknownHostException)
                    cmsg = strings[584] + cmsg;
                // A message equal to strings[585], or equal to the previous cause's message, is
                // not logged again. With a chain A, B, C where B and C share a message, C's line
                // is left out.
                if (!Intrinsics.areEqual(cmsg, strings[585]) && !Intrinsics.areEqual(cmsg, causeMessage1))
                    plugin.getLogger().severe(strings[586] + cmsg);
                final String message = current.getMessage();
                if (message != null) {
                    // A message starting with strings[587] adds the database-name hints from
                    // logFailure.
                    if (StringsKt.startsWith(message, strings[587], false)) {
                        logFailure(cfg);
                    } else if (StringsKt.contains(message, strings[588], false)) {
                        // This hint is logged only when the configured URL parameters also contain
                        // strings[589].
                        if (StringsKt.contains(this.getSettings().getConfig().getUrlParameters(), strings[589], false)) {
                            plugin.getLogger().severe(strings[590]);
                            plugin.getLogger().severe(strings[591]);
                        }
                    }
                    // Kept so that the next cause can be compared with this one for the repeat
                    // check.
                    causeMessage1 = message;
                }
            }
            // Returns without setting connected, so isAvailable stays false and later info
            // messages are still shown.
            return;
        }

        final String loadTimeStr = NumberFormats.formatPrimary((System.nanoTime() - loadTime) / 1000.0 / 1000.0);
        // Level-1 logging shows the URL and the time taken; otherwise the driver's display name is
        // shown instead of the URL. Both only on the first connect.
        if (settings.isLoggable(1)) {
            if (!connected.get()) {
                plugin.getLogger().info(strings[592] + sanitizedUrl + strings[593] + loadTimeStr + strings[594]);
            }
        } else {
            if (!connected.get()) {
                plugin.getLogger().info(strings[595] + LOCK.displayName(type) + strings[596] + loadTimeStr + strings[597]);
            }
        }

        // From here on isAvailable can be true, and loadDriver's info messages are suppressed.
        connected.set(true);

        // For type strings[598], the configured username and password are saved to the data-folder
        // file strings[599] after connecting. A failure there only prints its stack trace.
        if (Intrinsics.areEqual(type, strings[598])) {
            try {
                final File file = FileUtils.createIfMissing(new File(plugin.getDataFolder(), strings[599]));
                plugin.loadFile(file)
                        .set(strings[600], cfg.getUsername()).set(strings[601], cfg.getPassword())
                        .save();
            } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    /**
     * Logs two lines naming the configured database, and a third when that name equals
     * strings[606].
     */
    private final void logFailure(Config cfg) {
        plugin.getLogger().severe(strings[602] + cfg.getDatabaseName() + strings[603]);
        plugin.getLogger().severe(strings[604] + cfg.getDatabaseName() + strings[605]);
        if (Intrinsics.areEqual(cfg.getDatabaseName(), strings[606])) {
            plugin.getLogger().severe(strings[607]);
        }
    }

    /**
     * Parses the specs again on each call and returns the first whose name equals t exactly, or
     * null. loadDrivers lowercases the names, so t must be lowercase to match.
     */
    public final DriverSpec findByName(@NotNull final DebugLogger h, @NotNull final String t) {
        for (DriverSpec m : (Iterable<DriverSpec>) loadDrivers(h)) {
            if (Intrinsics.areEqual(m.getName(), t)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Builds one statement per column from the operation, the table type and the column name, then
     * runs them in order. A dialect starting with strings[655] or strings[656] gets the operation
     * strings[657]. Columns {a, b} give two statements. The first failing statement throws
     * SQLException, and the rest are not run.
     */
    private final void executeStatements(String[] columns, final Statement st, final DatabaseTable type, final String dialect) throws SQLException {
        String catLessOp = strings[654];
        if (StringsKt.startsWith(dialect, strings[655], false) || StringsKt.startsWith(dialect, strings[656], false)) {
            catLessOp = strings[657];
        }
        final Collection seq = new ArrayList<>(columns.length);
        for (String t : columns) {
            seq.add(catLessOp + strings[658] + type + '_' + t + strings[659] + type + strings[660] + t + ')');
        }

        final List<String> joins = (List) seq;
        for (String j : joins) {
            st.execute(j);
        }
    }


    public static final AtomicBoolean getClosing(DatabaseMigrator checker) {
        // Exposes the closing flag that handleError uses to run its command only once.
        return checker.closing;
    }

    public static final void runStatements(DatabaseMigrator checker, String[] columns, Statement st, DatabaseTable type, String dialect) throws SQLException {
        // Gives outside callers access to the private executeStatements.
        checker.executeStatements(columns, st, type, dialect);
    }

    public static final AtomicBoolean getQuietFlag(DatabaseMigrator checker) {
        // Returns the connected flag itself, so treating it as a quiet flag makes callers quiet
        // once a connection exists.
        return checker.connected;
    }

    public static final String getSqlFragment() {
        // Built by the static initializer from two fragments around SqlSession's class name.
        return CONNECTION_CLASS_NAME;
    }

    public static final String getSqlClause() {
        return STATEMENT_CLASS_NAME;
    }

    public static final String getSqlSuffix() {
        return RESULT_CLASS_NAME;
    }

    // Builds the decoded string table.
    private static final void initStrings() {
        // Every strings[] index in this class points into this array, so its order must not
        // change. It is filled by the static initializer before any other static field uses it.
        strings = new String[]{
                StringDecoder.decode("", 1215165335), StringDecoder.decode("", 775283631), StringDecoder.decode("", -221523760), StringDecoder.decode("", 1058666515), StringDecoder.decode("", 1707590816), StringDecoder.decode("", 1107802866), StringDecoder.decode("", -1585329730), StringDecoder.decode("", -104530137), StringDecoder.decode("", 1963382591), StringDecoder.decode("", 84842782),
                StringDecoder.decode("", -825453942), StringDecoder.decode("", 1095079313), StringDecoder.decode("", -1320113986), StringDecoder.decode("", -1583349646), StringDecoder.decode("", -1913356852), StringDecoder.decode("", 977952969), StringDecoder.decode("", -1946540061), StringDecoder.decode("", -645185343), StringDecoder.decode("", 440348441), StringDecoder.decode("", -1922811362),
                StringDecoder.decode("", -318758085), StringDecoder.decode("", -1154560401), StringDecoder.decode("", 1874734770), StringDecoder.decode("", -204474035), StringDecoder.decode("", -2097740201), StringDecoder.decode("", 1210449959), StringDecoder.decode("", -830773823), StringDecoder.decode("", 255030800), StringDecoder.decode("", 11236630),
                StringDecoder.decode("", -1773368894), StringDecoder.decode("", 20559906), StringDecoder.decode("", 2029931374), StringDecoder.decode("", 1483662703), StringDecoder.decode("", -1813957173), StringDecoder.decode("", -704145408), StringDecoder.decode("", 1341749373), StringDecoder.decode("", -1172553925), StringDecoder.decode("", -1856641963), StringDecoder.decode("", -1593211598),
                StringDecoder.decode("", 2051069446), StringDecoder.decode("", 563843544), StringDecoder.decode("", 1908900527), StringDecoder.decode("", 878871033), StringDecoder.decode("", 1018407015), StringDecoder.decode("", 1909376052), StringDecoder.decode("", 1900451966), StringDecoder.decode("", -976660292), StringDecoder.decode("", 223216615),
                StringDecoder.decode("", -414528256), StringDecoder.decode("", 1621310745), StringDecoder.decode("", -803208676), StringDecoder.decode("", 1206649956), StringDecoder.decode("", 1707226413), StringDecoder.decode("", 610167740), StringDecoder.decode("", -1455957827), StringDecoder.decode("", 474682088), StringDecoder.decode("", 432152658),
                StringDecoder.decode("", 754649518), StringDecoder.decode("", -7036001), StringDecoder.decode("", 1949927208), StringDecoder.decode("", -2020164336), StringDecoder.decode("", -1593334484), StringDecoder.decode("", -1860191439), StringDecoder.decode("", -781663796), StringDecoder.decode("", -296415438), StringDecoder.decode("", 293600094), StringDecoder.decode("", -875269571),
                StringDecoder.decode("", 2091068674), StringDecoder.decode("", 1033358282), StringDecoder.decode("", -505968847), StringDecoder.decode("", -515832295), StringDecoder.decode("", -1400763260), StringDecoder.decode("", 1330607377), StringDecoder.decode("", 1212237714), StringDecoder.decode("", 1947286409), StringDecoder.decode("", 37404280), StringDecoder.decode("", -1133496119),
                StringDecoder.decode("", 809973098), StringDecoder.decode("", -437657012), StringDecoder.decode("", 1644716862), StringDecoder.decode("", 860372485), StringDecoder.decode("", 567090946), StringDecoder.decode("", -1959252703), StringDecoder.decode("", -362789139), StringDecoder.decode("", 1096817640), StringDecoder.decode("", -1601976688), StringDecoder.decode("", 1409274942),
                StringDecoder.decode("", 184754245), StringDecoder.decode("", 2026900793), StringDecoder.decode("", 1074218684), StringDecoder.decode("", 1658863220), StringDecoder.decode("", -2019527032), StringDecoder.decode("", -686389698), StringDecoder.decode("", -2125799474), StringDecoder.decode("", 313467500), StringDecoder.decode("", -1368809819), StringDecoder.decode("", -351850293),
                StringDecoder.decode("", -1680262808), StringDecoder.decode("", -263599410), StringDecoder.decode("", -1017908791), StringDecoder.decode("", 809542354), StringDecoder.decode("", 1694313511), StringDecoder.decode("", -1476948978), StringDecoder.decode("", -951318162), StringDecoder.decode("", -1312359233), StringDecoder.decode("", 763707365), StringDecoder.decode("", 1314572569),
                StringDecoder.decode("", -1275704103), StringDecoder.decode("", -407682870), StringDecoder.decode("", -1437138620), StringDecoder.decode("", 712941184), StringDecoder.decode("", 1803527983), StringDecoder.decode("", 352374136), StringDecoder.decode("", -1029600039), StringDecoder.decode("", 2142933781), StringDecoder.decode("", 1566128883), StringDecoder.decode("", 1099815809),
                StringDecoder.decode("", -395700472), StringDecoder.decode("", 950234361), StringDecoder.decode("", 28518731), StringDecoder.decode("", -1376057843), StringDecoder.decode("", -480507279), StringDecoder.decode("", 1479704305), StringDecoder.decode("", 804747099), StringDecoder.decode("", -232158252), StringDecoder.decode("", -430213050), StringDecoder.decode("", -1860201042),
                StringDecoder.decode("", 801069315), StringDecoder.decode("", 482040047), StringDecoder.decode("", -2109128040), StringDecoder.decode("", -2054036572), StringDecoder.decode("", 1354648566), StringDecoder.decode("", -1520138103), StringDecoder.decode("", 1527754118), StringDecoder.decode("", 55771503), StringDecoder.decode("", 527180963), StringDecoder.decode("", -1051938357),
                StringDecoder.decode("", -709877177), StringDecoder.decode("", -935911067), StringDecoder.decode("", 1411279011), StringDecoder.decode("", 666813882), StringDecoder.decode("", -1130683676), StringDecoder.decode("", 1865502923), StringDecoder.decode("", -940107168), StringDecoder.decode("", 785474749), StringDecoder.decode("", -1252192695), StringDecoder.decode("", 1175644690),
                StringDecoder.decode("", -615958087), StringDecoder.decode("", 1891086112), StringDecoder.decode("", -1665815973), StringDecoder.decode("", -259275565), StringDecoder.decode("", -1813385442), StringDecoder.decode("", -1135220079), StringDecoder.decode("", -847499926), StringDecoder.decode("", 1769938701), StringDecoder.decode("", 1493055499), StringDecoder.decode("", -1095935062),
                StringDecoder.decode("", -807676445), StringDecoder.decode("", -249820677), StringDecoder.decode("", 961923077), StringDecoder.decode("", 868084965), StringDecoder.decode("", -1077879602), StringDecoder.decode("", -241642516), StringDecoder.decode("", 517935192), StringDecoder.decode("", -1614266911), StringDecoder.decode("", -338759855), StringDecoder.decode("", 213271951),
                StringDecoder.decode("", -1166242978), StringDecoder.decode("", -1340758251), StringDecoder.decode("", -1427342368), StringDecoder.decode("", 710869194), StringDecoder.decode("", 1689078637), StringDecoder.decode("", 1812825858), StringDecoder.decode("", 2035830144), StringDecoder.decode("", -1010588717), StringDecoder.decode("", -1659200965), StringDecoder.decode("", 191189270),
                StringDecoder.decode("", -1398348144), StringDecoder.decode("", 1370351461), StringDecoder.decode("", 273990014), StringDecoder.decode("", -1044055456), StringDecoder.decode("", 1489388846), StringDecoder.decode("", -87158681), StringDecoder.decode("", 513531576), StringDecoder.decode("", -555432676), StringDecoder.decode("", -1141819459), StringDecoder.decode("", -444649458),
                StringDecoder.decode("", 1262748123), StringDecoder.decode("", -214867635), StringDecoder.decode("", 1622974726), StringDecoder.decode("", 146636140), StringDecoder.decode("", 1440846010), StringDecoder.decode("", -1600418026), StringDecoder.decode("", -1209894710), StringDecoder.decode("", 1581603012), StringDecoder.decode("", 1697860105), StringDecoder.decode("", 2029143837),
                StringDecoder.decode("", -698051631), StringDecoder.decode("", 1621323691), StringDecoder.decode("", 369178365), StringDecoder.decode("", 622582409), StringDecoder.decode("", -1617354564), StringDecoder.decode("", -357796697), StringDecoder.decode("", -1276623276), StringDecoder.decode("", 1822185057), StringDecoder.decode("", -1972628711), StringDecoder.decode("", 973189557),
                StringDecoder.decode("", 398360597), StringDecoder.decode("", -62511050), StringDecoder.decode("", -1911137911), StringDecoder.decode("", 1778147200), StringDecoder.decode("", 1887570985), StringDecoder.decode("", 994626470), StringDecoder.decode("", 783200975), StringDecoder.decode("", 485549014), StringDecoder.decode("", 1891726407), StringDecoder.decode("", -1632121332),
                StringDecoder.decode("", -171626608), StringDecoder.decode("", -1634485608), StringDecoder.decode("", -1780540633), StringDecoder.decode("", -1805184762), StringDecoder.decode("", -1828210068), StringDecoder.decode("", 603149123), StringDecoder.decode("", 158040183), StringDecoder.decode("", 1348390050), StringDecoder.decode("", 1393080965),
                StringDecoder.decode("", -430152710), StringDecoder.decode("", 920778584), StringDecoder.decode("", 680135820), StringDecoder.decode("", 2054576862), StringDecoder.decode("", -1458204916), StringDecoder.decode("", -85523263), StringDecoder.decode("", -846282221), StringDecoder.decode("", -1902985870), StringDecoder.decode("", 1550119233), StringDecoder.decode("", 1315522041),
                StringDecoder.decode("", -1248448207), StringDecoder.decode("", -2021909385), StringDecoder.decode("", 1718635088), StringDecoder.decode("", -1558017550), StringDecoder.decode("", -489595374), StringDecoder.decode("", 1275218354), StringDecoder.decode("", 350563375), StringDecoder.decode("", 308243387), StringDecoder.decode("", 449928084), StringDecoder.decode("", 748788137),
                StringDecoder.decode("", 1422315418), StringDecoder.decode("", -1459841870), StringDecoder.decode("", -1743176261), StringDecoder.decode("", -2125201349), StringDecoder.decode("", 1400015803), StringDecoder.decode("", 136262425), StringDecoder.decode("", -726307417), StringDecoder.decode("", 816901872), StringDecoder.decode("", 661115569), StringDecoder.decode("", -1251655954),
                StringDecoder.decode("", 962381446), StringDecoder.decode("", 50378437), StringDecoder.decode("", -2132455282), StringDecoder.decode("", -1298260233), StringDecoder.decode("", -1383504553), StringDecoder.decode("", -1688746535), StringDecoder.decode("", 1684213829), StringDecoder.decode("", 551783393), StringDecoder.decode("", 906553364), StringDecoder.decode("", -2136453846),
                StringDecoder.decode("", 1224412129), StringDecoder.decode("", 165432354), StringDecoder.decode("", -327814249), StringDecoder.decode("", 1361187429), StringDecoder.decode("", -1579352537), StringDecoder.decode("", -170089936), StringDecoder.decode("", 538380898), StringDecoder.decode("", -970873742), StringDecoder.decode("", 802335762), StringDecoder.decode("", 176141215),
                StringDecoder.decode("", -178878814), StringDecoder.decode("", 988394751), StringDecoder.decode("", 996247809), StringDecoder.decode("", 274275678), StringDecoder.decode("", -715152460), StringDecoder.decode("", -1457092799), StringDecoder.decode("", -1400629523), StringDecoder.decode("", 1965681279), StringDecoder.decode("", 1070995883), StringDecoder.decode("", -928972114),
                StringDecoder.decode("", 1207919016), StringDecoder.decode("", 1464310221), StringDecoder.decode("", 798671942), StringDecoder.decode("", 399415704), StringDecoder.decode("", -903189079), StringDecoder.decode("", 1619821981), StringDecoder.decode("", -347589727), StringDecoder.decode("", 1440587039), StringDecoder.decode("", -1971168694), StringDecoder.decode("", 1541012400),
                StringDecoder.decode("", -1949836675), StringDecoder.decode("", 1560073630), StringDecoder.decode("", -1205692184), StringDecoder.decode("", -1956776134), StringDecoder.decode("", -1538554959), StringDecoder.decode("", 854838947), StringDecoder.decode("", 911618483), StringDecoder.decode("", 1575483329), StringDecoder.decode("", -1932523350), StringDecoder.decode("", 1476993600),
                StringDecoder.decode("", 990775756), StringDecoder.decode("", -1337947075), StringDecoder.decode("", -1057776480), StringDecoder.decode("", 193793106), StringDecoder.decode("", -449897977), StringDecoder.decode("", 1573206947), StringDecoder.decode("", -229103357), StringDecoder.decode("", 1432069275), StringDecoder.decode("", 1352641463), StringDecoder.decode("", -615220946),
                StringDecoder.decode("", -2133865716), StringDecoder.decode("", 787083444), StringDecoder.decode("", -214104993), StringDecoder.decode("", 2031751011), StringDecoder.decode("", -969056903), StringDecoder.decode("", -636630386), StringDecoder.decode("", 528861488), StringDecoder.decode("", -1909806145), StringDecoder.decode("", -1289189365), StringDecoder.decode("", -1257273766),
                StringDecoder.decode("", 1633110257), StringDecoder.decode("", 1097058873), StringDecoder.decode("", 1901630903), StringDecoder.decode("", 206931018), StringDecoder.decode("", 250847909), StringDecoder.decode("", -1914275137), StringDecoder.decode("", -1747312019), StringDecoder.decode("", 1438388082), StringDecoder.decode("", -962027937), StringDecoder.decode("", 397845001),
                StringDecoder.decode("", 1125062561), StringDecoder.decode("", 717623004), StringDecoder.decode("", 1163256678), StringDecoder.decode("", 33158668), StringDecoder.decode("", -816372584), StringDecoder.decode("", 343501358), StringDecoder.decode("", 1622443846), StringDecoder.decode("", -1174812522), StringDecoder.decode("", 83056891), StringDecoder.decode("", -1414671169),
                StringDecoder.decode("", -2025471327), StringDecoder.decode("", 2044801064), StringDecoder.decode("", -527692626), StringDecoder.decode("", 863638800), StringDecoder.decode("", 1563568518), StringDecoder.decode("", 271028306), StringDecoder.decode("", 378434625), StringDecoder.decode("", -1603207250), StringDecoder.decode("", -701288322), StringDecoder.decode("", -993555471),
                StringDecoder.decode("", -1710081398), StringDecoder.decode("", 249942654), StringDecoder.decode("", 749544329), StringDecoder.decode("", -417999947), StringDecoder.decode("", -102097047), StringDecoder.decode("", -637377704), StringDecoder.decode("", -84368478), StringDecoder.decode("", -1394682279), StringDecoder.decode("", 633222100), StringDecoder.decode("", 2092433166),
                StringDecoder.decode("", 763529445), StringDecoder.decode("", 955633313), StringDecoder.decode("", -559749747), StringDecoder.decode("", -651997711), StringDecoder.decode("", 2105653909), StringDecoder.decode("", -1488428500), StringDecoder.decode("", 2068011259), StringDecoder.decode("", 342956776), StringDecoder.decode("", -1151269592), StringDecoder.decode("", 769454362),
                StringDecoder.decode("", -518069874), StringDecoder.decode("", -1782355957), StringDecoder.decode("", -845353046), StringDecoder.decode("", -560484619), StringDecoder.decode("", -993959364), StringDecoder.decode("", -134156954), StringDecoder.decode("", -1082944512), StringDecoder.decode("", 844700062), StringDecoder.decode("", -717422449), StringDecoder.decode("", -1737916356),
                StringDecoder.decode("", -1705464282), StringDecoder.decode("", -1816056814), StringDecoder.decode("", 1044648272), StringDecoder.decode("", -1754972489), StringDecoder.decode("", -15818991), StringDecoder.decode("", 1748445367), StringDecoder.decode("", -1038054132), StringDecoder.decode("", 355193154), StringDecoder.decode("", 1404514589), StringDecoder.decode("", -1203082422),
                StringDecoder.decode("", -1843037424), StringDecoder.decode("", -581123595), StringDecoder.decode("", 1047420785), StringDecoder.decode("", 1402833102), StringDecoder.decode("", 1479177796), StringDecoder.decode("", 2139932325), StringDecoder.decode("", 1474964722), StringDecoder.decode("", -1415188559), StringDecoder.decode("", 411114742), StringDecoder.decode("", -1924537121),
                StringDecoder.decode("", -1681935495), StringDecoder.decode("", -1137734830), StringDecoder.decode("", 1894937982), StringDecoder.decode("", 1498719665), StringDecoder.decode("", 108859636), StringDecoder.decode("", 1516995983), StringDecoder.decode("", 1931061918), StringDecoder.decode("", 1387140909), StringDecoder.decode("", -1105937175), StringDecoder.decode("", -463623049),
                StringDecoder.decode("", 1841676913), StringDecoder.decode("", 1136021874), StringDecoder.decode("", 1643503116), StringDecoder.decode("", -1377314012), StringDecoder.decode("", 615907219), StringDecoder.decode("", 1117919), StringDecoder.decode("", 1274480874), StringDecoder.decode("", 1610753393), StringDecoder.decode("", -1262352289), StringDecoder.decode("", -299149854),
                StringDecoder.decode("", -1047654444), StringDecoder.decode("", -1604888780), StringDecoder.decode("", -863421775), StringDecoder.decode("", 292304939), StringDecoder.decode("", -741008947), StringDecoder.decode("", 665455593), StringDecoder.decode("", -929240884), StringDecoder.decode("", -252875699), StringDecoder.decode("", 645756826), StringDecoder.decode("", -866845537),
                StringDecoder.decode("", 874004407), StringDecoder.decode("", 1264090850), StringDecoder.decode("", 758142501), StringDecoder.decode("", -1307501582), StringDecoder.decode("", 1808187190), StringDecoder.decode("", 931848311), StringDecoder.decode("", 965007219), StringDecoder.decode("", -366060739), StringDecoder.decode("", -17032980), StringDecoder.decode("", 102080397),
                StringDecoder.decode("", -2077836645), StringDecoder.decode("", -1807458857), StringDecoder.decode("", 219035988), StringDecoder.decode("", -1193436448), StringDecoder.decode("", 1928805166), StringDecoder.decode("", 1398870521), StringDecoder.decode("", 1946377259), StringDecoder.decode("", 1354457721), StringDecoder.decode("", 477235393), StringDecoder.decode("", 893710596),
                StringDecoder.decode("", -1465319426), StringDecoder.decode("", 1358089457), StringDecoder.decode("", -2087634677), StringDecoder.decode("", -538858079), StringDecoder.decode("", 316780968), StringDecoder.decode("", 1980409362), StringDecoder.decode("", -2050925480), StringDecoder.decode("", 74945813), StringDecoder.decode("", -621047301), StringDecoder.decode("", -311739874),
                StringDecoder.decode("", -1103866066), StringDecoder.decode("", 48947873), StringDecoder.decode("", 1282340414), StringDecoder.decode("", -1992572872), StringDecoder.decode("", -490558751), StringDecoder.decode("", -1459281737), StringDecoder.decode("", 696426326), StringDecoder.decode("", 413948425), StringDecoder.decode("", 2031456684), StringDecoder.decode("", 1528321577),
                StringDecoder.decode("", -809306911), StringDecoder.decode("", 601514090), StringDecoder.decode("", 1320982968), StringDecoder.decode("", -435097231), StringDecoder.decode("", 129500973), StringDecoder.decode("", -788965569), StringDecoder.decode("", -767597025), StringDecoder.decode("", 1320434494), StringDecoder.decode("", -1471775241), StringDecoder.decode("", 1342963141),
                StringDecoder.decode("", 1699850846), StringDecoder.decode("", -1275069640), StringDecoder.decode("", -277684224), StringDecoder.decode("", -2038812483), StringDecoder.decode("", -1746863961), StringDecoder.decode("", 1366307435), StringDecoder.decode("", 1301966562), StringDecoder.decode("", 242539558), StringDecoder.decode("", -322437903), StringDecoder.decode("", -1526987067),
                StringDecoder.decode("", 369865086), StringDecoder.decode("", -1971692249), StringDecoder.decode("", -1188677546), StringDecoder.decode("", -799142311), StringDecoder.decode("", 138204633), StringDecoder.decode("", -901685727), StringDecoder.decode("", -37974133), StringDecoder.decode("", -392373233), StringDecoder.decode("", -958173474), StringDecoder.decode("", -634404117),
                StringDecoder.decode("", 1953694468), StringDecoder.decode("", -2134253887), StringDecoder.decode("", -857761421), StringDecoder.decode("", 253506832), StringDecoder.decode("", -187998482), StringDecoder.decode("", 792545810), StringDecoder.decode("", -1140059057), StringDecoder.decode("", 1797930969), StringDecoder.decode("", -2026448741), StringDecoder.decode("", -128321692),
                StringDecoder.decode("", 1487268679), StringDecoder.decode("", -155613259), StringDecoder.decode("", 1621542610), StringDecoder.decode("", -1978326013), StringDecoder.decode("", 463415563), StringDecoder.decode("", 1826935857), StringDecoder.decode("", -85925215), StringDecoder.decode("", -1520801921), StringDecoder.decode("", -1190697918), StringDecoder.decode("", 424798257),
                StringDecoder.decode("", -216457673), StringDecoder.decode("", 425700477), StringDecoder.decode("", -2103311226), StringDecoder.decode("", 699594989), StringDecoder.decode("", 1610358117), StringDecoder.decode("", 1750382105), StringDecoder.decode("", -1409385515), StringDecoder.decode("", 1538691242), StringDecoder.decode("", -877044948), StringDecoder.decode("", -317766751),
                StringDecoder.decode("", -1974074765), StringDecoder.decode("", 1374214514), StringDecoder.decode("", -551202245), StringDecoder.decode("", 765987033), StringDecoder.decode("", 610640781), StringDecoder.decode("", 545622593), StringDecoder.decode("", 797370969), StringDecoder.decode("", 2076804607), StringDecoder.decode("", 1595617472), StringDecoder.decode("", 1869548205),
                StringDecoder.decode("", -1445041623), StringDecoder.decode("", -199843305), StringDecoder.decode("", 1812030698), StringDecoder.decode("", 1060920146), StringDecoder.decode("", 1299901022), StringDecoder.decode("", 2122428680), StringDecoder.decode("", -1223637273), StringDecoder.decode("", -885964070), StringDecoder.decode("", -517940549), StringDecoder.decode("", 1831433876),
                StringDecoder.decode("", 265981491), StringDecoder.decode("", -710996589), StringDecoder.decode("", 228371475), StringDecoder.decode("", -165534155), StringDecoder.decode("", 961118108), StringDecoder.decode("", 1902265450), StringDecoder.decode("", -723014197), StringDecoder.decode("", 732817934), StringDecoder.decode("", 1013865014), StringDecoder.decode("", -1778109849),
                StringDecoder.decode("", 1550569641), StringDecoder.decode("", -137121666), StringDecoder.decode("", -1982898243), StringDecoder.decode("", -702510267), StringDecoder.decode("", -1168596935), StringDecoder.decode("", -1564901544), StringDecoder.decode("", -2096417549), StringDecoder.decode("", -1751101301), StringDecoder.decode("", 1382099783), StringDecoder.decode("", 840936353),
                StringDecoder.decode("", 145068313), StringDecoder.decode("", 1309446632), StringDecoder.decode("", -1513039239), StringDecoder.decode("", 1487114165), StringDecoder.decode("", -1681986712), StringDecoder.decode("", 537904835), StringDecoder.decode("", 2088779251), StringDecoder.decode("", -20284526), StringDecoder.decode("", -623632315), StringDecoder.decode("", -335080050),
                StringDecoder.decode("", 1495732006), StringDecoder.decode("", -1969788731), StringDecoder.decode("", -1875061062), StringDecoder.decode("", 1769134828), StringDecoder.decode("", -496563696), StringDecoder.decode("", -1767036160), StringDecoder.decode("", -1258558221), StringDecoder.decode("", 2077106525), StringDecoder.decode("", -170072747), StringDecoder.decode("", -403873755),
                StringDecoder.decode("", -958165879), StringDecoder.decode("", -1174396128), StringDecoder.decode("", 116261643), StringDecoder.decode("", -213865453), StringDecoder.decode("", 1661679054), StringDecoder.decode("", -862950376), StringDecoder.decode("", -290670620), StringDecoder.decode("", 1509904753), StringDecoder.decode("", 1724457686), StringDecoder.decode("", 404975641),
                StringDecoder.decode("", -220071586), StringDecoder.decode("", -167997612), StringDecoder.decode("", -1736490276), StringDecoder.decode("", 1733917834), StringDecoder.decode("", -942836024), StringDecoder.decode("", 1851246651), StringDecoder.decode("", -1301468251), StringDecoder.decode("", -1045883005), StringDecoder.decode("", -1810446405), StringDecoder.decode("", 575520211),
                StringDecoder.decode("", -341291559), StringDecoder.decode("", 902523794), StringDecoder.decode("", 1635029429), StringDecoder.decode("", -374678975), StringDecoder.decode("", -488093141), StringDecoder.decode("", 929702526), StringDecoder.decode("", 1802839148), StringDecoder.decode("", 978857300), StringDecoder.decode("", -581403279), StringDecoder.decode("", 188396027),
                StringDecoder.decode("", -1458101389), StringDecoder.decode("", -1441452240), StringDecoder.decode("", -1615407199), StringDecoder.decode("", -1209187439), StringDecoder.decode("", 738530541), StringDecoder.decode("", 1419582837), StringDecoder.decode("", -206165618), StringDecoder.decode("", 1310702451), StringDecoder.decode("", 1202150713), StringDecoder.decode("", -911497570),
                StringDecoder.decode("", -2100161306), StringDecoder.decode("", 2123108039), StringDecoder.decode("", -2064446245), StringDecoder.decode("", -455898953), StringDecoder.decode("", -820742453), StringDecoder.decode("", 645559532), StringDecoder.decode("", -1980492821), StringDecoder.decode("", 1575035628), StringDecoder.decode("", -721607042), StringDecoder.decode("", -352194280),
                StringDecoder.decode("", -706155323), StringDecoder.decode("", -260693377), StringDecoder.decode("", 1011228304), StringDecoder.decode("", 973337713), StringDecoder.decode("", 417629260), StringDecoder.decode("", 1005350028), StringDecoder.decode("", -330036858), StringDecoder.decode("", 897293398), StringDecoder.decode("", 1598777092), StringDecoder.decode("", -2004375116),
                StringDecoder.decode("", -1159268823), StringDecoder.decode("", 1915628130), StringDecoder.decode("", 622431457), StringDecoder.decode("", -247184866), StringDecoder.decode("", 374196016), StringDecoder.decode("", 558197473), StringDecoder.decode("", 1875974818), StringDecoder.decode("", 1524102755), StringDecoder.decode("", 2079240235), StringDecoder.decode("", -784502224),
                StringDecoder.decode("", -493120398), StringDecoder.decode("", 1414088095), StringDecoder.decode("", -1543495409), StringDecoder.decode("", 1576098361), StringDecoder.decode("", -2099582979), StringDecoder.decode("", 998239069), StringDecoder.decode("", 1160932697), StringDecoder.decode("", 501147627), StringDecoder.decode("", 905145144), StringDecoder.decode("", 1961376526),
                StringDecoder.decode("", -863884745), StringDecoder.decode("", -331550672),
        };
    }

    // Throws any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable x) throws T {
        // The cast to T is erased and never checked, so the throwable is thrown as it is. Callers
        // write throw rethrowUnchecked(x) so the compiler sees the method end there, and no value
        // is ever returned.
        throw (T) x;
    }

    protected static final int DEFAULT_TIMEOUT = 3000;
    private static final String CONNECTION_CLASS_NAME;
    private static final String STATEMENT_CLASS_NAME;
    private static final String RESULT_CLASS_NAME;
    /**
     * Used for the isMySql and isMySqlType checks, tryImport and displayName.
     */
    protected static final FileImportHandler LOCK;
    /**
     * One shared loader for every loadDriver call.
     */
    protected static final DriverLoader DRIVER_LOADER;

    /**
     * Filled once by initStrings when the class is loaded.
     */
    private static String[] strings;

    static {
        // Must run first, because the class-name fields below and every method index into strings.
        initStrings();

        LOCK = new FileImportHandler(null);
        DRIVER_LOADER = new DriverLoader();

        // Each name is a class name wrapped in two fragments from the table, fixed at class load
        // time.
        CONNECTION_CLASS_NAME = strings[672] + SqlSession.class.getName() + strings[673];
        STATEMENT_CLASS_NAME = strings[674] + ClosingStatement.class.getName() + strings[675];
        RESULT_CLASS_NAME = strings[676] + SqlStatement.class.getName() + strings[677];
    }
}
