/*
 * Runs JDBC statements wrapped in SqlStatement. When the database is disabled or the statement is
 * closed, it returns the shared empty result or -1 without executing. Updates are retried with
 * growing delays, but only when the failure message contains a given text; other failures and
 * batches fail at once. Checked exceptions reach callers unchanged through sneakyThrow, and
 * subclasses may override every operation and resolvePath.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

class SqlExecutor {
    private final WelsaRaPlugin services;

    protected static final int MAX_RETRIES = 5;
    private static final String[] messages = new String[5];

    static {
        messages[0] = StringDecoder.decode("", 1754555973);
        messages[1] = StringDecoder.decode("", -1360188518);
        messages[2] = StringDecoder.decode("", 1722896955);
        messages[3] = StringDecoder.decode("", 1231143209);
        messages[4] = StringDecoder.decode("", -1377968532);
    }

    protected static final SqlExecutorCompanion fallback;

    static {
        // Created once at class load with a null argument and shared by all instances and
        // subclasses.
        fallback = new SqlExecutorCompanion(null);
    }

    public ResultSet execute(@NotNull SqlStatement statement) {
        try {
            if (statement.getDatabase().isDisabled()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }

            ResultSet retVal = null;

            // A closed statement yields the empty result instead of the exception that executing
            // it would raise.
            if (!statement.getStatement().isClosed()) {
                if (statement.getStatement().execute()) {
                    retVal = statement.getStatement().getResultSet();
                }
            }

            // execute() returning false means the statement produced an update count, not rows, so
            // callers still get a non-null empty result.
            if (retVal == null) {
                retVal = (ResultSet) EmptyResultSetHolder.getInstance();
            }

            return retVal;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Quadratic backoff before retrying a failure whose message matches
    private boolean retryAfterBackoff(int attempt, Throwable error) throws InterruptedException {
        DebugLogger handle = (DebugLogger) services.getService(DebugLogger.class);
        String msg = error.getMessage();
        // A null exception message is replaced by messages[0], so the contains check below never
        // receives null.
        String nonNullMsg = msg == null ? messages[0] : msg;
        if (StringsKt.contains(nonNullMsg, messages[1], false)) {
            // The delay grows with the square of the attempt: attempt 1 waits 101 ms, attempt 2
            // waits 404 ms and attempt 5 waits 2525 ms. That is 5555 ms in total across five
            // retries.
            int delay = 101 * attempt * attempt;
            handle.log(messages[2] + delay + messages[3] + attempt + messages[4]);
            // An interrupt during the sleep raises InterruptedException, which ends the retries
            // and propagates out of executeUpdate.
            Thread.sleep(delay);
            return true;
        }

        return false;
    }

    public ResultSet executeQuery(@NotNull SqlStatement statement) {
        try {
            if (statement.getDatabase().isDisabled()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }

            ResultSet retVal = null;

            if (!statement.getStatement().isClosed()) {
                retVal = statement.getStatement().executeQuery();
                if (retVal == null) {
                    retVal = (ResultSet) EmptyResultSetHolder.getInstance();
                }
            }

            if (retVal == null) {
                retVal = (ResultSet) EmptyResultSetHolder.getInstance();
            }

            return retVal;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int executeUpdate(@NotNull SqlStatement statement) {
        try {
            if (statement.getDatabase().isDisabled()) {
                return -1;
            }

            int retries = 0;
            // The loop repeats only after a retry was granted. If the statement is closed between
            // attempts, the loop ends and -1 is returned.
            while (!statement.getStatement().isClosed()) {
                try {
                    return statement.getStatement().executeUpdate();
                } catch (Exception e) {
                    // retries is incremented before the comparison, so failures 1 through 5 may be
                    // retried and the sixth is thrown, giving at most six executions.
                    if (++retries > MAX_RETRIES || !retryAfterBackoff(retries, e)) {
                        throw e;
                    }
                }
            }

            return -1;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int[] executeBatch(@NotNull Statement statement) throws SQLException {
        if (statement.isClosed()) {
            // A closed batch statement reports no counts rather than throwing.
            return new int[0];
        }
        return statement.executeBatch();
    }

    public String resolvePath(@NotNull String path) {
        // The base executor uses paths exactly as given.
        return path;
    }

    public SqlExecutor(@NotNull WelsaRaPlugin services) {
        this.services = services;
    }

    /**
     * Lets checked exceptions leave methods that do not declare them; the unchecked cast rethrows
     * the original object unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
