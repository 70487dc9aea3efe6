package welsara;
import java.util.Arrays;
import com.zaxxer.hikari.HikariDataSource;
import java.io.Closeable;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jdk7.AutoCloseableKt;

/**
 * Builds dialect-dependent SQL for each punishment type and for the player, sync, server and
 * schema-info tables, then runs it all as one JDBC batch.
 */
final class PunishmentChecker extends Flushable {

    protected static final Lock2 LOCK;

    private static String[] strings;

    private final Lazy configHolder = new SafeLazy((Function0) new ConfigHolderFactory(this), null);

    private static final String STATEMENT_CLASS_NAME;

    private HikariDataSource database;

    private ServerAddress lastTask;

    private ServerAddress[] tables;

    private AtomicLong counter;

    private long lastCheck;

    private boolean closed;

    // Default-argument bridge: bit 0 of the mask puts logAndSkip back to false.
    public static void runTransaction(PunishmentChecker $this, boolean logAndSkip, SqlFunction task, int $mask, Object $handler) {
        if (($mask & 1) != 0) {
            logAndSkip = false;
        }
        $this.runTransaction(logAndSkip, task);
    }

    /**
     * True only while the plugin is disabled or debug is on, and only if the message contains one
     * of five fixed fragments; otherwise every error counts as significant.
     */
    public final boolean isIgnorableException(@NotNull Throwable e) {
        String message = e.getMessage();
        // Exceptions may carry no message; a fixed fallback keeps the contains checks from
        // receiving null.
        if (message == null) {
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
     * Fills an 18-slot array that context.format consumes by position, so slots must not be
     * reordered or dropped without changing the matching template.
     */
    public final CharSequence buildQuery(@NotNull PunishmentType2 type, @NotNull TableSettings context) {
        String columnType = strings[208];
        String indexFragment = strings[209];
        // Only EXTENDED gets the longer index fragment; every other type keeps the default from
        // the previous line.
        if (type == PunishmentType2.WARNINGS) {
            indexFragment = strings[210] + strings[212] + strings[211];
        }

        // BASIC keeps the short column set, while every other type gets three extra columns sized
        // 36, 128 and 2048. MySQL dialects also have the dialect column type inserted after each
        // length.
        if (type != PunishmentType2.KICKS) {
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
        // Slot 6 is the only slot that varies by type apart from slot 16; every other slot depends
        // only on the dialect.
        parts[6] = columnType;
        parts[7] = strings[258] + strings[259];
        parts[8] = strings[260] + strings[261];
        // Built from byte -1, so the suffix is the same on every call.
        String hexSuffix = strings[263] + NumberKt.toHex((byte) -1);
        String dialectName = context.getDialect().getDriverName();
        // Two driver names skip the table prefix; all others embed getTablePrefix() in this slot.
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
        return PrefixedText.wrap(context.format(type, parts));
    }

    /**
     * Does nothing when openConnection returns null. Closes the database wrapper, then the
     * statement, then the connection; closeFinally receives the primary error so a close failure
     * does not mask it.
     */
    public final void execute(long startTime, boolean otherServers, boolean cleanup, boolean syncEnabled) throws IOException, SQLException {
        Config config = this.getSettings().getConfig();
        TableSettings context = this.getSnapshot();
        Connection sql = this.openConnection();
        if (sql != null) {
            Throwable connectionError = null;
            try {
                Statement st = sql.createStatement();
                Throwable statementError = null;
                try {
                    Closeable databaseCloseable = new SqlDatabase2(this.plugin, sql);
                    Throwable databaseError = null;
                    try {
                        SqlDatabase2 c = (SqlDatabase2) databaseCloseable;
                        // Mask 28 sets bits 2 to 4. Under the bridge convention shown above, the
                        // three boolean arguments are therefore defaulted rather than taken as
                        // passed.
                        boolean structureComplete = migrate$default(this, c, context, false, false, false, 28, null);
                        boolean isSql = LOCK.isMySqlType(config.getDriver());
                        // One statement per known type is added to the batch. The list is presized
                        // from the type collection, or to 10 when its size is unknown.
                        if (otherServers) {
                            Iterable<PunishmentType2> types = Arrays.asList(PunishmentType2.getTypes());
                            Collection<CharSequence> queries = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                            for (PunishmentType2 type : types) {
                                queries.add(this.buildQuery(type, context));
                            }
                            Intrinsics.checkNotNullExpressionValue(st, strings[387]);
                            for (CharSequence query : queries) {
                                st.addBatch(query.toString());
                            }
                        }

                        // Rejects a negative byte being turned into a negative column length. For
                        // example, mode -1 yields size 255, not -1.
                        if (cleanup) {
                            Intrinsics.checkNotNullExpressionValue(st, strings[388]);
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
                            st.addBatch(PrefixedText.wrap(context.format(PunishmentType2.HISTORY, parts)).toString());
                        }

                        // Both sync tables are added only when sync is enabled and the configured
                        // server type is a MySQL type.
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
                            st.addBatch(PrefixedText.wrap(context.format(PunishmentType2.SYNC, parts)).toString());

                            String[] messageParts = new String[5];
                            String messageDriverName = context.getDialect().getDriverName();
                            messageParts[0] = messageDriverName.equals(strings[431]) ? strings[430] + strings[432] : strings[430] + strings[433];
                            messageParts[1] = strings[434] + strings[435] + context.getDialect().getTablePrefix() + strings[436];
                            messageParts[2] = LOCK.isMySql(context.getDialect().getDriverName())
                                    ? strings[437] + strings[440] + 4096 + ')' + context.getDialect().getColumnType() + strings[438] + strings[439]
                                    : strings[437] + strings[441] + 4096 + ')' + strings[438] + strings[439];
                            messageParts[3] = strings[442] + strings[444] + strings[443];
                            messageParts[4] = strings[446] + strings[445] + ')';
                            st.addBatch(PrefixedText.wrap(context.format(PunishmentType2.SYNC_MESSAGES, messageParts)).toString());
                        }

                        // The server and schema-info statements are added on every run, after any
                        // optional groups, so they always come last in the batch.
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
                        st.addBatch(PrefixedText.wrap(context.format(PunishmentType2.SERVERS, serverParts)).toString());

                        String[] infoParts = new String[4];
                        String infoDriverName = context.getDialect().getDriverName();
                        infoParts[0] = infoDriverName.equals(strings[470]) ? strings[469] + strings[471] : strings[469] + strings[472];
                        String keyDriverName = context.getDialect().getDriverName();
                        // One driver gets a bare key clause; the others get a length of 16
                        // appended.
                        infoParts[1] = keyDriverName.equals(strings[474])
                                ? strings[473] + strings[475]
                                : strings[473] + strings[476] + 16 + strings[477];
                        String prefixDriverName = context.getDialect().getDriverName();
                        infoParts[2] = prefixDriverName.equals(strings[480]) || prefixDriverName.equals(strings[481])
                                ? strings[478] + strings[482] + strings[479]
                                : strings[478] + strings[483] + context.getDialect().getTablePrefix() + strings[484] + strings[479];
                        infoParts[3] = strings[486] + strings[485] + ')';
                        st.addBatch(PrefixedText.wrap(context.format(PunishmentType2.CONFIG, infoParts)).toString());

                        // A batch failure goes to handleError and is not rethrown, so the
                        // follow-up tasks below are still scheduled after a failed batch.
                        try {
                            this.executeBatch(st);
                        } catch (Exception e) {
                            this.handleError(e);
                        }

                        // Both tasks receive the statement and connection that the finally blocks
                        // close when this method returns. They must not rely on these staying open
                        // unless they run before that.
                        this.plugin.runSync((Runnable) new PostExecuteTask(this));
                        // Scheduled 200 ticks later; it receives the result of migrate, computed
                        // before the batch ran.
                        this.plugin.runLater((Runnable) new DatabaseMigrationTask(structureComplete, st, sql, this, context, config, otherServers, cleanup, syncEnabled, startTime), 200L);

                        // A flush failure is likewise only reported, so timing is still logged.
                        try {
                            c.flush();
                        } catch (Exception e) {
                            this.handleError(e);
                        }

                        // Cleared only on the path where no exception escaped the steps above.
                        this.lastTask = null;
                        // Mask 2 defaults the 0L argument, under the same bridge convention.
                        if (LOCK.isMySqlType(config.getDriver()) && config.isWarnOnly()) {
                            getOrCreateEntry$default(this, c, 0L, true, 2, null);
                        }

                        // nanoTime differences are divided by 1,000,000 to get milliseconds. For
                        // example, 1,500,000 ns becomes 1.5 before formatting.
                        String elapsed = DecimalFormats.formatPrimary((System.nanoTime() - startTime) / 1000.0 / 1000.0);
                        this.plugin.getLogger().info(strings[487] + elapsed + strings[488]);
                    } catch (Throwable e) {
                        // Each level records the thrown error before rethrowing, so its finally
                        // block can attach close failures to it as suppressed.
                        databaseError = e;
                        throw e;
                    } finally {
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
                AutoCloseableKt.closeFinally(sql, connectionError);
            }
        }
    }
}
