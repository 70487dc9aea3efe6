/*
 * Runs statements under a read-write lock, so queries may overlap each other while execute, update
 * and batch calls run one at a time and exclude queries. A disabled database short-circuits before
 * any lock is taken, returning the shared empty result or -1. Unlike the base class, it neither
 * checks for closed statements nor retries updates. It resolves paths to a normalized absolute
 * form.
 */
package welsara;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jetbrains.annotations.NotNull;
import kotlin.io.FilesKt;

final class LockingSqlExecutor extends SqlExecutor {
    /**
     * There is one lock per executor instance, so it only orders calls made through this object.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public ResultSet execute(@NotNull SqlStatement statement) {
        try {
            if (statement.getDatabase().isDisabled()) {
                // Returning before the lock is taken means a disabled database never waits on or
                // blocks other callers.
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }

            Lock writeLock = lock.writeLock();

            writeLock.lock();

            ResultSet result;
            try {
                result = statement.getStatement().execute() ? statement.getStatement().getResultSet() : (ResultSet) EmptyResultSetHolder.getInstance();
            } finally {
                // Unlocking in finally keeps a failing statement from leaving the write lock held,
                // which would block every later call on this executor.
                writeLock.unlock();
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public ResultSet executeQuery(@NotNull SqlStatement statement) {
        try {
            if (statement.getDatabase().isDisabled()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }

            // Queries share the read lock. The ResultSet is returned after the lock is released,
            // so its rows are read outside the lock.
            Lock readLock = lock.readLock();

            readLock.lock();

            ResultSet result;
            try {
                result = statement.getStatement().executeQuery();
            } finally {
                readLock.unlock();
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int executeUpdate(@NotNull SqlStatement statement) {
        try {
            if (statement.getDatabase().isDisabled()) {
                return -1;
            }

            Lock writeLock = lock.writeLock();

            writeLock.lock();

            int result;
            try {
                result = statement.getStatement().executeUpdate();
            } finally {
                writeLock.unlock();
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int[] executeBatch(@NotNull Statement statement) throws SQLException {
        // Batches skip the disabled-database check and always run under the write lock.
        Lock writeLock = lock.writeLock();
        writeLock.lock();

        int[] result;
        try {
            result = statement.executeBatch();
        } finally {
            writeLock.unlock();
        }

        return result;
    }

    @Override
    public String resolvePath(@NotNull String path) {
        // Normalizing removes "." and ".." segments before the path is made absolute, so
        // "data/../db.sqlite" resolves to db.sqlite under the working directory.
        return FilesKt.normalize(new File(path)).getAbsolutePath();
    }

    public LockingSqlExecutor(@NotNull WelsaRaPlugin services) {
        super(services);
    }

    /**
     * Rethrows any throwable, including a checked SQLException, without declaring it. The original
     * exception propagates unchanged. The RuntimeException return type only lets callers write
     * "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
