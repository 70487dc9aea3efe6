/*
 * Copies history records from prefixed SQL tables into the database session. Each row of the first
 * query drives a second prepared query keyed by an integer column. When that query returns a row,
 * one record is imported with its string from that row plus a string and two dates from the outer
 * row. Each statement and result set is closed through closeFinally, innermost first.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;

public final class SqlHistoryImporter
extends Importer {
    private static String[] strings;

    @Override
    public void importData(@NotNull String source, @NotNull Connection connection, @NotNull DatabaseSession database, boolean importIpBans) throws IOException, SQLException {
        // The configured table prefix is joined into the SQL text itself, not bound as a
        // parameter.
        PreparedStatement statement = connection.prepareStatement(strings[0] + this.getTablePrefix() + strings[1]);
        AutoCloseable autoCloseable = statement;
        Throwable failure = null;
        try {
            // execute() returns false when there is no result set, and then nothing is imported.
            if (statement.execute()) {
                Intrinsics.checkNotNullExpressionValue(statement, strings[2]);
                ResultSet resultSet = statement.getResultSet();
                AutoCloseable autoCloseable2 = resultSet;
                Throwable failure2 = null;
                try {
                    // There is no per-row catch, so an exception on any row ends the whole import
                    // and propagates to the caller.
                    while (resultSet.next()) {
                        // Looks up the matching row of the second table for each history row
                        PreparedStatement statement2 = connection.prepareStatement(strings[3] + this.getTablePrefix() + strings[4]);
                        // A fresh statement is prepared and closed for every outer row.
                        AutoCloseable autoCloseable3 = statement2;
                        Throwable failure3 = null;
                        try {
                            // Binds the outer row's integer column as the lookup's single
                            // parameter.
                            statement2.setInt(1, resultSet.getInt(strings[5]));
                            statement2.execute();
                            Intrinsics.checkNotNullExpressionValue(statement2, strings[6]);
                            ResultSet resultSet2 = statement2.getResultSet();
                            // Outer rows with no match are skipped; only the first matching row is
                            // used.
                            if (resultSet2 != null && resultSet2.next()) {
                                // Both dates are read with the configured driver and turned into
                                // epoch milliseconds; the remaining arguments are left at their
                                // defaults.
                                Importer.importRecord(this, database, resultSet2.getString(strings[7]), resultSet.getString(strings[8]), this.getDateParser().readDate(resultSet, strings[9], false, this.getInstance().getConfig().getDriver()).getTime(), this.getDateParser().readDate(resultSet, strings[10], false, this.getInstance().getConfig().getDriver()).getTime(), null, null, null, null, null, null, 1984, null);
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                        catch (Throwable throwable) {
                            failure3 = throwable;
                            throw throwable;
                        }
                        finally {
                            AutoCloseableKt.closeFinally(autoCloseable3, failure3);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                catch (Throwable throwable) {
                    failure2 = throwable;
                    throw throwable;
                }
                finally {
                    AutoCloseableKt.closeFinally(autoCloseable2, failure2);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            failure = throwable;
            throw throwable;
        }
        finally {
            AutoCloseableKt.closeFinally(autoCloseable, failure);
        }
    }

    public SqlHistoryImporter(@NotNull WelsaRaPlugin plugin) {
        super(plugin, strings[11], strings[12], 0, 0L, 24, null);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1178019210), StringDecoder.decode("", 463044755), StringDecoder.decode("", 1261876470), StringDecoder.decode("", 505898031), StringDecoder.decode("", -80261732), StringDecoder.decode("", -526934803), StringDecoder.decode("", -1654946114), StringDecoder.decode("", 1533864660), StringDecoder.decode("", 1822707301), StringDecoder.decode("", 954670383), StringDecoder.decode("", -1534892757), StringDecoder.decode("", 1219720128), StringDecoder.decode("", 10367455)};
    }

    static {
        SqlHistoryImporter.initStrings();
    }
}
