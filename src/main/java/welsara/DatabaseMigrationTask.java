/*
 * Runs one database maintenance pass for a DatabaseMigrator as a Runnable. It opens a connection.
 * On MySQL-type drivers with a matching charset setting, it queries a value for each DatabaseTable
 * and, when that value equals a fixed string, logs and runs an alteration statement for that
 * table. Unless skipUpdate is set, schemas at version 674 or below get per-table statement
 * batches, and then a separate update transaction runs. An Exception from the first phase goes to
 * migrator.handleError and does not stop the update transaction from being attempted.
 */
package welsara;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jdk7.AutoCloseableKt;

final class DatabaseMigrationTask implements Runnable {
    @Override
    public final void run() {
        DatabaseMigrator migrator = this.migrator;
        boolean skipUpdate = this.skipUpdate;

        try {
            // openConnection may return null; then the whole first phase is skipped and only the
            // final update transaction runs.
            Connection connection = migrator.openConnection();
            if (connection != null) {
                Throwable connectionError = null;

                try {
                    // A connection that is already closed returns from run here, after the finally
                    // below closes it, so the update transaction at the end is skipped too.
                    if (connection.isClosed()) {
                        return;
                    }

                    // The one statement serves both the per-table checks and every runStatements
                    // call, and the nested finally closes it before the connection.
                    Statement sql = connection.createStatement();
                    Throwable statementError = null;

                    try {
                        // The per-table check runs only for MySQL drivers and only when the
                        // configured charset equals strings[1].
                        if (DatabaseMigrator.LOCK.isMySql(migrator.getSettings().getConfig().getDriver())) {
                            for (DatabaseTable type : DatabaseTable.all()) {
                                if (Intrinsics.areEqual((Object) migrator.getSettings().getConfig().getCharset(), (Object) strings[1])) {
                                    // The query is strings[2] followed by the table name and a
                                    // closing single quote, so the table's string form ends up
                                    // inside a quoted SQL literal.
                                    ResultSet resultSet = sql.executeQuery(strings[2] + type + '\'');
                                    // Only the first row is read; a table that returns no row is
                                    // skipped without logging.
                                    if (resultSet.next()) {
                                        String locking = resultSet.getString(strings[3]);
                                        DebugLogger logger = migrator.getSettings();
                                        // The debug message is only concatenated when
                                        // logger.isLoggable(100) holds.
                                        if (logger.isLoggable(100)) {
                                            logger.debug((Object) (strings[4] + type + strings[5] + locking));
                                        }

                                        // areEqual is null-safe, so a null column value just fails
                                        // the match instead of throwing.
                                        if (Intrinsics.areEqual((Object) locking, (Object) strings[6])) {
                                            PluginModule base = migrator;
                                            base.plugin.getLogger().info(strings[7] + type + strings[8]);

                                            // An SQLException from the alteration is swallowed so
                                            // the loop goes on to the next table; the info line
                                            // has already been logged by then.
                                            try {
                                                sql.execute(strings[9] + type + strings[10]);
                                            } catch (SQLException ignored) {
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (!skipUpdate) {
                            // Schema upgrades for databases at version 674 or older
                            if (migrator.getSchemaVersion() <= 674) {
                                // serverScope is a shared mutable holder, preset to strings[12],
                                // handed to ResultSetConsumer inside the transaction and read
                                // again later at each runStatements call.
                                ValueHolder serverScope = new ValueHolder();
                                serverScope.value = strings[12];
                                if (DatabaseMigrator.LOCK.isMySql(migrator.getSettings().getConfig().getDriver())) {
                                    try {
                                        // lets the SQLException catch compile when the call declares no checked exceptions
                                        if (false) {
                                            throw (SQLException) null;
                                        }
                                        // The transaction runs only on MySQL drivers; if it throws
                                        // SQLException, the trace is printed and the upgrade
                                        // continues with whatever value serverScope then holds.
                                        DatabaseMigrator.runTransaction(migrator, false, (SqlFunction) (new ResultSetConsumer(serverScope)), 1, null);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // v673 holds nine statements for enforced tables and v674 three
                                // for HISTORY; other tables get none, and an enforced HISTORY
                                // table would get v673 because that test comes first.
                                String[] v673 = new String[]{strings[13], strings[14], strings[15], strings[16], strings[17], strings[18], strings[19], strings[20], strings[21]};
                                String[] v674 = new String[]{strings[22], strings[23], strings[24]};

                                try {
                                    for (DatabaseTable type : DatabaseTable.all()) {
                                        if (type.isEnforced()) {
                                            DatabaseMigrator.runStatements(migrator, v673, sql, type, (String) serverScope.value);
                                        } else if (type == DatabaseTable.HISTORY) {
                                            DatabaseMigrator.runStatements(migrator, v674, sql, type, (String) serverScope.value);
                                        }
                                    }
                                } catch (SQLException e) {
                                    // One SQLException stops the remaining tables; it is logged
                                    // through the settings with default arguments rather than
                                    // passed to handleError.
                                    DebugLogger.logErrorWithDefaults(migrator.getSettings(), e, 0, 2, null);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Recording the failure before rethrowing lets closeFinally attach any
                        // close() error as a suppressed exception instead of replacing the
                        // original.
                        statementError = t;
                        throw t;
                    } finally {
                        AutoCloseableKt.closeFinally((AutoCloseable) sql, statementError);
                    }
                } catch (Throwable t) {
                    connectionError = t;
                    throw t;
                } finally {
                    AutoCloseableKt.closeFinally((AutoCloseable) connection, connectionError);
                }
            }
        } catch (Exception e) {
            // Any Exception from opening, querying or closing lands here; an Error is not caught
            // and would also skip the update below.
            migrator.handleError((Throwable) e);
        }

        try {
            if (!skipUpdate) {
                // Runs after the connection above has been closed, as its own transaction with
                // UpdateCommandConsumer.
                DatabaseMigrator.runTransaction(migrator, false, (SqlFunction) UpdateCommandConsumer.INSTANCE, 1, null);
            }
        } catch (Throwable e) {
            migrator.handleError(e);
        }
    }

    DatabaseMigrationTask(boolean skipUpdate, Statement statement, Connection connection, DatabaseMigrator migrator, TableSettings tableSettings, Config options, boolean forceCreate, boolean checkOnly, boolean verbose, long delay) {
        this.skipUpdate = skipUpdate;
        this.statement = statement;
        this.connection = connection;
        this.migrator = migrator;
        this.tableSettings = tableSettings;
        this.options = options;
        this.forceCreate = forceCreate;
        this.checkOnly = checkOnly;
        this.verbose = verbose;
        this.delay = delay;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -2142484487), StringDecoder.decode("", -1271782652),
                StringDecoder.decode("",
                2074376697), StringDecoder.decode("", -962858960),
                StringDecoder.decode("", 912881643),
                StringDecoder.decode("", 951401387),
                StringDecoder.decode("", -306316117),
                StringDecoder.decode("",
                -185013146),
                StringDecoder.decode("",
                -1193799503),
                StringDecoder.decode("", 81643945),
                StringDecoder.decode("", 1763975789),
                StringDecoder.decode("", 1361195390), StringDecoder.decode("", 2055638947),
                StringDecoder.decode("", 1303614276),
                StringDecoder.decode("", 1817840739),
                StringDecoder.decode("", 1413889587), StringDecoder.decode("", -2023321591),
                StringDecoder.decode("", -241054802),
                StringDecoder.decode("", 1362532592), StringDecoder.decode("", 2087564617),
                StringDecoder.decode("", -1649478480),
                StringDecoder.decode("", 222076856), StringDecoder.decode("", 318488653),
                StringDecoder.decode("", -1921912231), StringDecoder.decode("", -1891223793)};
    }

    static {
        // run indexes this table, so it is filled once when the class initializes, before any
        // instance can run.
        initStrings();
    }

    /**
     * When true, suppresses both the schema upgrades and the final update transaction.
     */
    protected final boolean skipUpdate;
    protected final Statement statement;
    protected final Connection connection;
    protected final DatabaseMigrator migrator;
    protected final TableSettings tableSettings;
    protected final Config options;
    protected final boolean forceCreate;
    protected final boolean checkOnly;
    protected final boolean verbose;
    protected final long delay;
    private static String[] strings;
}
