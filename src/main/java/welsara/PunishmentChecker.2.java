package welsara;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import java.io.File;
import java.net.UnknownHostException;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

/**
 * Sets up the SQL connection pool for the configured database type.
 */
final class PunishmentChecker extends Flushable {

    private HikariDataSource database;
    private AtomicBoolean connected = new AtomicBoolean();

    private final Lazy settings = new SafeLazy(new SettingsFactory(this), null);

    private LockingSqlExecutor pathResolver;
    private ServerAddress primaryTable;
    private ServerAddress[] tables;
    private AtomicLong counter;
    private boolean enabled;
    private final AtomicBoolean overloaded;
    private byte platformCode;
    private long lastUpdate;
    private String driverName;
    private static final String SQL_FRAGMENT;
    private static final String SQL_CLAUSE;
    private static final String SQL_SUFFIX;
    protected static final DatabaseTypeHelper LOCK;
    private static String[] strings;

    /**
     * Builds the JDBC URL for the configured server type and sets up the connection pool. On
     * success it sets database and marks connected. Every failure path returns early and leaves
     * database null.
     */
    public final void loadSetting(@NotNull final DebugLogger h) {
        final long loadTime = System.nanoTime();
        // Cleared first so that a failed reload leaves no executor from an earlier load.
        database = null;
        final Config cfg = h.getConfig();
        String type = cfg.getDriver();

        final List candidates = loadDrivers(h);
        final MemberReference m1 = findByName(h, type);
        // An unknown type logs the names of the drivers that are available and aborts the load.
        if (m1 == null) {
            // The list is sized from the candidate count, or 10 when no size is known.
            final Collection available = new ArrayList<>(CollectionUtils2.sizeOrDefault(candidates, 10));
            for (MemberReference candidate : (Iterable<MemberReference>) candidates) {
                available.add(candidate.getName());
            }
            plugin.getLogger().severe(strings[519] + type + strings[520] + (List) available);
            return;
        }
        final Driver driver = loadDriverDefault(this, m1, false, 2, null);
        if (driver == null) return;

        String resultClass = cfg.getAddress();
        final boolean isRemote = CollectionsKt.listOf(new String[]{strings[521], strings[522]}).contains(type);
        // no port given: append the default one for the configured type
        if (!StringsKt.contains(resultClass, ':', false)) {
            final String configuredType = this.getSettings().getConfig().getDriver();
            if (LOCK.isKnownType(configuredType)) {
                resultClass = resultClass + strings[523];
            } else if (Intrinsics.areEqual(configuredType, strings[524]) || Intrinsics.areEqual(configuredType, strings[525])) {
                resultClass = resultClass + strings[526];
            }
        }
        String statementClass = type;
        // The hash only picks a branch. The equals check inside each case stops a different string
        // with the same hash from matching.
        switch (statementClass.hashCode()) {
            case -894935028:
                if (statementClass.equals(strings[527])) {
                    resultClass = new File(plugin.getDataFolder(), strings[531]).getPath();
                    // Only this branch replaces the resolver. Every other type resolves through
                    // the LockingSqlExecutor made in the constructor, so the resolver is never
                    // null at line 94.
                    this.pathResolver = new LocalSqlExecutor(plugin);
                }
                break;
            case 3274:
                if (statementClass.equals(strings[528])) {
                    resultClass = new File(plugin.getDataFolder(), strings[530]).getAbsolutePath();
                }
                break;
            case 106616951:
                if (statementClass.equals(strings[529])) {
                    type = strings[532];
                }
                break;
            default:
                break;
        }
        final String resolvedHost = this.pathResolver.resolvePath(resultClass);
        String connectionString = strings[533] + type + strings[534] + resolvedHost;
        // The node name is appended only for types outside the remote pair.
        if (!isRemote) {
            connectionString = connectionString + '/' + cfg.getNodeName();
        }
        String prefix = cfg.getTablePrefix();
        if (prefix.length() > 0) {
            // For non-remote types the prefix must begin with '?'. One is added unless the prefix
            // already starts with one.
            if (!isRemote && !StringsKt.startsWith(prefix, '?', false)) {
                prefix = '?' + prefix;
            }
            if ((!Intrinsics.areEqual(type, strings[535])
                    || !Intrinsics.areEqual(prefix, strings[536]) && !Intrinsics.areEqual(prefix, strings[537]))
                    && !Intrinsics.areEqual(type, strings[538])) {
                connectionString = connectionString + prefix;
            }
        }
        // Taken before the suffix on line 112 is added, so logs show the URL without that suffix.
        final String sanitizedUrl = StringsKt.replace(connectionString, strings[539], strings[540], false);
        if (Intrinsics.areEqual(type, strings[541])) {
            connectionString = connectionString + strings[542];
        }
        // The value is floored at 2000, so a configured 500 becomes 2000.
        final long maxLifetime = Math.max(2000L, cfg.getHistoryMaxAge());
        long cacheSize = isAvailableDefault(this, new NoOpSession(plugin, null, 2, null), getSnapshot(), false, false, false, 24, null)
                ? maxLifetime : Integer.MAX_VALUE;
        if (Intrinsics.areEqual(type, strings[543]) || Intrinsics.areEqual(type, strings[544])) {
            // 2147483 is Integer.MAX_VALUE / 1000. A capped value multiplied by 1000 still fits in
            // an int.
            cacheSize = Math.min(cacheSize, 2147483L);
        }

        if (h.isDebug()) {
            h.log(connectionString);
        }
        if (!connected.get()) {
            plugin.getLogger().info(strings[545]);
        }

        try {
            final HikariConfig pool = new HikariConfig();
            pool.setPoolName(strings[546]);
            pool.setJdbcUrl(connectionString);
            pool.addDataSourceProperty(strings[547], cfg.getStorageDir());
            pool.addDataSourceProperty(strings[548], cfg.getFingerprint());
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
            for (String key : new String[]{strings[562], strings[563], strings[564], strings[565], strings[566], strings[567]}) {
                pool.addDataSourceProperty(key, strings[568]);
            }
            for (String key : new String[]{strings[569], strings[570]}) {
                pool.addDataSourceProperty(key, strings[571]);
            }
            pool.setConnectionTimeout(maxLifetime);
            // The validation timeout never exceeds 8000 or the connection timeout.
            pool.setValidationTimeout(Math.min(8000L, maxLifetime));
            // The idle timeout is set only when the minimum idle count differs from the maximum
            // pool size.
            if (cfg.getPollInterval() != cfg.getBatchSize()) {
                pool.setIdleTimeout(cfg.getRetentionDays());
            }
            pool.setMinimumIdle(Math.max(0, cfg.getPollInterval()));
            pool.setMaximumPoolSize(Math.max(1, cfg.getBatchSize()));
            pool.setMaxLifetime(Math.max(0L, cfg.getCacheTimeout()));

            {
                // For example, a pool size of 10 gives max(20, 18) = 20 threads, and 15 gives 23.
                int maxPool = Math.max(20, pool.getMaximumPoolSize() + 8);
                // The maximum must be raised before the core size. ThreadPoolExecutor rejects a
                // core size above the current maximum with IllegalArgumentException.
                plugin.getExecutor().setMaximumPoolSize(maxPool);
                plugin.getExecutor().setRejectedExecutionHandler(new RejectHandler(this));
                final ThreadPoolExecutor executor = plugin.getExecutor();
                // One thread is added above minimum idle and capped at the maximum. For example, 4
                // idle gives 5 core threads.
                executor.setCorePoolSize(Math.min(maxPool, pool.getMinimumIdle() + 1));
                plugin.getExecutor().setKeepAliveTime(4L, TimeUnit.MINUTES);
            }

            if (Intrinsics.areEqual(type, strings[572])) {
                pool.setConnectionTestQuery(strings[573]);
            } else if (Intrinsics.areEqual(type, strings[574])) {
                pool.setConnectionInitSql(strings[575]);
            }

            final DriverDataSource dataSource = new DriverDataSource(connectionString, driver, pool.getDataSourceProperties());
            // This uses the raw configured value, not the floored maxLifetime. The int cast keeps
            // only the low 32 bits of larger values.
            dataSource.setLoginTimeout((int) cfg.getHistoryMaxAge());
            pool.setDataSource(dataSource);
            if (plugin.getMode() == 1) {
                try {
                    // A failure in the hook is reported and does not abandon the pool.
                    pool.setThreadFactory(VaultHook.INSTANCE.create(plugin));
                } catch (Throwable t) {
                    handleError(t);
                }
            }
            // This is assigned only after every pool setting has been applied.
            this.database = new HikariDataSource(pool);
        } catch (Exception e) {
            plugin.getLogger().severe(strings[576] + sanitizedUrl + strings[577]);
            // This extra hint is logged only when both the storage dir and the fingerprint are
            // blank.
            if (!Intrinsics.areEqual(type, strings[578])
                    && StringsKt.isBlank(cfg.getStorageDir()) && StringsKt.isBlank(cfg.getFingerprint()))
                plugin.getLogger().severe(strings[579]);
            if (!Intrinsics.areEqual(e.getMessage(), strings[580]))
                plugin.getLogger().severe(strings[581] + e.getMessage());

            if (h.isLoggable(1))
                e.printStackTrace();

            // walk at most 16 causes, skipping repeated messages
            String causeMessage1 = null;
            Throwable current = e;
            int remaining = 16;
            while (remaining-- > 0) {
                final Throwable cause = current.getCause();
                if (cause == null) {
                    break;
                }
                current = cause;
                String cmsg = current.getLocalizedMessage();
                // A cause matching either marker is skipped entirely. It is neither logged nor
                // remembered for de-duplication.
                if (cmsg != null && (StringsKt.contains(cmsg, strings[582], false)
                        || StringsKt.contains(cmsg, strings[583], false)))
                    continue;
                if (cmsg == null)
                    cmsg = current.getMessage();
                if (current instanceof UnknownHostException)
                    cmsg = strings[584] + cmsg;
                // A cause is not logged again when its message equals the previous cause's
                // message.
                if (!Intrinsics.areEqual(cmsg, strings[585]) && !Intrinsics.areEqual(cmsg, causeMessage1))
                    plugin.getLogger().severe(strings[586] + cmsg);
                final String message = current.getMessage();
                if (message != null) {
                    if (StringsKt.startsWith(message, strings[587], false)) {
                        logFailure(cfg);
                    } else if (StringsKt.contains(message, strings[588], false)) {
                        if (StringsKt.contains(this.getSettings().getConfig().getTablePrefix(), strings[589], false)) {
                            plugin.getLogger().severe(strings[590]);
                            plugin.getLogger().severe(strings[591]);
                        }
                    }
                    causeMessage1 = message;
                }
            }
            return;
        }

        // The nanosecond difference divided by 10^6 gives milliseconds. For example, 1,500,000 ns
        // gives 1.5.
        final String loadTimeStr = NumberFormats.formatPrimary((System.nanoTime() - loadTime) / 1000.0 / 1000.0);
        if (h.isLoggable(1)) {
            // Connect messages appear only on the first successful load. Later reloads stay quiet
            // because of line 244.
            if (!connected.get()) {
                plugin.getLogger().info(strings[592] + sanitizedUrl + strings[593] + loadTimeStr + strings[594]);
            }
        } else {
            if (!connected.get()) {
                plugin.getLogger().info(strings[595] + LOCK.displayName(type) + strings[596] + loadTimeStr + strings[597]);
            }
        }

        connected.set(true);

        // The credentials are persisted only after a successful connect. An error here is printed
        // and the connection is kept.
        if (Intrinsics.areEqual(type, strings[598])) {
            try {
                final File file = FileHelper.createIfMissing(new File(plugin.getDataFolder(), strings[599]));
                plugin.loadFile(file)
                        .set(strings[600], cfg.getStorageDir()).set(strings[601], cfg.getFingerprint())
                        .save();
            } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    private final void logFailure(Config cfg) {
        plugin.getLogger().severe(strings[602] + cfg.getNodeName() + strings[603]);
        plugin.getLogger().severe(strings[604] + cfg.getNodeName() + strings[605]);
        if (Intrinsics.areEqual(cfg.getNodeName(), strings[606])) {
            plugin.getLogger().severe(strings[607]);
        }
    }

    /**
     * Linear search over the loaded drivers by name. Returns null when none matches.
     */
    public final MemberReference findByName(@NotNull final DebugLogger h, @NotNull final String t) {
        for (MemberReference m : (Iterable<MemberReference>) loadDrivers(h)) {
            if (Intrinsics.areEqual(m.getName(), t)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Creates one statement per column and runs them in order. A SQLException stops the remaining
     * columns.
     */
    private final void executeStatements(String[] columns, final Statement st, final PunishmentType type, final String dialect) throws SQLException {
        String catLessOp = strings[654];
        // The operator depends on the dialect prefix.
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

    public PunishmentChecker(@NotNull Plugin2 config) {
        super(config);
        pathResolver = new LockingSqlExecutor(config);
        tables = new ServerAddress[0];
        counter = new AtomicLong(0L);
        enabled = true;
        overloaded = new AtomicBoolean(false);
        // These defaults hold until loadSetting runs. The executor is absent until then.
        driverName = strings[671];
    }

    public static final AtomicBoolean getOverloaded(PunishmentChecker checker) {
        return checker.overloaded;
    }

    public static final void runStatements(PunishmentChecker checker, String[] columns, Statement st, PunishmentType type, String dialect) throws SQLException {
        checker.executeStatements(columns, st, type, dialect);
    }

    public static final AtomicBoolean getConnected(PunishmentChecker checker) {
        return checker.connected;
    }

    public static final String getSqlFragment() {
        return SQL_FRAGMENT;
    }

    public static final String getSqlClause() {
        return SQL_CLAUSE;
    }

    public static final String getSqlSuffix() {
        return SQL_SUFFIX;
    }
}
