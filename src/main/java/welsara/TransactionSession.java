/*
 * Wraps the session opened for a transaction so the body can receive it as an ordinary
 * DatabaseSession. Every interface member forwards to delegate with its arguments unchanged,
 * except getPlugin, which answers from its own field. Nothing is caught, so the delegate's
 * exceptions pass straight through. run applies the stored body to whatever session it is handed,
 * so that session need not be this wrapper or the delegate.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The session a transaction body receives (DatabaseMigrator.runTransaction): every operation goes to the session
 * opened for the transaction; the plugin is the one that opened it.
 */
final class TransactionSession implements DatabaseSession {
   /**
    * The transaction body; run drops its return value.
    */
   private final SqlFunction action;
   /**
    * All forwarded calls reach this single session; the wrapper keeps no state of its own beyond
    * it.
    */
   private final DatabaseSession delegate;
   /**
    * Kept apart from delegate so getPlugin answers without a forwarded call.
    */
   private final WelsaRaPlugin plugin;

   // Arguments as DatabaseMigrator.runTransaction passes them: the migrator, the body, the opened session, the plugin
   // and the opened session again.
   TransactionSession(@NotNull DatabaseMigrator migrator, @NotNull SqlFunction action, @NotNull DatabaseSession delegate, @NotNull WelsaRaPlugin plugin, @NotNull DatabaseSession connection) {
      // Nothing is checked here; a null delegate would fail only at the first forwarded call, with
      // a NullPointerException.
      this.action = action;
      this.delegate = delegate;
      this.plugin = plugin;
   }

   /** Runs the transaction body on the given session. */
   public final void run(@NotNull DatabaseSession database) throws IOException, SQLException {
      // IOException or SQLException from the body reach run's caller unchanged.
      this.action.apply(database);
   }

   @NotNull
   public final DatabaseSession getDelegate() {
      // Exposes the raw session, so callers can skip the wrapper; calls on it are the same ones
      // the forwarders make.
      return this.delegate;
   }

   @Override
   public WelsaRaPlugin getPlugin() {
      // Answers from the field, so it still works after delegate has been closed.
      return this.plugin;
   }

   @Override
   public boolean isDisabled() {
      return this.delegate.isDisabled();
   }

   @Override
   public long getTotalCount() {
      return this.delegate.getTotalCount();
   }

   @Override
   public void insert(@NotNull Punishment entry) throws IOException, SQLException {
      // insert declares IOException and SQLException and passes them through; members without a
      // throws clause can surface only unchecked exceptions.
      this.delegate.insert(entry);
   }

   @Override
   public HistoryEntry recordHistory(@NotNull HistoryEntry entry, boolean refresh) {
      // The refresh flag goes in and the returned entry comes back unchanged; the wrapper builds
      // no entry of its own.
      return this.delegate.recordHistory(entry, refresh);
   }

   @Override
   public void saveHistory(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean refresh, boolean deduplicate) {
      // Arguments keep their positions. Swapping refresh and deduplicate here would still compile,
      // since both are boolean, yet it would change behaviour.
      this.delegate.saveHistory(name, uuid, ip, refresh, deduplicate);
   }

   @Override
   public int updateHistory(@NotNull HistoryEntry entry) {
      return this.delegate.updateHistory(entry);
   }

   @Override
   public void close() {
      // Forwarded like the rest, so closing the wrapper closes the session opened for the
      // transaction rather than only detaching from it.
      this.delegate.close();
   }

   @Override
   public long currentTime() {
      return this.delegate.currentTime();
   }

   @Override
   public List listForHistory(@NotNull HistoryEntry ref, @NotNull PunishmentType type, @NotNull String server, boolean includeIp, int limit) throws IOException, SQLException {
      // includeIp and limit pass through untouched; any handling of a zero or negative limit
      // belongs to the delegate.
      return this.delegate.listForHistory(ref, type, server, includeIp, limit);
   }

   @Override
   public List listHistoryFor(@NotNull Punishment entry, int limit) throws IOException, SQLException {
      return this.delegate.listHistoryFor(entry, limit);
   }

   @Override
   public List listForPlayer(@NotNull Sender playerData, @NotNull PunishmentType type, boolean includeIp, int limit) throws IOException, SQLException {
      return this.delegate.listForPlayer(playerData, type, includeIp, limit);
   }

   @Override
   public int countPunishments(@Nullable String uuid, @NotNull PunishmentType type, @Nullable String server, boolean includeIp) {
      // Nullable uuid and server reach the delegate as null; the wrapper substitutes no default.
      return this.delegate.countPunishments(uuid, type, server, includeIp);
   }

   @Override
   public Punishment findLatest(@NotNull String name, @NotNull PunishmentType type, @Nullable String server) {
      return this.delegate.findLatest(name, type, server);
   }

   @Override
   public List listPunishments(@NotNull String name, @NotNull PunishmentType type, @Nullable String server, int limit) {
      return this.delegate.listPunishments(name, type, server, limit);
   }

   @Override
   public boolean hasColumn(@NotNull DatabaseTable table, @NotNull String column, boolean useQuery) throws SQLException {
      // useQuery is forwarded as given, and the wrapper adds no caching of table or column checks.
      return this.delegate.hasColumn(table, column, useQuery);
   }

   @Override
   public boolean hasTable(@NotNull DatabaseTable table) throws SQLException {
      return this.delegate.hasTable(table);
   }

   @Override
   public boolean hasTableNamed(@NotNull String tableName) throws SQLException {
      return this.delegate.hasTableNamed(tableName);
   }

   @Override
   public List findMatching(@Nullable String query, int limit) {
      return this.delegate.findMatching(query, limit);
   }

   @Override
   public Collection fetchPage(@NotNull PunishmentType type, @NotNull Number page, @NotNull Number limit, boolean active) {
      // page and limit stay Number objects; any conversion to int or long is left to the delegate.
      return this.delegate.fetchPage(type, page, limit, active);
   }

   @Override
   public Punishment findDuplicate(@NotNull Punishment entry, boolean latestFirst) {
      return this.delegate.findDuplicate(entry, latestFirst);
   }

   @Override
   public Punishment findEntryByKey(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, boolean latestFirst, boolean strictScope) {
      // latestFirst and strictScope are both boolean and keep their order, so a transposition
      // would compile without warning.
      return this.delegate.findEntryByKey(uuid, ip, type, latestFirst, strictScope);
   }

   @Override
   public Punishment findEntryWithSuffix(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String server, boolean latestFirst, boolean strictScope) {
      return this.delegate.findEntryWithSuffix(uuid, ip, type, server, latestFirst, strictScope);
   }

   @Override
   public Punishment findEntryByValue(@NotNull String name, @Nullable String excludedUuid, @Nullable String server, @NotNull PunishmentType type) {
      return this.delegate.findEntryByValue(name, excludedUuid, server, type);
   }

   @Override
   public Punishment findById(@NotNull String id, @NotNull PunishmentType type, @Nullable String server) throws SQLException {
      return this.delegate.findById(id, type, server);
   }

   @Override
   public long countEntries(@NotNull DatabaseTable table, @NotNull String server, boolean activeOnly) {
      return this.delegate.countEntries(table, server, activeOnly);
   }

   @Override
   public boolean hasEntry(@NotNull String name, @NotNull PunishmentType type) {
      return this.delegate.hasEntry(name, type);
   }

   @Override
   public ResultSet insertEntry(@NotNull String name, int limit) throws SQLException {
      // The ResultSet is returned as-is, and the wrapper keeps no reference to it.
      return this.delegate.insertEntry(name, limit);
   }

   @Override
   public ResultSet removeEntry(@NotNull String value) {
      return this.delegate.removeEntry(value);
   }

   @Override
   public List getHistory(@NotNull String name) {
      return this.delegate.getHistory(name);
   }

   @Override
   public HistoryEntry findHistory(@Nullable String query) {
      return this.delegate.findHistory(query);
   }

   @Override
   public List listHistoryByName(@Nullable String query, int limit) {
      return this.delegate.listHistoryByName(query, limit);
   }

   @Override
   public long queryLastModified(@NotNull Punishment punishment) {
      return this.delegate.queryLastModified(punishment);
   }

   @Override
   public void importTable(@Nullable Connection source, @NotNull DatabaseTable table, boolean legacy) throws IOException, SQLException {
      this.delegate.importTable(source, table, legacy);
   }

   @Override
   public Punishment readPunishment(@NotNull ResultSet rs, @NotNull PunishmentType type) throws SQLException {
      return this.delegate.readPunishment(rs, type);
   }

   @Override
   public SqlStatement prepare(@NotNull CharSequence sql) {
      // Statements prepared here come from the delegate, so they take the same binders, such as
      // UuidBinder and TemplateIdBinder, that work on SqlStatement.
      return this.delegate.prepare(sql);
   }

   @Override
   public void pruneHistory(@Nullable String player, long time) {
      this.delegate.pruneHistory(player, time);
   }

   @Override
   public int countForAction(@NotNull Template action, @Nullable String uuid, @Nullable String ip) {
      return this.delegate.countForAction(action, uuid, ip);
   }

   @Override
   public Pair computeScore(@Nullable String uuid, @Nullable String ip, @NotNull ScoreRule scoreRule, @NotNull Template action) {
      // The Pair from computeScore comes back untouched, with element types set by the delegate.
      return this.delegate.computeScore(uuid, ip, scoreRule, action);
   }

   @Override
   public ResultSet deleteEntries(@NotNull DatabaseTable table, @NotNull String server) {
      return this.delegate.deleteEntries(table, server);
   }

   @Override
   public ResultSet reset(@NotNull DatabaseTable table) {
      return this.delegate.reset(table);
   }

   @Override
   public void updateField(@NotNull CharSequence text, long value, @NotNull Punishment punishment) {
      this.delegate.updateField(text, value, punishment);
   }

   @Override
   public void setLastSeen(@NotNull String uuid) {
      this.delegate.setLastSeen(uuid);
   }

   @Override
   public void deactivate(@Nullable String removerUuid, @Nullable String removerName, @NotNull CharSequence reason, @NotNull Punishment punishment, boolean byId) {
      // The byId flag here and silentRemoval in deactivateById are passed in place, and each keeps
      // the meaning the delegate gives it.
      this.delegate.deactivate(removerUuid, removerName, reason, punishment, byId);
   }

   @Override
   public void deactivateById(@Nullable String removerUuid, @Nullable String removerName, @NotNull CharSequence reason, @NotNull Punishment punishment, boolean silentRemoval) {
      this.delegate.deactivateById(removerUuid, removerName, reason, punishment, silentRemoval);
   }

   @Override
   public long deleteBefore(@NotNull String uuid, long before) {
      return this.delegate.deleteBefore(uuid, before);
   }

   @Override
   public ResultSet querySync(@NotNull String value) {
      return this.delegate.querySync(value);
   }

   @Override
   public void cleanup(boolean force) {
      this.delegate.cleanup(force);
   }

   @Override
   public boolean isConnectionValid() {
      return this.delegate.isConnectionValid();
   }

   @Override
   public List readPunishments(@NotNull ResultSet rs, @NotNull PunishmentType type) {
      return this.delegate.readPunishments(rs, type);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message) {
      return this.delegate.format(message);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable HistoryEntry entry) {
      // The static type of entry picks the same overload on the delegate. Outside callers passing
      // a bare null must cast it, because both the HistoryEntry and the Sender overloads accept
      // null.
      return this.delegate.format(message, entry);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Sender playerData) {
      return this.delegate.format(message, playerData);
   }

   @Override
   public CharSequence formatWith(@NotNull CharSequence message, @NotNull PunishmentRequest context) {
      return this.delegate.formatWith(message, context);
   }

   @Override
   public CharSequence formatPunishment(@NotNull CharSequence message, @Nullable Punishment punishment) {
      // This is the path TemplateStepCommand uses for command lines, and it forwards like the
      // format overloads.
      return this.delegate.formatPunishment(message, punishment);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Punishment punishment, @Nullable HistoryEntry entry) {
      return this.delegate.format(message, punishment, entry);
   }

   @Override
   public CharSequence formatValues(@NotNull CharSequence message, @Nullable CharSequence first, @Nullable CharSequence second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
      // Six arguments are forwarded in order; the nullable String ones are not defaulted here.
      return this.delegate.formatValues(message, first, second, third, fourth, fifth);
   }

   @Override
   public boolean appliesTo(@NotNull Punishment punishment, @NotNull Sender playerData) {
      return this.delegate.appliesTo(punishment, playerData);
   }

   @Override
   public boolean isApplicable(@NotNull Punishment punishment) {
      return this.delegate.isApplicable(punishment);
   }
}
