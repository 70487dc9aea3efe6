package welsara;

import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;
import java.io.Closeable;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTransientConnectionException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipException;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

// Part 3 of 7 of the DatabaseMigrator class: query helpers, error handling, driver loading
// and the server table refresh. Members used here but not declared are in the other parts.
final class DatabaseMigrator extends Flushable {
    private HikariDataSource database;
    private AtomicBoolean connected = new AtomicBoolean();
    private final Lazy details = new SafeLazy((Function0) new DetailsSupplier(this), null);
    private ConnectionManager connectionManager;
    private ServerAddress lastTask;
    private ServerAddress[] tables;
    private AtomicLong counter;
    private final AtomicBoolean closing;
    private boolean disabled;
    private byte mode;
    private long timeout;
    private long lastCheck;
    private int retries;
    protected static final int DEFAULT_LIMIT;
    private static final String PRIMARY_NAME;
    private static final String SECONDARY_NAME;
    protected static final DriverLoader DRIVER_LOADER;
    private static String[] strings;

    @Override
    public void stop() {
        // Pending entries are written with force=true, which skips the primary-thread check in
        // connect. This must run before connected is cleared and the database closed, or there is
        // no connection to write them through.
        PendingEntries entries = (PendingEntries) plugin.getService(PendingEntries.class);

        if (!entries.getEntries().isEmpty()) {
            runTransaction(true, new BroadcastEntriesAction(entries));
        }
        connected.set(false);
        HikariDataSource current = database;
        if (current != null) {
            current.close();
        }
        database = null;
    }

    public final ResultSet executeQuery(@NotNull SqlStatement statement) {
        return connectionManager.execute2(statement);
    }

    public final int[] executeBatch(@NotNull Statement statement)
            throws SQLException {
        return connectionManager.executeBatch(statement);
    }

    public final ResultSet executeQueryRaw(@NotNull SqlStatement statement) {
        return connectionManager.executeQuery2(statement);
    }

    public final int executeUpdateCount(@NotNull SqlStatement statement) {
        return connectionManager.executeUpdate2(statement);
    }

    public final QueryResult execute(@NotNull SqlStatement statement) {
        // The update count is discarded, and callers always get an empty result.
        connectionManager.executeUpdate2(statement);
        return QueryResults.empty();
    }

    public final List parseReferences(@NotNull DebugLogger handle) {
        String[] tablePair = handle.getConfig().getDriverSpecs();
        Collection references = new ArrayList<>(tablePair.length);

        for (String table : tablePair) {
            // Each spec is split into at most 5 parts. Parts 0 and 1 are required, so a spec with
            // fewer parts throws. Parts 2 to 4 are optional and may be null.
            Collection split = (Collection) new SplitPattern(strings[74]).split((CharSequence) table, 5);
            String[] parts = (String[]) split.toArray(new String[0]);
            if (handle.isDebug()) {
                handle.debug((Object) (strings[76] + Arrays.toString(parts)));
            }

            String condition = (String) ArraysKt.getOrNull(parts, 2);
            String prefix = (String) ArraysKt.getOrNull(parts, 3);
            // The prefix is put into the condition only when both are present.
            if (prefix != null) {
                condition = condition != null ? StringsKt.replace(condition, strings[77], prefix, false) : null;
            }

            String order = (String) ArraysKt.getOrNull(parts, 4);
            // Locale.ENGLISH keeps lowercasing independent of the server's default locale.
            String name = parts[0].toLowerCase(Locale.ENGLISH);
            references.add(new MemberReference(name, parts[1], condition, prefix, order));
        }

        return (List) references;
    }

    public final ServerAddress findEntry(@NotNull Database2 sqlDatabase, long entryId, boolean allowRetry) {
        try {
            try {
                // Linear scan over the array from the last refresh.
                for (ServerAddress entry : this.tables) {
                    if (entry.getId() == entryId) {
                        return entry;
                    }
                }

                throw new NoSuchElementException(strings[79]);
            } catch (NoSuchElementException e) {
                DebugLogger.logError$default(this.getSettings(), e, 0, 2, null);
                // Retries at most once. The recursive call passes allowRetry=false, so a second
                // miss returns null. The refresh may be skipped by its 3000 ms throttle, and then
                // the same array is scanned again.
                if (allowRetry) {
                    refreshEntries$default(this, sqlDatabase, false, false, 4, null);
                    return findEntry(sqlDatabase, entryId, false);
                }
                return null;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public final boolean isNearLimit(int threshold) {
        int poolSize = this.getSettings().getConfig().getBatchSize();
        HikariDataSource current = this.getDatabase();
        HikariPoolMXBean pool;
        int active;
        if (current != null && (pool = current.getHikariPoolMXBean()) != null) {
            active = pool.getActiveConnections();
        } else {
            active = 0;
        }
        // True when at most threshold connections are still free. For example, pool 10 and
        // threshold 1 gives true at 9 active. Pools smaller than 3 never count as near the limit,
        // and a missing database or pool counts as 0 active.
        return active >= poolSize - threshold && poolSize >= 3;
    }

    public static boolean isNearLimit(DatabaseMigrator databaseMigrator, int threshold, int mask, Object unused) {
        // Bit 1 of mask selects the default threshold of 1.
        if ((mask & 1) != 0) {
            threshold = 1;
        }

        return databaseMigrator.isNearLimit(threshold);
    }

    public final void handleError(@NotNull Throwable e) {
        try {
            DebugLogger handle = (DebugLogger) this.plugin.getService(DebugLogger.class);
            String message = e.getMessage();
            // Fallback text, so the message checks below never see null.
            if (message == null) {
                message = strings[80];
            }
            // File access errors log only their message, with no stack trace.
            if (e instanceof FileAccessException) {
                this.plugin.getLogger().severe(message);
                return;
            }
            if (e instanceof ReportedException) {
                if (Intrinsics.areEqual(HandleState.of(handle), (Object) StateSnapshot.create(handle, false, true))) {
                    return;
                }
            }
            // While the plugin is disabled, a SQLException whose message contains the marker text
            // is dropped silently. Everything else is printed raw and not passed to logError.
            if (!this.plugin.isEnabled()) {
                if (e instanceof SQLException
                        && StringsKt.contains((CharSequence) message, (CharSequence) strings[81], false)) {
                    return;
                }
                e.printStackTrace();
                return;
            }
            // Printed directly, before the stack trace is copied into a string, which would need
            // more memory.
            if (e instanceof OutOfMemoryError) {
                e.printStackTrace();
                return;
            }
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter((Writer) writer));
            String stackTrace = writer.toString();
            if (e instanceof SQLException) {
                this.plugin.getLogger().severe(strings[82]);
                String driverType = handle.getConfig().getDriver();
                Throwable initError = this.plugin.getConfiguration().getError();
                int poolSize = handle.getConfig().getBatchSize();
                if (poolSize < 5) {
                    this.plugin.getLogger().warning(strings[83] + poolSize + strings[84]);
                }
                if (e instanceof SQLTransientConnectionException) {
                    HikariDataSource current = this.getDatabase();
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
                        PendingEntries entries = (PendingEntries) this.plugin.getService(PendingEntries.class);
                        int maxConnections = settings.getConfig().getBatchSize();
                        HikariDataSource currentDatabase = this.getDatabase();
                        HikariPoolMXBean currentPool;
                        int activeConnections;
                        if (currentDatabase != null && (currentPool = currentDatabase.getHikariPoolMXBean()) != null) {
                            activeConnections = currentPool.getActiveConnections();
                        } else {
                            activeConnections = 0;
                        }
                        Database api = Database.get();
                        int apiConnections = ((SqlDatabase) api).getStatementCount();
                        Lazy holders = new SafeLazy((Function0) new ConnectionHoldersSupplier(this), null);
                        int pending = entries.getEntries().size();
                        this.plugin.getLogger().severe(strings[86] + activeConnections + strings[87] + maxConnections
                                + strings[88] + pending + ')');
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
                if (StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[95], false)
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[96], false)
                        || StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[97], false)
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[98], false)
                        || StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[99], false)
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[100], false)) {
                    // Only the first occurrence runs the command
                    if (getClosing(this).compareAndSet(false, true)) {
                        this.plugin.getLogger().warning(strings[101]);
                        BaseCommand2 handler = (BaseCommand2) this.plugin.getDispatcher().getCommand(strings[102]);
                        if (handler != null) {
                            handler.execute(this.plugin.getConsoleSender(), new String[0]);
                        }
                    } else {
                        this.plugin.getLogger().severe(strings[103]);
                    }
                }
                if (StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[104], false)) {
                    this.plugin.getLogger().severe(strings[105] + this.getSettings().getConfig().getAddress()
                            + strings[106] + this.getSettings().getConfig().getNodeName() + strings[107]);
                    this.plugin.getLogger().severe(strings[108]);
                    this.plugin.getLogger().severe(strings[109]);
                    this.plugin.getLogger().severe(strings[110]);
                    // This case returns before logError, so its stack trace is not written by the
                    // handle.
                    return;
                }
                if (initError != null) {
                    this.plugin.getLogger().severe(strings[111]);
                } else if ((Intrinsics.areEqual((Object) driverType, (Object) strings[112])
                        || Intrinsics.areEqual((Object) driverType, (Object) strings[113]))
                        && StringsKt.contains((CharSequence) stackTrace, (CharSequence) strings[114], false)) {
                    this.plugin.getLogger().severe(strings[115]);
                }
            }
            handle.logError(stackTrace);
        } catch (Throwable handlerError) {
            this.plugin.getLogger().severe(strings[116]);
            handlerError.printStackTrace();
            this.plugin.getLogger().severe(strings[117]);
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // prepare always runs, even when the migrator is disabled.
        this.getSettings().start();

        try {
            if (this.disabled) {
                return;
            }

            // Mask 2 lets scheduleRetry use its default delay.
            scheduleRetry$default(this, this.getSettings().getConfig().getDriver(), 0L, 2, null);
        } catch (Throwable e) {
            this.handleError(e);
        }
    }

    public final Driver loadDriver(@NotNull MemberReference reference, boolean retry) {
        DebugLogger handle = (DebugLogger) this.plugin.getService(DebugLogger.class);
        String name = reference.getName();
        String message = strings[140] + reference;

        if (!getQuietFlag(this).get()) {
            this.plugin.getLogger().info(message);
        }

        if (handle.isDebug()) {
            // Must derive the same file name as below, so the debug output names the file actually
            // used.
            String debugFileName;
            if (reference.getUrl() == null) {
                debugFileName = reference.getName() + strings[142];
            } else {
                // The file name is the URL's last path segment, so "a/b/x.jar" gives "x.jar". A
                // URL without '/' falls back to the reference name plus a suffix.
                int slash = StringsKt.lastIndexOf((CharSequence) reference.getUrl(), '/', StringsKt.getLastIndex((CharSequence) reference.getUrl()), false);
                if (slash >= 0 && slash <= reference.getUrl().length() - 1) {
                    debugFileName = reference.getUrl().substring(slash + 1);
                } else {
                    debugFileName = reference.getName() + strings[143];
                }
            }
            handle.debug((Object) (strings[141] + debugFileName));
        }

        File driverFolder = FileUtils.ensureDirectory(new File(this.plugin.getDataFolder(), strings[145]));
        String fileName;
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
            } catch (FileAccessException e) {
                this.handleError((Throwable) e);
            }

            if (driver == null) {
                if (!getQuietFlag(this).get()) {
                    this.plugin.getLogger().info(strings[149]);
                }

                String url = reference.getUrl();
                // With no URL nothing is downloaded, but the second load attempt below still runs.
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
                        UpdateChecker.download(UpdateChecker.INSTANCE, driverFile.toString(), url, null, null, 12, null);
                    } catch (Exception e) {
                        this.plugin.getLogger().severe(strings[154] + name + strings[155]);
                        this.handleError((Throwable) e);
                        // A failed download ends the attempt with null. The second load is not
                        // tried.
                        return null;
                    }

                    // Existence is checked only for logging. The second load runs either way.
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

    public static Driver loadDriver$default(DatabaseMigrator databaseMigrator, MemberReference reference, boolean retry, int mask, Object unused) {
        // Bit 2 of mask selects the default retry=true.
        if ((mask & 2) != 0) {
            retry = true;
        }

        return databaseMigrator.loadDriver(reference, retry);
    }

    public final void refreshEntries(@NotNull Database2 database, boolean bool, boolean force) {
        try {
            // Skips the reload when the last successful one finished under 3000 ms ago, unless
            // forced. The timestamp is stored only at the end, so a failed or aborted refresh does
            // not hold back the next attempt.
            if (System.currentTimeMillis() - this.counter.get() < 3000 && !force) {
                return;
            }

            ArrayList tables = new ArrayList<>();
            Config config = this.getSettings().getConfig();
            boolean isBanId = false;
            // The result set is closed before the statement, through the nested finally blocks.
            Closeable closeable = (Closeable) database.prepare(PrefixedText.wrap(PrefixedText.of(strings[166] + PunishmentType2.SERVERS)));
            Throwable error = null;

            try {
                SqlStatement session = (SqlStatement) closeable;
                AutoCloseable resultCloseable = (AutoCloseable) this.executeQueryRaw(session);
                Throwable resultError = null;

                try {
                    ResultSet set = (ResultSet) resultCloseable;

                    while (set.next()) {
                        ServerAddress dbTable = new ServerAddress(set.getLong(strings[167]), set.getString(strings[168]), set.getString(strings[169]));
                        tables.add(dbTable);
                        // Only the first row whose name matches the configured server name becomes
                        // lastTask. If no row matches, lastTask keeps its value from an earlier
                        // refresh.
                        if (!isBanId && Intrinsics.areEqual((Object) dbTable.getHost(), (Object) config.getServerName())) {
                            isBanId = true;
                            this.lastTask = dbTable;
                            // The server id has reached the id limit
                            if (dbTable.getId() >= 65000) {
                                long lastId = dbTable.getId();
                                CleanupTask cleanupTask = (CleanupTask) this.plugin.getService(CleanupTask.class);
                                this.plugin.getLogger().severe(strings[170] + lastId + strings[171]);
                                QueryExecutor.execute(database.prepare(PrefixedText.wrap(PrefixedText.of(strings[172] + PunishmentType2.SERVERS))));
                                migrate$default(this, 0L, false, false, false, 9, null);
                                CleanupTask.announce$default(cleanupTask, MessageType.ID_LIMIT, database, null, 65535L, 4, null);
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

            // The array is swapped in only after every row has been read, so findEntry sees either
            // the old list or the new one, never a partial list. The id-limit return above leaves
            // the old array in place.
            this.tables = (ServerAddress[]) ((Collection) tables).toArray(new ServerAddress[0]);

            ServerAddress lastTask = this.lastTask;
            if (bool && lastTask != null) {
                DebugLogger settings = this.getSettings();
                settings.debug((Object) (strings[174] + lastTask.getLabel()));
                String b = String.valueOf(lastTask.getId());
                if (lastTask.isInvalid()) {
                    b = b + strings[175];
                }

                DebugLogger handle = this.getSettings();
                handle.debug((Object) (strings[176] + lastTask.getHost() + strings[177] + b + '>'));
            }

            this.counter.set(System.currentTimeMillis());
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void refreshEntries$default(DatabaseMigrator databaseMigrator, Database2 db, boolean bool, boolean force, int mask, Object unused) {
        // Bit 4 of mask selects the default force=false.
        if ((mask & 4) != 0) {
            force = false;
        }

        databaseMigrator.refreshEntries(db, bool, force);
    }

    public final Database2 openSession() {
        // Not forced, so the primary-thread check in connect applies.
        return connect(false);
    }

    public final Database2 connect(boolean force) {
        try {
            // On platform 0, opening a session from the primary thread is refused unless forced.
            if (plugin.getMode() == 0 && BukkitBridge.INSTANCE.isOnPrimaryThread() && !force) {
                throw new AssertionError(strings[178]);
            }
            Connection connection = openConnection();
            // Never returns null. A missing connection, an unavailable database or a disabled
            // migrator gives a NoOpSession instead.
            return connection != null && isAvailable() && !disabled
                    ? (Database2) new DatabaseHandle2(plugin, connection)
                    : (Database2) new NoOpSession(plugin, connection);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public final void runAsync(@NotNull SqlFunction action) {
        // The sender is read from the calling thread's thread-local before the work moves to
        // another thread, where it would not be visible. Console is the fallback.
        CommandSender2 sender = (CommandSender2) BaseTask.messenger.getCurrentSender().get();
        if (sender == null) {
            sender = this.plugin.getConsoleSender();
        }

        CommandSender2 actionSender = sender;
        this.plugin.runAsync((Runnable) new CommandRunnable(this, actionSender, action));
    }

    public final void runTransaction(boolean force, @NotNull SqlFunction action) {
        try {
            try {
                Database2 connection = connect(force);
                HandleAction handleAction = new HandleAction(this, action, connection, plugin, connection);
                Closeable closeable = (Closeable) connection;
                Throwable error = null;

                try {
                    handleAction.run((Database2) handleAction);
                } catch (Throwable e) {
                    error = e;
                    throw e;
                } finally {
                    // The session is always closed, and a close failure is suppressed onto the
                    // action's error.
                    Closeables.closeSuppressed(closeable, error);
                }
                return;
            } catch (SQLException e) {
                // SQL errors that isIgnorableException accepts end the transaction quietly. All
                // others go to rethrowUnchecked.
                if (!isIgnorableException((Throwable) e)) {
                    throw e;
                }
                return;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
}
