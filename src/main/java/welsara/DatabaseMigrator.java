package welsara;

import com.zaxxer.hikari.HikariDataSource;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

final class DatabaseMigrator extends Flushable {

    private HikariDataSource pool;
    private AtomicBoolean connected = new AtomicBoolean();

    /**
     * Each holder builds its value on the first get().
     */
    private final Lazy configHolder = new SafeLazy((Function0) new DebugLoggerLoader(this), null);

    private final Lazy repositoryLazy = new SafeLazy((Function0) new PunishmentBroadcasterLoader(this), null);

    private SqlExecutor connectionManager;

    public final HikariDataSource getDatabase() {
        return this.pool;
    }
    public final DebugLogger getSettings() {
        return (DebugLogger) this.configHolder.getValue();
    }
    public final PunishmentBroadcaster getRepository() {
        return (PunishmentBroadcaster) this.repositoryLazy.getValue();
    }

    public final void setLastActivity(long timestamp) { this.lastActivity = timestamp; }

    private long lastActivity;
    private ServerAddress lastTask;

    public final ServerAddress getSession() { return this.lastTask; }

    /**
     * Uses the current session's text when there is one, otherwise the configured description.
     */
    public final String describe() {
        ServerAddress session = this.lastTask;
        if (session != null) {
            return session.toString();
        }
        return getSettings().getOptions().getDescription();
    }

    private ServerAddress[] tables;
    public final ServerAddress[] getSessions() { return this.tables; }

    private AtomicLong counter;
    private boolean closed;

    private final AtomicBoolean closing;
    private boolean disabled;
    public final boolean isPaused() { return this.closed; }
    public final void setPaused(boolean paused) { this.closed = paused; }
    /**
     * True only if the pool exists, is not closed and the connected flag is set; the pool is read
     * once for the same reason as in openConnection.
     */
    public final boolean isAvailable() {
        HikariDataSource pool = this.pool;
        return pool != null && !pool.isClosed() && this.connected.get();
    }
    public final void setReady(boolean ready) { this.disabled = ready; }

    private byte dialect;
    public final byte getMode() { return this.dialect; }
    public final void setMode(byte mode) { this.dialect = mode; }

    private long lastCheck;
    public final long getTimeout() { return this.lastCheck; }
    public final void setTimeout(long timeout) { this.lastCheck = timeout; }

    private long lastCheck2;
    public final long getLastCheck() { return this.lastCheck2; }
    public final void setLastCheck(long timestamp) { this.lastCheck2 = timestamp; }

    private int retries;
    public final int getRetries() { return this.retries; }

    private String driverName;
    public final String getName() { return this.driverName; }
    public final void setName(@NotNull String value) { this.driverName = value; }

    /**
     * Returns null when there is no pool, the pool is closed, or getConnection throws; the
     * exception goes to handleError instead of the caller, so callers must check for null.
     */
    public final Connection openConnection() {
        Connection connection = null;
        try {
            // The pool field is read once into a local, so a concurrent reassignment cannot change
            // it between the null check and the call.
            HikariDataSource pool = this.pool;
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
     * Mode 0 yields null; modes 1 and 2 yield the callback's query.
     */
    public final String getQueryText(@NotNull CommandSender2 callback) {
        switch (Mode.getIndex()) {
            case 0: return null;
            case 1:
            case 2: return callback.getQuery();
            default:
                Unreachable.fail();
                // Throwing here gives the branch no path that falls through without a return
                // value.
                throw null;
        }
    }

    public final boolean isSessionActive() {
        if (getSettings().getOptions().isEnabled()) {
            ServerAddress session = this.lastTask;
            if (session != null) {
                if (session.isValid()) { return true; }
            }
        }
        return false;
    }

    protected static final int DEFAULT_TIMEOUT = 3000;
    private static final String CONNECTION_CLASS_NAME;
    private static final String STATEMENT_CLASS_NAME;
    private static final String RESULT_CLASS_NAME;
    protected static final Lock2 LOCK;

    private static String[] strings;

    static {
        // initStrings must run first, because the three class-name constants below read from the
        // strings table it fills.
        initStrings();

        LOCK = new Lock2(null);

        CONNECTION_CLASS_NAME = strings[672] + ConnectionImpl.class.getName() + strings[673];
        STATEMENT_CLASS_NAME = strings[674] + StatementImpl.class.getName() + strings[675];
        RESULT_CLASS_NAME = strings[676] + SqlStatement.class.getName() + strings[677];
    }
}
