/*
 * Database session that does no database work. isDisabled reports true; write, delete and cleanup
 * methods do nothing; counts return zero or false; lookups return null; list methods return empty
 * lists. Raw query methods return the result set from EmptyResultSetHolder. Connection checks,
 * multi-row reading, formatting and punishment matching are forwarded to EntryLookup helpers with
 * this session as the first argument. Those helpers run as for any session but see the empty data
 * above. Reading a single row or preparing a statement throws UnsupportedOperationException.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpSession implements DatabaseSession {
   /**
    * Held so getPlugin and the EntryLookup helpers can reach the plugin. The connection passed to
    * the constructor is not kept.
    */
   private final WelsaRaPlugin plugin;

   @Override
   public boolean isDisabled() {
      // Returns true unconditionally, whatever the constructor received.
      return true;
   }

   @Override
   public void deactivate(@Nullable String uuid, @Nullable String ip, @NotNull CharSequence message, @NotNull Punishment punishment, boolean silent) {
   }

   @Override
   public void deactivateById(@Nullable String uuid, @Nullable String ip, @NotNull CharSequence message, @NotNull Punishment punishment, boolean silent) {
   }

   @Override
   public long getTotalCount() {
      return 0L;
   }

   @Override
   public int countForAction(@NotNull Template scope, @Nullable String uuid, @Nullable String ip) {
      return 0;
   }

   @Override
   public Pair computeScore(@Nullable String uuid, @Nullable String ip, @NotNull ScoreRule snapshot, @NotNull Template scope) {
      // Both parts are 0.0, so any score derived from this session is zero.
      return new Pair(0.0D, 0.0D);
   }

   @Override
   public void insert(@NotNull Punishment punishment) {
   }

   @Override
   public void saveHistory(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean first, boolean second) {
   }

   @Override
   public HistoryEntry recordHistory(@NotNull HistoryEntry entry, boolean flag) {
      // Returns a new entry with null fields and the current time, not the argument. The flag is
      // ignored.
      return new HistoryEntry(null, null, null, new Date());
   }

   @Override
   public int updateHistory(@NotNull HistoryEntry entry) {
      return 0;
   }

   @Override
   public void close() {
   }

   @Override
   public boolean hasTableNamed(@NotNull String name) {
      return false;
   }

   @Override
   public long currentTime() {
      // Reads the real system clock, so callers' time arithmetic, such as history pruning cutoffs,
      // still gets a current value.
      return System.currentTimeMillis();
   }

   @Override
   public List listForHistory(@NotNull HistoryEntry entry, @NotNull PunishmentType type, @NotNull String filter, boolean active, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public int countPunishments(@Nullable String uuid, @NotNull PunishmentType type, @Nullable String ip, boolean active) {
      return 0;
   }

   @Override
   public List listHistoryFor(@NotNull Punishment punishment, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public List listForPlayer(@NotNull Sender sender, @NotNull PunishmentType type, boolean active, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public List listPunishments(@NotNull String target, @NotNull PunishmentType type, @Nullable String filter, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public List findMatching(@Nullable String filter, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public Collection fetchPage(@NotNull PunishmentType type, @NotNull Number from, @NotNull Number to, boolean active) {
      return CollectionsKt.emptyList();
   }

   @Override
   public Punishment findEntryWithSuffix(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String server, boolean first, boolean second) {
      // Null here means no match, so callers follow the same path as for a miss on a real
      // database.
      return null;
   }

   @Override
   public Punishment findEntryByValue(@NotNull String target, @Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type) {
      return null;
   }

   @Override
   public Punishment findLatest(@NotNull String ip, @NotNull PunishmentType type, @Nullable String server) {
      return null;
   }

   @Override
   public Punishment findDuplicate(@NotNull Punishment punishment, boolean flag) {
      return null;
   }

   @Override
   public Punishment findEntryByKey(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, boolean first, boolean second) {
      return null;
   }

   @Override
   public long countEntries(@NotNull DatabaseTable table, @NotNull String column, boolean flag) {
      return 0L;
   }

   @Override
   public boolean hasEntry(@NotNull String target, @NotNull PunishmentType type) {
      return false;
   }

   @Override
   public ResultSet insertEntry(@NotNull String sql, int limit) {
      // Returns the EmptyResultSetHolder instance rather than null, so callers can iterate it
      // without a null check.
      return EmptyResultSetHolder.getInstance();
   }

   @Override
   public ResultSet removeEntry(@NotNull String sql) {
      return EmptyResultSetHolder.getInstance();
   }

   @Override
   public List getHistory(@NotNull String name) {
      return CollectionsKt.emptyList();
   }

   @Override
   public HistoryEntry findHistory(@Nullable String name) {
      return null;
   }

   @Override
   public List listHistoryByName(@Nullable String name, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public long queryLastModified(@NotNull Punishment punishment) {
      return 0L;
   }

   @Override
   public void importTable(@Nullable Connection connection, @NotNull DatabaseTable table, boolean flag) {
   }

   @Override
   public Punishment readPunishment(@NotNull ResultSet resultSet, @NotNull PunishmentType type) {
      // Throws instead of returning null, so any caller reaching single-row reading on this
      // session fails at once.
      throw new UnsupportedOperationException();
   }

   @Override
   public SqlStatement prepare(@NotNull CharSequence sql) {
      // No statement can be prepared, so SQL callbacks that need a statement cannot run against
      // this session.
      throw new UnsupportedOperationException();
   }

   @Override
   public void pruneHistory(@Nullable String uuid, long before) {
   }

   @Override
   public ResultSet deleteEntries(@NotNull DatabaseTable table, @NotNull String condition) {
      return EmptyResultSetHolder.getInstance();
   }

   @Override
   public ResultSet reset(@NotNull DatabaseTable table) {
      return EmptyResultSetHolder.getInstance();
   }

   @Override
   public void updateField(@NotNull CharSequence sql, long id, @NotNull Punishment punishment) {
   }

   @Override
   public void setLastSeen(@NotNull String uuid) {
   }

   @Override
   public long deleteBefore(@NotNull String sql, long fallback) {
      // Returns -1 whatever fallback the caller passes.
      return -1L;
   }

   @Override
   public ResultSet querySync(@NotNull String sql) {
      return EmptyResultSetHolder.getInstance();
   }

   @Override
   public Punishment findById(@NotNull String id, @NotNull PunishmentType type, @Nullable String server) {
      return null;
   }

   @Override
   public void cleanup(boolean enabled) {
   }

   @Override
   public boolean hasColumn(@NotNull DatabaseTable table, @NotNull String column, boolean flag) {
      return false;
   }

   @Override
   public boolean hasTable(@NotNull DatabaseTable table) {
      return false;
   }

   public NoOpSession(@NotNull WelsaRaPlugin plugin, @Nullable Connection connection) {
      // The connection argument is accepted but dropped.
      this.plugin = plugin;
   }

   // Kotlin default-argument constructor
   public NoOpSession(WelsaRaPlugin plugin, Connection connection, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask marks the connection as omitted and replaces it with null. For example, mask
      // 2 gives NoOpSession(plugin, null), and mask 0 keeps the given connection.
      this(plugin, (mask & 2) != 0 ? null : connection);
   }

   @Override
   public boolean isConnectionValid() {
      // Since no connection is held here, the answer rests entirely on EntryLookup.isOpen applied
      // to this session.
      return EntryLookup.isOpen(this);
   }

   @Override
   public WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   @Override
   public List readPunishments(@NotNull ResultSet resultSet, @NotNull PunishmentType type) {
      return EntryLookup.readAll(this, resultSet, type);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message) {
      // Each format overload passes this session and its arguments to a matching EntryLookup
      // helper. The argument types choose the overload and therefore the helper.
      return EntryLookup.formatMessage(this, message);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable HistoryEntry entry) {
      return EntryLookup.formatWithContext(this, message, entry);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Sender sender) {
      return EntryLookup.formatForPlayer(this, message, sender);
   }

   @Override
   public CharSequence formatWith(@NotNull CharSequence message, @NotNull PunishmentRequest request) {
      return EntryLookup.formatForTemplate(this, message, request);
   }

   @Override
   public CharSequence formatPunishment(@NotNull CharSequence message, @Nullable Punishment punishment) {
      return EntryLookup.formatForEntry(this, message, punishment);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Punishment punishment, @Nullable HistoryEntry entry) {
      return EntryLookup.formatEntryWith(this, message, punishment, entry);
   }

   @Override
   public CharSequence formatValues(@NotNull CharSequence message, @Nullable CharSequence first, @Nullable CharSequence second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
      return EntryLookup.formatBroadcast(this, message, first, second, third, fourth, fifth);
   }

   @Override
   public boolean appliesTo(@NotNull Punishment punishment, @NotNull Sender sender) {
      // Matching a punishment to a sender and checking activity also go through EntryLookup, with
      // this session as context.
      return EntryLookup.matchesPlayer(this, punishment, sender);
   }

   @Override
   public boolean isApplicable(@NotNull Punishment punishment) {
      return EntryLookup.isActive(this, punishment);
   }
}
