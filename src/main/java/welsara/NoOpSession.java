package welsara;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpSession implements Database2 {
   @Override
   public boolean isStub() {
      return true;
   }

   @Override
   public void broadcastRemoval(@Nullable String uuid, @Nullable String ip, @NotNull CharSequence message, @NotNull Punishment punishment, boolean silent) {
   }

   @Override
   public void broadcastPunishment(@Nullable String uuid, @Nullable String ip, @NotNull CharSequence message, @NotNull Punishment punishment, boolean silent) {
   }

   @Override
   public long getTimeOffset() {
      return 0L;
   }

   @Override
   public int countInScope(@NotNull Scope scope, @Nullable String uuid, @Nullable String ip) {
      return 0;
   }

   @Override
   public Pair getStats(@Nullable String uuid, @Nullable String ip, @NotNull ProfileSnapshot snapshot, @NotNull Scope scope) {
      return Pairs.of(0.0D, 0.0D);
   }

   @Override
   public void updatePunishment(@NotNull Punishment punishment) {
   }

   @Override
   public void recordHistory(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean first, boolean second) {
   }

   @Override
   public HistoryEntry saveHistory(@NotNull HistoryEntry entry, boolean flag) {
      return new HistoryEntry(null, null, null, new Date());
   }

   @Override
   public int deleteHistory(@NotNull HistoryEntry entry) {
      return 0;
   }

   @Override
   public void close() {
   }

   @Override
   public boolean hasEntry(@NotNull String name) {
      return false;
   }

   @Override
   public long getTime() {
      return System.currentTimeMillis();
   }

   @Override
   public List getPunishmentsFor(@NotNull HistoryEntry entry, @NotNull PunishmentType type, @NotNull String filter, boolean active, int limit) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public int countPunishments(@Nullable String uuid, @NotNull PunishmentType type, @Nullable String ip, boolean active) {
      return 0;
   }

   @Override
   public List getRelated(@NotNull Punishment punishment, int limit) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public List getByExecutor(@NotNull CommandSender2 sender, @NotNull PunishmentType type, boolean active, int limit) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public List getByTarget(@NotNull String target, @NotNull PunishmentType type, @Nullable String filter, int limit) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public List getRecent(@Nullable String filter, int limit) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public Collection getRange(@NotNull PunishmentType type, @NotNull Number from, @NotNull Number to, boolean active) {
      return (Collection) CollectionUtils2.emptyList();
   }

   @Override
   public Punishment findActive(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String server, boolean first, boolean second) {
      return null;
   }

   @Override
   public Punishment findByTarget(@NotNull String target, @Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type) {
      return null;
   }

   @Override
   public Punishment findByIp(@NotNull String ip, @NotNull PunishmentType type, @Nullable String server) {
      return null;
   }

   @Override
   public Punishment reload(@NotNull Punishment punishment, boolean flag) {
      return null;
   }

   @Override
   public Punishment findPunishment(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, boolean first, boolean second) {
      return null;
   }

   @Override
   public long getLastId(@NotNull PunishmentType2 table, @NotNull String column, boolean flag) {
      return 0L;
   }

   @Override
   public boolean isPunished(@NotNull String target, @NotNull PunishmentType type) {
      return false;
   }

   @Override
   public ResultSet queryLimited(@NotNull String sql, int limit) {
      return (ResultSet) SharedInstanceHolder.getInstance();
   }

   @Override
   public ResultSet query(@NotNull String sql) {
      return (ResultSet) SharedInstanceHolder.getInstance();
   }

   @Override
   public List getHistory(@NotNull String name) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public HistoryEntry getLatestHistory(@Nullable String name) {
      return null;
   }

   @Override
   public List getHistoryPage(@Nullable String name, int limit) {
      return CollectionUtils2.emptyList();
   }

   @Override
   public long insertPunishment(@NotNull Punishment punishment) {
      return 0L;
   }

   @Override
   public void createTable(@Nullable Connection connection, @NotNull PunishmentType2 table, boolean flag) {
   }

   @Override
   public Punishment readPunishment(@NotNull ResultSet resultSet, @NotNull PunishmentType type) {
      throw new UnsupportedOperationException();
   }

   @Override
   public SqlStatement prepare(@NotNull CharSequence sql) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void pruneHistory(@Nullable String uuid, long before) {
   }

   @Override
   public ResultSet selectFrom(@NotNull PunishmentType2 table, @NotNull String condition) {
      return (ResultSet) SharedInstanceHolder.getInstance();
   }

   @Override
   public ResultSet selectAll(@NotNull PunishmentType2 table) {
      return (ResultSet) SharedInstanceHolder.getInstance();
   }

   @Override
   public void update(@NotNull CharSequence sql, long id, @NotNull Punishment punishment) {
   }

   @Override
   public long queryLong(@NotNull String sql, long fallback) {
      return -1L;
   }

   @Override
   public ResultSet execute(@NotNull String sql) {
      return (ResultSet) (new EmptyResultSet());
   }

   @Override
   public Punishment findById(@NotNull String id, @NotNull PunishmentType type, @Nullable String server) {
      return null;
   }

   @Override
   public void setEnabled(boolean enabled) {
   }

   @Override
   public boolean columnExists(@NotNull PunishmentType2 table, @NotNull String column, boolean flag) {
      return false;
   }

   @Override
   public boolean tableExists(@NotNull PunishmentType2 table) {
      return false;
   }

   public NoOpSession(@NotNull Plugin2 plugin, @Nullable Connection connection) {
      super();
   }

   // Kotlin default-argument constructor
   public NoOpSession(Plugin2 plugin, Connection connection, int mask, Utils marker) {
      this(plugin, (mask & 2) != 0 ? null : connection);
   }

   @Override
   public boolean isValid() {
      return QueryHelpers.isValid(this);
   }

   @Override
   public Plugin2 getPlugin() {
      return QueryHelpers.getPlugin(this);
   }

   @Override
   public List readPunishments(@NotNull ResultSet resultSet, @NotNull PunishmentType type) {
      return QueryHelpers.readPunishments(this, resultSet, type);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message) {
      return QueryHelpers.format(this, message);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable HistoryEntry entry) {
      return QueryHelpers.format(this, message, entry);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable CommandSender2 sender) {
      return QueryHelpers.format(this, message, sender);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @NotNull PunishmentRequest request) {
      return QueryHelpers.format(this, message, request);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Punishment punishment) {
      return QueryHelpers.format(this, message, punishment);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Punishment punishment, @Nullable HistoryEntry entry) {
      return QueryHelpers.format(this, message, punishment, entry);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable CharSequence first, @Nullable CharSequence second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
      return QueryHelpers.format(this, message, first, second, third, fourth, fifth);
   }

   @Override
   public boolean canModify(@NotNull Punishment punishment, @NotNull CommandSender2 sender) {
      return QueryHelpers.canModify(this, punishment, sender);
   }

   @Override
   public boolean isExpired(@NotNull Punishment punishment) {
      return QueryHelpers.isExpired(this, punishment);
   }
}
