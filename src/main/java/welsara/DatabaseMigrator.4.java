package welsara;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

final class DatabaseMigrator extends Flushable {

    private StorageBackend backend;
    private ServerAddress[] tables;
    private AtomicLong counter;
    private boolean active;
    private long lastUpdate;
    private static String[] strings;

    // Fills in the default arguments whose bits are set in the mask.
    public static void execute(DatabaseMigrator migrator, long j, boolean z, boolean z1, boolean z2, int i, Object o) throws IOException, SQLException { if ((i & 1) != 0) j = System.nanoTime(); if ((i & 2) != 0) z = true; if ((i & 4) != 0) z1 = true; if ((i & 8) != 0) z2 = true; migrator.execute(j, z, z1, z2); }

    public final TableSettings buildSettings() {
        Config config1 = getSettings().getConfig();
        TableSettings result1 = new TableSettings(QuadValue.formatter.buildMessage(config1.getDriver(), config1.getOptions()));
        return result1;
    }

    /**
     * Looks up the configured server UUID and either inserts a row for it or brings the stored
     * name in line with the configured one. The refresh then runs at once when l <= 0, or after a
     * delay of l otherwise.
     */
    public final void upsertRecord(@NotNull Database2 db, long l, boolean z) {
        try {
            Config config1 = getSettings().getConfig();
            String serverName = config1.getServerName();
            String serverUuid = config1.getServerUuid();

            PunishmentType2 type = PunishmentType2.SERVERS;
            String baseTableName = PrefixedText.of(strings[489] + type);
            CharSequence serverTable = strings[490];
            CharSequence[] varargs5 = new CharSequence[]{baseTableName, serverTable};
            CharSequence[] varargs = varargs5;

            // Each identifier and clause must be non-empty before it goes into the SQL text. An
            // empty one throws IllegalArgumentException, which the outer catch passes to rethrow.
            for (CharSequence element : varargs) {
                CharSequence p = element;
                if (!(p.length() > 0)) {
                    throw new IllegalArgumentException(strings[491]);
                }
            }

            Database2 database2d = db;
            SqlStatement select = database2d.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(baseTableName)).append(strings[492]).append(serverTable).toString())));
            SqlStatement param1 = select;
            // The only bound parameter is the UUID, so the lookup is keyed by UUID and not by
            // name.
            param1.setString(serverUuid);
            Unit unit1 = Unit.INSTANCE;
            ResultSet queryResult = QueryExecutor.execute(param1);

            try {
                if (queryResult.next()) {

                    String existingUid = queryResult.getString(strings[498]);
                    // A matching value means nothing needs updating, and control falls through to
                    // the refresh step.
                    if (!Intrinsics.areEqual(serverName, existingUid)) {

                        getSettings().log(strings[499] +
                                existingUid + strings[500] + serverName + '"');

                        PunishmentType2 serverType = PunishmentType2.SERVERS;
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

                        Database2 database2f = db;
                        select = database2f.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(foreignKeyName)).append(strings[505]).append(serverTable2).toString())));
                        param1 = select;
                        param1.setString(serverName);
                        param1.setString(serverUuid);
                        Unit unit2 = Unit.INSTANCE;
                        QueryExecutor.execute(param1);

                        // Only types that report a server column are touched. Both statements bind
                        // the configured name first and the previously stored value second.
                        PunishmentType2[] values = PunishmentType2.all();
                        for (PunishmentType2 type1 : values) {
                            if (type1.isEnforced()) {
                                PunishmentType2 t1 = type1;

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

                                Database2 database2b = db;
                                select = database2b.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(foreignKeyName1)).append(strings[510]).append(serverTable2a).toString())));
                                param1 = select;
                                param1.setString(serverName);
                                param1.setString(existingUid);
                                Unit unit6 = Unit.INSTANCE;
                                QueryExecutor.execute(param1);

                                PunishmentType2 type2b = t1;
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

                                Database2 database2c = db;
                                select = database2c.prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(foreignKeyName2)).append(strings[515]).append(serverTable2b).toString())));
                                param1 = select;
                                param1.setString(serverName);
                                param1.setString(existingUid);
                                Unit unit8 = Unit.INSTANCE;
                                QueryExecutor.execute(param1);

                            }
                        }
                    }
                } else {
                    PunishmentType2 insertType = PunishmentType2.SERVERS;
                    CharSequence columns = strings[493];
                    // One placeholder per column of the comma-separated column list.
                    int cnt = 0;
                    // Character 44 is the comma. With three commas the template is appended three
                    // times into a builder sized 6, which assumes a two-character template, and
                    // the final character is dropped. With no comma the fallback placeholder
                    // string is used unchanged.
                    for (int i = 0; i < columns.length(); i++) if (columns.charAt(i) == 44) cnt++;
                    String placeholders = strings[494];
                    if (cnt > 0) {
                        String tmpl = strings[495];
                        int total = cnt * 2;
                        StringBuilder sb = new StringBuilder(total);
                        Iterable idx = new IntRange(0, cnt);
                        Iterator iterator = idx.iterator();
                        while (iterator.hasNext()) {
                            ((IntIterator) iterator).nextInt();
                            sb.append(tmpl);
                        }
                        placeholders = StringUtil.dropLast(sb.toString(), 1);
                    }

                    PrefixedText table = PrefixedText.wrap(PrefixedText.of(
                            strings[496] + insertType + '(' + columns + strings[497] + placeholders + ')'
                    ));
                    SqlStatement stmt = db.prepare(table);
                    // The bind order, name then UUID, must match the column order in the
                    // statement.
                    for (String value : new String[]{serverName, serverUuid})

                        stmt.setString(value);

                    Unit unit = Unit.INSTANCE;
                    QueryExecutor.execute(stmt);
                }

                if (l <= 0) {
                    refreshEntries(db, true, z);
                } else {
                    Scheduler.runLater(new AsyncSaveTask(this, db, z), l);
                }
            } catch (Exception e) {
                if (e instanceof SQLException)
                    handleError(e);
                else
                    DebugLogger.logError$default(getSettings(), e, 0, 2, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Fills in the default arguments whose bits are set in the mask.
    public static void upsertRecordDefault(DatabaseMigrator migrator, Database2 db, long l, boolean z, int i, Object o) { if ((i & 2) != 0) l = 0L; if ((i & 4) != 0) z = false; migrator.upsertRecord(db, l, z); }

    /**
     * When the connection fails validation for this SQL, reconnect with the current settings and
     * then rerun execute. Mask 14 is 2|4|8, so the three false arguments are replaced by true
     * while nanos is kept, because bit 1 is clear.
     */
    private final void scheduleRetry(String sql, long nanos) throws IOException, SQLException {
        Config config1 = getSettings().getConfig();
        boolean res = ConnectionValidator.INSTANCE.validate(this, sql, config1);
        if (!res) {
            connect(getSettings());
            DatabaseMigrator.execute(this, nanos, false, false, false, 14, null);
        }

    }
}
