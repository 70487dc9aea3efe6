/*
 * Copies ban and mute rows from a source JDBC connection into the plugin's DatabaseSession.
 * importData runs importTable for bans and then for mutes. importTable builds one query per table
 * and calls processRows twice: first with skipExisting true, then with it false. processRows turns
 * each result row into a Punishment, resolves player and operator identifiers, inserts it, counts
 * bans and records history. Every query part, column name and log message comes from the static
 * strings array, which the static initializer fills before any constructor runs.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jdk7.AutoCloseableKt;

public final class BanTableLoader extends Importer {

    /**
     * The type and importIpBans arguments are ignored; the two table names are strings[0] and
     * strings[1], and bans always run before mutes.
     */
    @Override
    public void importData(@NotNull String type, @NotNull Connection source, @NotNull DatabaseSession database, boolean importIpBans) {
        importTable(strings[0], PunishmentType.BAN, source, database);
        importTable(strings[1], PunishmentType.MUTE, source, database);
    }

    private final void importTable(String table, PunishmentType type, Connection source, DatabaseSession database) {
        try {
            // The table name appears both as given and lowercased with Locale.ENGLISH, so the
            // query text does not depend on the JVM's default locale. The final quote character
            // closes the last lowercased name.
            String tableQuery = strings[2] + table.toLowerCase(Locale.ENGLISH) + strings[3] + table + strings[4] + table.toLowerCase(Locale.ENGLISH) + strings[5] + strings[6] + table + strings[7] + table.toLowerCase(Locale.ENGLISH) + strings[8] + table + strings[9] + table.toLowerCase(Locale.ENGLISH) + '\'';

            // the first pass skips entries that already exist
            processRows(source, strings[10] + tableQuery, table, database, type, true);
            // This second pass has skipExisting false, so every row it returns is inserted without
            // checking for an existing entry.
            processRows(source, strings[11] + tableQuery, table, database, type, false);
        } catch (Exception e) {
            // Any exception stops the remaining pass for this table and goes to handleError
            // instead of propagating, so the mute table is still tried after a failed ban table.
            getDatabase().handleError(e);
        }
    }

    /**
     * Runs tableQuery on the source connection. Both the statement and the result set are closed
     * through closeFinally; each catch records the throwable before rethrowing it so that a
     * failure on close is attached to it rather than replacing it.
     */
    private final void processRows(Connection source, String tableQuery, String table, DatabaseSession database, PunishmentType type, boolean skipExisting) throws IOException, SQLException {
        PreparedStatement statement = source.prepareStatement(tableQuery);
        AutoCloseable use = statement;
        Throwable th = (Throwable) null;
        try {
            PreparedStatement preparedStatement = (PreparedStatement) statement;
            ResultSet rows = statement.executeQuery();
            AutoCloseable use2 = rows;
            Throwable th2 = (Throwable) null;
            try {
                ResultSet resultSet = (ResultSet) rows;
                while (rows.next()) {
                    String playerName = rows.getString(strings[12]);
                    // The UUID column passes through addDashes before any validation below.
                    String uuid = PlayerLookups.uuidResolver.addDashes(rows.getString(strings[13]));
                    String operatorName = rows.getString(strings[14]);
                    String reason = rows.getString(strings[15]);
                    String banType = rows.getString(strings[16]);
                    // A null type column throws here and ends the whole pass, because there is no
                    // per-row catch.
                    Intrinsics.checkNotNull((Object) banType, strings[17]);
                    String lowerCase = banType.toLowerCase(Locale.ENGLISH);
                    String ip = (String) null;
                    // The match is case-sensitive against the lowercased type, and table is
                    // appended as given. For example, with table "Ban" only a type containing
                    // strings[19] followed by "Ban" exactly matches.
                    boolean ipBan = StringsKt.contains((CharSequence) lowerCase, (CharSequence) (strings[19] + table), false);
                    // A value that parse reports with code 2 is treated as an address even when
                    // the type did not say so, and a warning is logged.
                    if (NameValidator.parse(uuid).getCode() == 2 && !ipBan) {
                        getLogger().warning(strings[20] + banType + '!');
                        ipBan = true;
                    }
                    // For address bans, the value read from the UUID column becomes ip, and the
                    // player's UUID is looked up from the name column instead.
                    if (ipBan) {
                        ip = uuid;
                        uuid = resolveUuid(playerName);
                    }
                    // If the value is still not a UUID, it is treated as a name and resolved once
                    // more. If that also fails, the check below sets uuid to null.
                    if (!NameValidator.isUuid(uuid)) {
                        getLogger().warning(strings[21] + uuid + strings[22] + banType + '!');
                        uuid = resolveUuid(uuid);
                    }
                    if (!NameValidator.isUuid(uuid)) {
                        getLogger().warning(strings[23] + banType + strings[24] + uuid);
                        uuid = (String) null;
                    }
                    long start = rows.getLong(strings[25]);
                    long end = rows.getLong(strings[26]);
                    // A negative end is clamped, so -1 is stored as 0.
                    if (end < 0) {
                        end = 0;
                    }
                    // Two separate server names are passed to Punishment: one from the plugin
                    // config and one from the database.
                    String serverName = getInstance().getConfig().getServerName();
                    String serverScope = getDatabase().getServerName();
                    // The existing-entry lookup is by uuid alone and happens only on the first
                    // pass. A hit is logged and the row is not inserted.
                    if (skipExisting && EntryLookup.findEntryByKey$default(database, uuid, (String) null, (PunishmentType) null, false, false, 30, (Object) null) != null) {
                        getLogger().warning(strings[28] + table + strings[29] + uuid);
                    } else {
                        Intrinsics.checkNotNull((Object) reason, strings[27]);
                        // The operator name is resolved to a UUID for one argument and also kept
                        // as given. skipExisting is passed into the Punishment as well.
                        database.insert(new Punishment(type, uuid, ip, (CharSequence) reason, resolveUuid(operatorName), operatorName, serverScope, serverName, start, end, (byte) 0, false, ipBan, skipExisting, 0L, 19456, null));
                        // Only bans increment the counter; mutes are inserted uncounted.
                        if (type == PunishmentType.BAN) {
                            getCounter().incrementAndGet();
                        }
                    }
                    // History is recorded for every row with a valid UUID, whether or not it was
                    // inserted. A null player name throws here.
                    if (uuid != null) {
                        WelsaRaPlugin plugin = getPlugin();
                        Intrinsics.checkNotNull((Object) playerName, strings[30]);
                        new HistoryRecordTask(plugin, playerName, uuid, ip).run();
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th3) {
                th2 = th3;
                throw th3;
            } finally {
                AutoCloseableKt.closeFinally(use2, th2);
            }
        } catch (Throwable th4) {
            th = th4;
            throw th4;
        } finally {
            AutoCloseableKt.closeFinally(use, th);
        }
    }

    /**
     * The importer is registered under strings[31]; the other superclass arguments are left at
     * their defaults.
     */
    public BanTableLoader(@NotNull WelsaRaPlugin configSource) {
        super(configSource, strings[31], null, 0, 0L, 28, null);
    }

    /**
     * Filled once by initStrings when the class loads. Each index is tied to the single use shown
     * above.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1483730622), StringDecoder.decode("", -600862418), StringDecoder.decode("", 1366676376), StringDecoder.decode("", -1852188264), StringDecoder.decode("", 959986589), StringDecoder.decode("", -660731001), StringDecoder.decode("", 1073455039), StringDecoder.decode("", -100297797), StringDecoder.decode("", 1549111615), StringDecoder.decode("", 1337071438), StringDecoder.decode("", -150018625), StringDecoder.decode("", 504830230), StringDecoder.decode("", -863399135), StringDecoder.decode("", 1803394840), StringDecoder.decode("", 1254403886), StringDecoder.decode("", 28922824), StringDecoder.decode("", 1206597142), StringDecoder.decode("", -476632163), StringDecoder.decode("", 525552207), StringDecoder.decode("", -408099396), StringDecoder.decode("", 1567892875), StringDecoder.decode("", -409521617), StringDecoder.decode("", -1703531515), StringDecoder.decode("", 1574821969), StringDecoder.decode("", -861570121), StringDecoder.decode("", 503294836), StringDecoder.decode("", 1735142294), StringDecoder.decode("", -1228957957), StringDecoder.decode("", -26562549), StringDecoder.decode("", -1045913503), StringDecoder.decode("", 1319634514), StringDecoder.decode("", -1626369405)};
    }
}
