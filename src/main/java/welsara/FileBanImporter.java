/*
 * Imports ban entries from a fixed JSON file and needs no SQL connection. importData reads the
 * whole file, parses it as a JSON array and passes it to importEntries. importEntries turns each
 * entry into a BAN punishment and inserts it only when a lookup by player id finds nothing. A
 * failing entry goes to logFailure and the loop moves on to the next entry. The strings table is
 * filled by the static initializer, so it is ready before any field or constructor reads it.
 */
package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public final class FileBanImporter
extends Importer {
    /**
     * The path comes from the strings table, which the static initializer has already filled by
     * the time any instance is built.
     */
    private final File file = new File(strings[20]);
    private final DateFormat dateFormat;
    private static String[] strings;

    @Override
    public boolean requiresConnection() {
        return false;
    }

    @Override
    public boolean accepts(@NotNull String name) {
        // Any name the base class accepts is also accepted; otherwise the name must contain one of
        // two table strings, matched case-sensitively because ignoreCase is false.
        return super.accepts(name) || StringsKt.contains(name, strings[0], false) || StringsKt.contains(name, strings[1], false);
    }

    @Override
    public void importData(@NotNull String source, @NotNull Connection connection, @NotNull DatabaseSession database, boolean importIpBans) throws IOException, SQLException {
        InputStream stream = new FileInputStream(this.file);
        Reader reader = new InputStreamReader(stream, Charsets.UTF_8);
        // An InputStreamReader is never a BufferedReader, so this always wraps it in a new buffer
        // of 8192 chars.
        BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader, 8192);
        Closeable closeable = bufferedReader;
        Throwable failure = null;
        try {
            // The whole file is read as one JSON document
            Object object = JSONValue.parse(CollectionsKt.joinToString(TextStreamsKt.readLines(bufferedReader), ", ", "", "", -1, "...", null));
            // A null parse result stops the import with a NullPointerException before any entry is
            // read.
            if (object == null) {
                throw new NullPointerException(strings[2]);
            }
            // A top-level value that is not an array fails this cast with a ClassCastException,
            // which also ends the import.
            this.importEntries((JSONArray)object, database);
            Unit unit = Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            // The failure is kept so the close in finally knows whether the block ended by an
            // exception; the reader is closed on every path.
            failure = throwable;
            throw throwable;
        }
        finally {
            Closeables.closeSuppressed(closeable, failure);
        }
    }

    private final void importEntries(JSONArray entries, DatabaseSession database) {
        // Declared outside the loop so the catch block can log the entry that failed.
        JSONObject entry = null;
        // Holds the converted source of the latest entry that reached the conversion. If an entry
        // fails earlier than that, the log shows the previous entry's source, or the initial table
        // value.
        String string = strings[3];
        for (Object object : entries) {
            try {
                if (object == null) {
                    throw new NullPointerException(strings[4]);
                }
                entry = (JSONObject)object;
                String playerName = (String)entry.get(strings[5]);
                String playerId = (String)entry.get(strings[6]);
                // An unparsable or missing date throws, and the catch below skips just this entry.
                Date date = this.dateFormat.parse((String)entry.get(strings[7]));
                Intrinsics.checkNotNullExpressionValue(date, strings[8]);
                long time = date.getTime();
                String rawSource = (String)entry.get(strings[9]);
                // An entry with no source is skipped without a log line and without counting.
                if (rawSource == null) continue;
                string = ChatFormat.convert(rawSource);
                long until = 0L;
                String expiresText = (String)entry.get(strings[10]);
                // Expiry text equal to the table value marks a permanent ban stored as 0; any
                // other text is parsed to epoch milliseconds, and a missing value throws.
                until = Intrinsics.areEqual(expiresText, strings[11]) ? 0L : this.dateFormat.parse(expiresText).getTime();
                String reason = (String)entry.get(strings[12]);
                if (reason == null) {
                    reason = strings[13];
                }
                CharSequence charSequence = reason;
                Punishment punishment = new Punishment(PunishmentType.BAN, playerId, null, charSequence, this.resolveUuid(string), string, strings[14], null, time, until, (byte)0, false, false, false, 0L, 31744, null);
                // The insert and the counter increment happen only when no entry exists for this
                // player id. Otherwise a warning with the punishment's UUID is logged and nothing
                // is stored.
                if (EntryLookup.findEntryByKey$default(database, playerId, (String)null, (PunishmentType)null, false, false, 30, (Object)null) == null) {
                    database.insert(punishment);
                    this.getCounter().incrementAndGet();
                } else {
                    this.getLogger().warning(strings[15] + punishment.getUuid());
                }
                // The history task needs both name and id. It runs on the current thread because
                // run() is called directly.
                if (playerName == null || playerId == null) continue;
                new HistoryRecordTask(this.getPlugin(), playerName, playerId, null).run();
            }
            catch (Exception exception) {
                // Catching per entry keeps one bad entry from stopping the rest of the array.
                this.logFailure(this.getName(), string, entry, exception);
            }
        }
    }

    /**
     * Writes two warning lines, the importer name with the source and then the raw entry JSON (or
     * null), and then hands the exception to the database error handler.
     */
    private final void logFailure(String sourceName, String source, JSONObject entry, Exception exception) {
        this.getPlugin().getLogger().warning(strings[16] + sourceName + strings[17] + source + strings[18]);
        this.getPlugin().getLogger().warning(entry != null ? entry.toJSONString() : null);
        this.getDatabase().handleError((Throwable)exception);
    }

    public FileBanImporter(@NotNull WelsaRaPlugin plugin) {
        super(plugin, strings[19], null, 0, 0L, 28, null);
        this.dateFormat = new SimpleDateFormat(strings[21]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -595960410), StringDecoder.decode("", -1116892252), StringDecoder.decode("", -27634016), StringDecoder.decode("", -1848600091), StringDecoder.decode("", 1381675205), StringDecoder.decode("", -220095733), StringDecoder.decode("", 1272680216), StringDecoder.decode("", -1690583147), StringDecoder.decode("", 681584132), StringDecoder.decode("", 1287328199), StringDecoder.decode("", 1722824561), StringDecoder.decode("", -1081365811), StringDecoder.decode("", -1171740482), StringDecoder.decode("", -1503962854), StringDecoder.decode("", 2006825079), StringDecoder.decode("", -1783551752), StringDecoder.decode("", 1651083387), StringDecoder.decode("", -1042719325), StringDecoder.decode("", 279223255), StringDecoder.decode("", -1981357498), StringDecoder.decode("", -218513009), StringDecoder.decode("", -666972737)};
    }

    static {
        FileBanImporter.initStrings();
    }
}
