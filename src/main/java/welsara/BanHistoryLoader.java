/*
 * Reads ban rows from a table whose name is built from the configured prefix, and writes them into
 * the database session as BAN punishments. For each row it resolves the player's UUID, asks
 * EntryLookup for an existing ban, and inserts and counts the new one only if none is found; rows
 * with a resolved UUID then get a HistoryRecordTask. When importIpBans is set, a second query's
 * rows become entries keyed by the row id instead of a UUID and go through recordPunishment. Every
 * SQL text, column label and message is read by index from lookupStrings, which the static
 * initializer fills once.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Imports bans from a database table.
 */
public final class BanHistoryLoader extends Importer {
    /**
     * Shared string table for every instance, filled by initStrings during class initialization;
     * the indexes used here run from 0 to 25, matching its 26 entries.
     */
    private static String[] lookupStrings;

    @Override
    public boolean accepts(@NotNull String name) {
        // Accepts whatever Importer accepts, plus one extra name compared without regard to case.
        return super.accepts(name) || StringsKt.equals(name, lookupStrings[0], true);
    }

    @Override
    public void importData(@NotNull String type, @NotNull Connection connection, @NotNull DatabaseSession database, boolean importIpBans) throws IOException, SQLException {
        // The SQL is the table prefix wrapped between two fixed fragments, so changing
        // getTablePrefix changes which table is read.
        try (PreparedStatement selectStatement = connection.prepareStatement(lookupStrings[1] + getTablePrefix() + lookupStrings[2])) {
            // execute returns true only when the first result is a ResultSet; otherwise no ban
            // rows are processed and control falls through to the importIpBans step.
            if (selectStatement.execute()) {
                Intrinsics.checkNotNullExpressionValue(selectStatement, lookupStrings[3]);

                try (ResultSet resultSet = selectStatement.getResultSet()) {
                    while (resultSet.next()) {
                        String id = resultSet.getString(lookupStrings[4]);
                        String contact = resultSet.getString(lookupStrings[5]);
                        String reason = resultSet.getString(lookupStrings[6]);
                        // Multiplying by 1000 turns a seconds value into milliseconds, so a stored
                        // 90 becomes 90000; the same scaling applies to the next column.
                        long start = resultSet.getLong(lookupStrings[7]) * 1000L;
                        long current = resultSet.getLong(lookupStrings[8]) * 1000L;

                        String uuid = resolveUuid(id);
                        Intrinsics.checkNotNullExpressionValue(reason, lookupStrings[9]);
                        // The UUID slot takes the resolved player id, which may be null, and the
                        // contact column is resolved separately for the issuer.
                        Punishment ban = new Punishment(PunishmentType.BAN, uuid, null, reason, resolveUuid(contact), contact, lookupStrings[10], null, start, current, (byte)0, false, false, false, 0, 31744, null);
                        // The existing-ban lookup is keyed by the resolved UUID, so duplicates are
                        // detected per player rather than per row.
                        Punishment activeBan = EntryLookup.findEntryByKey$default(database, uuid, null, PunishmentType.BAN, false, false, 30, null);

                        // A row whose player already has a ban is only logged with its id and is
                        // not counted, but its history step below still runs.
                        if (activeBan == null) {
                            database.insert(ban);
                            getCounter().incrementAndGet();
                        } else {
                            getLogger().warning(lookupStrings[11] + id);
                        }

                        // History is recorded only for rows whose id resolved to a UUID, and run()
                        // executes the task on the current thread before the next row is read.
                        if (uuid != null) {
                            Intrinsics.checkNotNullExpressionValue(id, lookupStrings[12]);
                            (new HistoryRecordTask(getPlugin(), id, uuid, lookupStrings[13])).run();
                        }
                    }
                }
            }

            // This block is nested inside the first statement's try, so that statement stays open
            // until the second import finishes.
            if (importIpBans) {
                getLogger().info(lookupStrings[14]);

                try (PreparedStatement deleteStatement = connection.prepareStatement(lookupStrings[15] + getTablePrefix() + lookupStrings[16])) {
                    if (deleteStatement.execute()) {
                        Intrinsics.checkNotNullExpressionValue(deleteStatement, lookupStrings[17]);

                        try (ResultSet deleteResults = deleteStatement.getResultSet()) {
                            while (deleteResults.next()) {
                                String id = deleteResults.getString(lookupStrings[18]);
                                String contact = deleteResults.getString(lookupStrings[19]);
                                String reason = deleteResults.getString(lookupStrings[20]);
                                long start = deleteResults.getLong(lookupStrings[21]) * 1000L;
                                long current = deleteResults.getLong(lookupStrings[22]) * 1000L;

                                // Unlike the first loop, the UUID slot is null and the row id goes
                                // in the next slot, one boolean flag is true, and the final int
                                // differs; there is no existing-entry check here, so any
                                // deduplication is left to recordPunishment.
                                Punishment unban = new Punishment(PunishmentType.BAN, null, id, reason, resolveUuid(contact), contact, lookupStrings[23], null, start, current, (byte)0, false, true, false, 0, 27648, null);
                                // recordPunishment receives both the shared counter and the
                                // separate IP ban count, so both totals are updated from here.
                                recordPunishment(database, unban, getCounter(), getIpBanCount());
                            }
                        }
                    }
                }
            }
        }
    }

    public BanHistoryLoader(@NotNull WelsaRaPlugin file) {
        super(file, lookupStrings[24], lookupStrings[25], 0, 0L, 24, null);
    }

    static {
        // The table must be filled before any constructor runs, because the constructor already
        // reads entries 24 and 25.
        initStrings();
    }

    private static void initStrings() {
        String[] strings = new String[]{
                StringDecoder.decode("", 699284843),
                StringDecoder.decode("", -1902274839),
                StringDecoder.decode("", 390843337),
                StringDecoder.decode("", -1426981782),
                StringDecoder.decode("", -1512677284),
                StringDecoder.decode("", -581868509),
                StringDecoder.decode("", -1250289953),
                StringDecoder.decode("", 2031045534),
                StringDecoder.decode("", 187475706),
                StringDecoder.decode("", 821227416),
                StringDecoder.decode("", -685802942),
                StringDecoder.decode("", 1814871023),
                StringDecoder.decode("", 170123442),
                StringDecoder.decode("", -254110121),
                StringDecoder.decode("", 1470504484),
                StringDecoder.decode("", 1920848504),
                StringDecoder.decode("", -674114980),
                StringDecoder.decode("", -1145885817),
                StringDecoder.decode("", -1847119098),
                StringDecoder.decode("", 1165142787),
                StringDecoder.decode("", 695099999),
                StringDecoder.decode("", 1294828442),
                StringDecoder.decode("", -1777448087),
                StringDecoder.decode("", 1840838868),
                StringDecoder.decode("", 405618831),
                StringDecoder.decode("", 500867489)
        };
        lookupStrings = strings;
    }
}
