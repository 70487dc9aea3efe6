/*
 * Answers ban, mute, address and raw SQL requests against a session that each call opens through
 * the DatabaseMigrator service. Each query method first runs checkEnabled, which rejects mode 0 on
 * the primary thread. Ban and mute checks resolve the server key and then look for a matching
 * punishment entry; mute checks consult PunishmentCache before the database. prepareStatement
 * expands brace placeholders into table names, counts the call and hands the open session to the
 * returned statement wrapper. The other methods close their session before returning.
 */
package welsara;

import java.io.Closeable;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SqlDatabase extends Database {
    private final WelsaRaPlugin context;
    private int statementCount;
    /**
     * Ten decoded strings serve as server keys, exception messages and the toString text, each
     * read by its fixed index.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public final int getStatementCount() {
        return this.statementCount;
    }

    @Override
    public boolean isPlayerBanned(@Nullable UUID uuid, @Nullable String name, @Nullable String server) throws IOException {
        checkEnabled();
        // With neither identifier there is nothing to look up, so the result is false and no
        // session is opened.
        if (uuid == null && name == null) {
            return false;
        }
        DatabaseMigrator service = (DatabaseMigrator) context.getService(DatabaseMigrator.class);
        // A server equal to strings[0] is replaced by the migrator's server name; any other value,
        // null included, is passed on unchanged.
        String resolvedServer = Intrinsics.areEqual((Object) server, (Object) strings[0]) ? service.getServerName() : server;
        Closeable closeable = (Closeable) service.openDatabase();
        Throwable failure = null;
        try {
            DatabaseSession connection = (DatabaseSession) closeable;
            // Objects.toString turns a null uuid into the text "null", so a name-only check still
            // passes a key; any entry found means banned.
            return EntryLookup.findEntryWithSuffix$default(connection, Objects.toString(uuid), name, PunishmentType.BAN, resolvedServer, false, false, 48, null) != null;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // Runs whether or not the lookup threw, and passes on the caught failure when there
            // was one.
            Closeables.closeSuppressed(closeable, failure);
        }
    }

    @Override
    public boolean isPlayerMuted(@Nullable UUID uuid, @Nullable String name, @Nullable String server) throws IOException {
        checkEnabled();
        if (uuid == null && name == null) {
            return false;
        }
        DatabaseMigrator service = (DatabaseMigrator) context.getService(DatabaseMigrator.class);
        // The cache is only consulted when a uuid is given, so name-only checks always reach the
        // database.
        PunishmentCache cache = (PunishmentCache) context.getService(PunishmentCache.class);
        String resolvedServer = Intrinsics.areEqual((Object) server, (Object) strings[1]) ? service.getServerName() : server;
        // A cached mute answers without a database query
        if (uuid != null && cache.findPunishment(uuid, name, resolvedServer) != null) {
            return true;
        }
        Closeable closeable = (Closeable) service.openDatabase();
        Throwable failure = null;
        try {
            DatabaseSession connection = (DatabaseSession) closeable;
            // On a cache miss, this runs the same entry lookup as the ban check, with the MUTE
            // type.
            return EntryLookup.findEntryWithSuffix$default(connection, Objects.toString(uuid), name, PunishmentType.MUTE, resolvedServer, false, false, 48, null) != null;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            Closeables.closeSuppressed(closeable, failure);
        }
    }

    @Override
    public boolean isPlayerBanned(@Nullable UUID uuid, @Nullable String name) throws IOException {
        // Passes the fixed key strings[2] as the server.
        return isPlayerBanned(uuid, name, strings[2]);
    }

    @Override
    public boolean isPlayerMuted(@Nullable UUID uuid, @Nullable String name) throws IOException {
        return isPlayerMuted(uuid, name, strings[3]);
    }

    @Override
    public PreparedStatement prepareStatement(@NotNull String query) {
        String sql = query;
        checkEnabled();
        DebugLogger settings = (DebugLogger) context.getService(DebugLogger.class);
        DatabaseSession connection = ((DatabaseMigrator) context.getService(DatabaseMigrator.class)).openDatabase();
        // A disabled session cannot prepare statements, so the call fails here with
        // IllegalStateException.
        if (connection.isDisabled()) {
            throw new IllegalStateException(strings[4]);
        }
        // Expands the brace placeholders in the query text
        if (StringsKt.contains(sql, '{', false)) {
            // The strings[5] token becomes the configured table prefix first. Then each
            // DatabaseTable's lowercase name in braces is replaced by its toString, so a constant
            // X turns {x} into X.toString(). Locale.ENGLISH keeps that lowercasing independent of
            // the default locale. Queries without '{' skip all of this.
            sql = StringsKt.replace(sql, strings[5], settings.getConfig().getTablePrefix(), false);
            for (DatabaseTable type : DatabaseTable.all()) {
                String placeholder = new StringBuilder().append('{').append(type.name().toLowerCase(Locale.ENGLISH)).append('}').toString();
                sql = StringsKt.replace(sql, placeholder, type.toString(), false);
            }
        }
        // The count rises before prepare runs, so a prepare that throws is still counted.
        this.statementCount++;
        // The session is not closed here; it goes to the wrapper together with the raw statement.
        return (PreparedStatement) new ClosingStatement(connection.prepare(sql).getStatement(), (Closeable) connection);
    }

    @Override
    public Collection getUsersByIP(@Nullable String ip) {
        checkEnabled();
        if (ip != null) {
            // Only input whose parse code is 2 and that is not a UUID reaches the query; null and
            // every other input fall through to the IllegalArgumentException below.
            if (NameValidator.parse(ip).getCode() == 2 && !NameValidator.isUuid(ip)) {
                Closeable closeable = (Closeable) ((DatabaseMigrator) context.getService(DatabaseMigrator.class)).openDatabase();
                Throwable failure = null;
                try {
                    DatabaseSession connection = (DatabaseSession) closeable;
                    List entries = EntryLookup.findMatching$default(connection, ip, 0, 2, null);
                    if (entries.isEmpty()) {
                        return (Collection) CollectionsKt.emptyList();
                    }
                    Collection withUuid = new ArrayList<>();
                    for (Object entry : entries) {
                        // Entries whose uuid text is not UUID-shaped are dropped, so
                        // UUID.fromString is only given valid input.
                        if (NameValidator.isUuid(((HistoryEntry) entry).getUuid())) {
                            withUuid.add(entry);
                        }
                    }
                    Collection uuids = new ArrayList<>(CollectionHelpers.sizeOrDefault(withUuid, 10));
                    for (HistoryEntry entry : (Iterable<HistoryEntry>) withUuid) {
                        uuids.add(UUID.fromString(entry.getUuid()));
                    }
                    // toSet removes repeats, so an account found several times for one address
                    // appears once; no matches at all return an empty list instead.
                    return (Collection) CollectionsKt.toSet(uuids);
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    // closeFinally closes the session and, if the body threw, adds any close
                    // failure to that exception as suppressed.
                    AutoCloseableKt.closeFinally((AutoCloseable) closeable, failure);
                }
            }
        }
        throw new IllegalArgumentException(strings[7] + ip);
    }

    @Override
    public String toString() {
        return strings[8];
    }

    private final void checkEnabled() {
        // Fails only when mode is 0 and the caller is on the primary thread; any other mode or
        // thread passes.
        if (context.getMode() == 0 && BukkitBridge.INSTANCE.isOnPrimaryThread()) {
            throw new IllegalStateException(strings[9]);
        }
    }

    public SqlDatabase(@NotNull WelsaRaPlugin context) {
        this.context = context;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1389170375),
                StringDecoder.decode("", 1224539863),
                StringDecoder.decode("", 1521712685),
                StringDecoder.decode("", 1867810601),
                StringDecoder.decode("", -114607997),
                StringDecoder.decode("", 179801841),
                StringDecoder.decode("", 765172358),
                StringDecoder.decode("", 563929099),
                StringDecoder.decode("", -696648359),
                StringDecoder.decode("", 977482695)};
    }
}
