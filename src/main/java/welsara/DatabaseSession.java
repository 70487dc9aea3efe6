/*
 * Sets out every database operation the plug-in performs on its punishment, history and server
 * tables, so that callers hold a DatabaseSession and need not know which implementation backs it.
 * Reads return a Punishment, a HistoryEntry or raw List and Collection results. Writes take the
 * entry to store. The format overloads fill message placeholders from whichever of a punishment,
 * history entry, player or request the caller has. The interface redeclares close() with no throws
 * clause, so a session can sit in try-with-resources without the caller catching IOException.
 */
package welsara;

import java.io.Closeable;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One database session. {@link SqlSession} works on a pooled connection, {@link NoOpSession} stands in while the
 * database is down, {@link TransactionSession} is what a transaction body receives. The bodies of the members without SQL of
 * their own (plugin, validity, reading a result set, placeholder formatting) are in {@link EntryLookup}, with the
 * default-argument bridges.
 */
public interface DatabaseSession extends Closeable {
   boolean isDisabled();

   long getTotalCount();

   /**
    * Declares both IOException and SQLException, so a caller has to handle either failure of the
    * insert.
    */
   void insert(@NotNull Punishment entry) throws IOException, SQLException;

   HistoryEntry recordHistory(@NotNull HistoryEntry entry, boolean refresh);

   /**
    * All three identifiers are annotated nullable, so a caller may save history knowing only some
    * of name, UUID and IP.
    */
   void saveHistory(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean refresh, boolean deduplicate);

   int updateHistory(@NotNull HistoryEntry entry);

   @Override
   void close();

   long currentTime();

   /**
    * The raw List carries no element type, so each caller casts the elements itself. The same
    * holds for the other List and Collection results below.
    */
   List listForHistory(@NotNull HistoryEntry ref, @NotNull PunishmentType type, @NotNull String server, boolean includeIp, int limit) throws IOException, SQLException;

   List listHistoryFor(@NotNull Punishment entry, int limit) throws IOException, SQLException;

   List listForPlayer(@NotNull Sender playerData, @NotNull PunishmentType type, boolean includeIp, int limit) throws IOException, SQLException;

   /**
    * Only type is required here. The uuid and the server may each be null.
    */
   int countPunishments(@Nullable String uuid, @NotNull PunishmentType type, @Nullable String server, boolean includeIp);

   Punishment findLatest(@NotNull String name, @NotNull PunishmentType type, @Nullable String server);

   List listPunishments(@NotNull String name, @NotNull PunishmentType type, @Nullable String server, int limit);

   /**
    * The schema checks (this method and the two that follow) declare SQLException, so a lookup
    * that fails at the driver reaches the caller and is not reported as a missing column or table.
    */
   boolean hasColumn(@NotNull DatabaseTable table, @NotNull String column, boolean useQuery) throws SQLException;

   boolean hasTable(@NotNull DatabaseTable table) throws SQLException;

   boolean hasTableNamed(@NotNull String tableName) throws SQLException;

   List findMatching(@Nullable String query, int limit);

   /**
    * The page and the limit are typed Number, not int, so any boxed numeric value is accepted.
    */
   Collection fetchPage(@NotNull PunishmentType type, @NotNull Number page, @NotNull Number limit, boolean active);

   Punishment findDuplicate(@NotNull Punishment entry, boolean latestFirst);

   /**
    * The uuid and the ip are both nullable. The two flags pick ordering and scope and are handed
    * through unchanged by the caller.
    */
   Punishment findEntryByKey(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, boolean latestFirst, boolean strictScope);

   Punishment findEntryWithSuffix(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String server, boolean latestFirst, boolean strictScope);

   Punishment findEntryByValue(@NotNull String name, @Nullable String excludedUuid, @Nullable String server, @NotNull PunishmentType type);

   Punishment findById(@NotNull String id, @NotNull PunishmentType type, @Nullable String server) throws SQLException;

   long countEntries(@NotNull DatabaseTable table, @NotNull String server, boolean activeOnly);

   boolean hasEntry(@NotNull String name, @NotNull PunishmentType type);

   ResultSet insertEntry(@NotNull String name, int limit) throws SQLException;

   ResultSet removeEntry(@NotNull String value);

   List getHistory(@NotNull String name);

   HistoryEntry findHistory(@Nullable String query);

   List listHistoryByName(@Nullable String query, int limit);

   long queryLastModified(@NotNull Punishment punishment);

   void importTable(@Nullable Connection source, @NotNull DatabaseTable table, boolean legacy) throws IOException, SQLException;

   /**
    * This method declares SQLException but readPunishments does not, so a caller of the list form
    * has no checked exception to catch.
    */
   Punishment readPunishment(@NotNull ResultSet rs, @NotNull PunishmentType type) throws SQLException;

   /**
    * Takes a CharSequence, so a caller can pass a StringBuilder or other text without first
    * turning it into a String.
    */
   SqlStatement prepare(@NotNull CharSequence sql);

   void pruneHistory(@Nullable String player, long time);

   int countForAction(@NotNull Template action, @Nullable String uuid, @Nullable String ip);

   Pair computeScore(@Nullable String uuid, @Nullable String ip, @NotNull ScoreRule scoreRule, @NotNull Template action);

   ResultSet deleteEntries(@NotNull DatabaseTable table, @NotNull String server);

   ResultSet reset(@NotNull DatabaseTable table);

   void updateField(@NotNull CharSequence text, long value, @NotNull Punishment punishment);

   // Marks the player's warnings as seen (the player was shown them).
   void setLastSeen(@NotNull String uuid);

   /**
    * Both remover fields are nullable, but the reason and the punishment are required. This method
    * differs from deactivateById only in the meaning of its final flag.
    */
   void deactivate(@Nullable String removerUuid, @Nullable String removerName, @NotNull CharSequence reason, @NotNull Punishment punishment, boolean byId);

   void deactivateById(@Nullable String removerUuid, @Nullable String removerName, @NotNull CharSequence reason, @NotNull Punishment punishment, boolean silentRemoval);

   long deleteBefore(@NotNull String uuid, long before);

   ResultSet querySync(@NotNull String value);

   void cleanup(boolean force);

   WelsaRaPlugin getPlugin();

   boolean isConnectionValid();

   List readPunishments(@NotNull ResultSet rs, @NotNull PunishmentType type);

   /**
    * The format overloads differ only in which source of placeholder values they accept. Each
    * source except the request is nullable, so a caller may pass null when it has none.
    */
   CharSequence format(@NotNull CharSequence message);

   CharSequence format(@NotNull CharSequence message, @Nullable HistoryEntry entry);

   CharSequence format(@NotNull CharSequence message, @Nullable Sender playerData);

   CharSequence formatWith(@NotNull CharSequence message, @NotNull PunishmentRequest context);

   CharSequence formatPunishment(@NotNull CharSequence message, @Nullable Punishment punishment);

   CharSequence format(@NotNull CharSequence message, @Nullable Punishment punishment, @Nullable HistoryEntry entry);

   /**
    * Takes up to five independent nullable values. The first two are CharSequence and the last
    * three are String.
    */
   CharSequence formatValues(@NotNull CharSequence message, @Nullable CharSequence first, @Nullable CharSequence second, @Nullable String third, @Nullable String fourth, @Nullable String fifth);

   boolean appliesTo(@NotNull Punishment punishment, @NotNull Sender playerData);

   boolean isApplicable(@NotNull Punishment punishment);
}
