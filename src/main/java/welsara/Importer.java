/*
 * The shared base for importers. It holds the settings (name, table prefix, batch size and delay),
 * two counters, and helpers that resolve UUIDs, reach the plug-in's services and record
 * punishments. Subclasses implement importData and call importRecord for each source row.
 * importRecord fills in defaults, resolves the operator UUID, builds a Punishment and hands it to
 * recordPunishment. recordPunishment skips non-IP punishments whose player already has an entry,
 * and raises a counter for each insert. sendResult and isSuccessful read the sum of both counters
 * afterwards.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

/**
 * Base of the importers that copy punishments from another storage into this plug-in's database.
 * ConnectionTask creates every subclass through its (WelsaRaPlugin) constructor and runs the first one that
 * accepts the configured source type; the counters hold what it added (bans, IP bans).
 */
public abstract class Importer {
    private final WelsaRaPlugin plugin;
    private final String name;
    private final String tablePrefix;
    private final int batchSize;
    private final long batchDelay;
    /**
     * Both counters are AtomicInteger, so incrementAndGet keeps each count exact even when records
     * are added from several threads.
     */
    private final AtomicInteger counter = new AtomicInteger();
    private final AtomicInteger ipBanCount = new AtomicInteger();
    private String language;
    private static String[] strings;

    /** True when this importer reads the given source type; subclasses add their other names for it. */
    public boolean accepts(@NotNull String type) {
        // The comparison ignores case, so a source type that differs from name only in letter case
        // still matches.
        return StringsKt.equals(type, this.name, true);
    }

    /** False for importers that read a file and need no connection to the other database. */
    public boolean requiresConnection() {
        return true;
    }

    /** Copies the punishments of the source into database; importIpBans adds the pass over the IP bans. */
    public abstract void importData(@NotNull String type, @Nullable Connection connection, @NotNull DatabaseSession database, boolean importIpBans) throws IOException, SQLException, InterruptedException;

    public final String getName() {
        return this.name;
    }

    public final void setLanguage(@NotNull String language) {
        this.language = language;
    }

    public final void sendResult(@NotNull Sender sender) {
        // Reports the sum of both counters in IMPORT_FINISHED at the placeholder from strings[0].
        // For example, 40 bans and 2 IP bans show 42.
        sender.sendMessage(Message.IMPORT_FINISHED.replace(strings[0], String.valueOf(this.counter.get() + this.ipBanCount.get())).toString());
    }

    /** An import that added nothing is not followed by the history sync. */
    public final boolean isSuccessful() {
        // The check uses the sum, so an import that added only IP bans still counts as successful.
        return this.counter.get() + this.ipBanCount.get() > 0;
    }

    public final WelsaRaPlugin getPlugin() {
        return this.plugin;
    }

    public final Logger getLogger() {
        return this.plugin.getLogger();
    }

    /** The database service: its handleError reports the rows that could not be imported. */
    public final DatabaseMigrator getDatabase() {
        return (DatabaseMigrator)this.plugin.getService(DatabaseMigrator.class);
    }

    /**
     * Returns the plug-in's DebugLogger service.
     */
    public final DebugLogger getInstance() {
        return (DebugLogger)this.plugin.getService(DebugLogger.class);
    }

    /** Reads the date columns of the other database (readDate). */
    public final PunishmentBroadcaster getDateParser() {
        return this.getDatabase().getBroadcaster();
    }

    public final AtomicInteger getCounter() {
        return this.counter;
    }

    public final AtomicInteger getIpBanCount() {
        return this.ipBanCount;
    }

    public final String getTablePrefix() {
        return this.tablePrefix;
    }

    public final int getBatchSize() {
        return this.batchSize;
    }

    public final long getBatchDelay() {
        return this.batchDelay;
    }

    /** The UUID of a player name (or of an id without dashes), null when the profile service knows none. */
    public final String resolveUuid(@Nullable String name) {
        if (name == null) {
            return null;
        }
        // The input is first passed through addDashes; when NameValidator accepts the result as a
        // UUID, that result is returned with no profile lookup. Otherwise findProfile is asked
        // using the original name.
        String id = PlayerLookups.uuidResolver.addDashes(name);
        if (NameValidator.isUuid(id)) {
            return id;
        }
        PlayerProfile profile = PlayerLookups.uuidResolver.findProfile(name);
        // A missing profile gives null, and importRecord then stores a null operator UUID.
        return profile != null ? profile.getUuid().toString() : null;
    }

    /**
     * Looks up the current name through the shared resolver, passing the UUID in its string form.
     */
    public final String getName(@NotNull UUID uuid) {
        return PlayerLookups.uuidResolver.fetchName(uuid.toString());
    }

    /** Adds p unless the player already has an active entry (IP bans are always added), and counts it. */
    public final void recordPunishment(@NotNull DatabaseSession database, @NotNull Punishment p, @NotNull AtomicInteger banCount, @NotNull AtomicInteger ipBanCount) throws IOException, SQLException {
        // Only non-IP punishments are checked against existing entries by UUID. A match is logged
        // with strings[1] and the UUID, and nothing is inserted or counted.
        if (!p.isIpban() && EntryLookup.findEntryByKey$default(database, p.getUuid(), null, null, false, false, 30, null) != null) {
            this.getLogger().warning(strings[1] + p.getUuid());
        } else {
            // A counter is raised only after insert returns, so an exception from insert leaves
            // both counters unchanged.
            database.insert(p);
            (p.isIpban() ? ipBanCount : banCount).incrementAndGet();
        }
    }

    /**
     * Builds the punishment of one row of the other database and records it; a row without uuid is an IP ban.
     * Each set bit of mask replaces the matching argument with its default value.
     */
    public static final void importRecord(@NotNull Importer task, @NotNull DatabaseSession database, @Nullable String uuid, @Nullable String ip, long start, long end, @Nullable String reason, @Nullable PunishmentType type, @Nullable String operatorUuid, @Nullable String operatorName, @Nullable String server, @Nullable String origin, int mask, Object marker) throws IOException, SQLException {
        // Only bits 64 to 1024 are read, and all other bits change nothing. For example, 576 (64 +
        // 512) stores a BAN with no server.
        if ((mask & 64) != 0) {
            type = PunishmentType.BAN;
        }
        if ((mask & 128) != 0) {
            operatorUuid = null;
        }
        if ((mask & 256) != 0) {
            operatorName = null;
        }
        if ((mask & 512) != 0) {
            server = null;
        }
        if ((mask & 1024) != 0) {
            origin = null;
        }
        // A missing operator UUID, whether passed as null or cleared by bit 128, is looked up from
        // operatorName and stays null when that lookup fails.
        if (operatorUuid == null) {
            operatorUuid = task.resolveUuid(operatorName);
        }
        // A null reason is stored as an empty string. A null uuid sets the IP-ban flag, which then
        // decides the counter that recordPunishment raises.
        task.recordPunishment(database, new Punishment(type, uuid, ip, reason != null ? reason : "", operatorUuid, operatorName, server, origin, start, end, (byte)0, false, uuid == null, false, 0L, uuid == null ? 27648 : 31744, null), task.getCounter(), task.getIpBanCount());
    }

    public Importer(@NotNull WelsaRaPlugin plugin, @NotNull String name, @NotNull String tablePrefix, int batchSize, long batchDelay) {
        this.plugin = plugin;
        this.name = name;
        this.tablePrefix = tablePrefix;
        this.batchSize = batchSize;
        this.batchDelay = batchDelay;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Importer(WelsaRaPlugin plugin, String name, String tablePrefix, int batchSize, long batchDelay, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 (4 + 8) uses an empty table prefix and a batch size of 1000 but
        // keeps the given batchDelay; bit 16 alone gives a delay of 100.
        this(plugin, name,
            (mask & 4) != 0 ? "" : tablePrefix,
            (mask & 8) != 0 ? 1000 : batchSize,
            (mask & 16) != 0 ? 100L : batchDelay);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 0), StringDecoder.decode("", 1)};
    }

    static {
        // Fills strings at class load, before sendResult or recordPunishment can read strings[0]
        // or strings[1].
        initStrings();
    }
}
