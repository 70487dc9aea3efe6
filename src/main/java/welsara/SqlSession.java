/*
 * Implements DatabaseSession over one JDBC Connection for punishments, name history, server
 * entries and sync rows. Each method builds SQL from the strings table, table names, the
 * broadcaster's activeClause and a scope clause, sends it through prepare, which wraps the
 * PreparedStatement, and runs it with QueryExecutor. Values are bound in placeholder order, either
 * directly or through SqlFunction binders chained with filterFactory.and. readPunishment and
 * readHistory turn rows into objects, and currentTime supplies the clock for time conditions. Most
 * builders reject an empty base or condition with IllegalArgumentException, and checked exceptions
 * leave unchanged through rethrow.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.jdk7.AutoCloseableKt;

public class SqlSession implements DatabaseSession {
   private final PunishmentCache punishmentCache;
   private final PunishmentBroadcaster broadcaster;
   private final DatabaseMigrator migrator;
   private final DebugLogger logger;
   private final WelsaRaPlugin plugin;
   private final Connection connection;
   /**
    * The binder that binds nothing and starts every binder chain: IdentityFunction.INSTANCE passed
    * through filterFactory.wrap.
    */
   private static final SqlFunction baseFilter;
   /**
    * 72000000 ms is 20 hours. cleanup compares against the same value written as a literal.
    */
   protected static final int CLEANUP_INTERVAL_MILLIS;
   /**
    * 28800000 ms is 8 hours.
    */
   protected static final int REFRESH_INTERVAL_MILLIS;
   protected static final int TABLE_PREFIX_LENGTH;
   /**
    * Mutable and static, so every session shares it. SqlFilterFactory exposes it as the batch
    * size.
    */
   private static int cleanupCounter;
   protected static final SqlFilterFactory filterFactory;
   private static String[] strings;

   static {
      // Order matters: initStrings runs before filterFactory is created, and baseFilter is built
      // from filterFactory, so those lines must keep this order.
      TABLE_PREFIX_LENGTH = 6;
      REFRESH_INTERVAL_MILLIS = 28800000;
      CLEANUP_INTERVAL_MILLIS = 72000000;
      initStrings();
      filterFactory = new SqlFilterFactory(null);
      baseFilter = filterFactory.wrap(IdentityFunction.INSTANCE);
      cleanupCounter = 6;
   }

   /**
    * getSettings returns the DebugLogger, whose config supplies the driver, offsets, limits and
    * flags read throughout this class.
    */
   public final PunishmentBroadcaster getBroadcaster() {
      return this.broadcaster;
   }

   public final DatabaseMigrator getMigrator() {
      return this.migrator;
   }

   public final DebugLogger getSettings() {
      return this.logger;
   }

   /**
    * Used by hasColumn and hasTableNamed. Each call asks the connection again.
    */
   public DatabaseMetaData getMetaData() throws SQLException {
      return this.connection.getMetaData();
   }

   /**
    * A closed connection counts as disabled. A SQLException from isClosed leaves through rethrow.
    */
   @Override
   public boolean isDisabled() {
      try {
         return this.connection.isClosed();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public long getTotalCount() {
      // Only enforced tables are summed. countEntries$default with mask 6 lets server and
      // activeOnly take their defaults.
      Collection tables = new ArrayList<>();
      for (DatabaseTable table : DatabaseTable.all()) {
         if (table.isEnforced()) {
            tables.add(table);
         }
      }
      // The sum is a long, so totals across several tables are added without int overflow.
      long total = 0L;
      for (DatabaseTable table : (Iterable<DatabaseTable>) tables) {
         total = total + EntryLookup.countEntries$default(this, table, null, false, 6, null);
      }
      return total;
   }

   @Override
   public void insert(@NotNull Punishment entry) throws IOException, SQLException {
      // The column and placeholder lists come from buildInsert, and their count must equal the
      // number of values bound below: 5 texts, 2 times, the template, 2 scopes and 4 flags make
      // 14, and the warned flag of a warning makes 15.
      Pair insertParts = filterFactory.buildInsert(entry);
      String fields = (String) insertParts.getFirst();
      String values = (String) insertParts.getSecond();
      // The isLoggable(1) guard means the entry's text is only built when this level is logged.
      if (this.logger.isLoggable(1)) {
         this.logger.debug(strings[3] + entry);
      }
      // The statement text is strings[4], the table, the columns in parentheses, strings[5] and
      // the placeholders closed by a parenthesis.
      SqlStatement statement = prepare(new StringBuilder().append(strings[4]).append(entry.getType().getTable()).append('(').append(fields).append(strings[5]).append(values).append(')').toString());
      String bannedByName = entry.getBannedByName();
      String[] textValues = new String[5];
      textValues[0] = entry.getUuid();
      textValues[1] = entry.getIp();
      // TextHelpers.truncate cuts the reason to 2048 characters and the banned-by name to 128. A
      // null name is bound as null.
      textValues[2] = TextHelpers.truncate(entry.getReason().toString(), 2048);
      textValues[3] = entry.getOrigin();
      textValues[4] = bannedByName != null ? TextHelpers.truncate(bannedByName, 128) : null;
      for (String value : textValues) {
         statement.setString(value);
      }
      // Start time, then end time, each bound with setLong.
      long[] times = {entry.getStart(), entry.getDateEnd()};
      for (long time : times) {
         statement.setLong(time);
      }
      // setByte returns the statement that the remaining values and the final update use.
      SqlStatement withTemplate = statement.setByte(entry.getTemplate());
      // The entry's scope passes through ServerScope.Companion.orDefault before it is bound. The
      // server origin follows it.
      String[] scopes = {ServerScope.Companion.orDefault(entry.getServerScope()), entry.getServerOrigin()};
      for (String scope : scopes) {
         withTemplate.setString(scope);
      }
      // The flag order (silent, ipban, wildcard, enforced) must match the column order from
      // buildInsert.
      boolean[] flags = {entry.isSilent(), entry.isIpban(), entry.isIpbanWildcard(), entry.isEnforced()};
      for (boolean flag : flags) {
         withTemplate.setBoolean(flag);
      }
      if (entry.getType() == PunishmentType.WARNING) {
         statement.setBoolean(entry.isWarned());
      }
      QueryExecutor.executeUpdate(withTemplate);
   }

   @Override
   public HistoryEntry recordHistory(@NotNull HistoryEntry entry, boolean refresh) {
      // Mask 16 lets the last argument, deduplicate, take its default. The entry is returned as
      // given and nothing is read back.
      EntryLookup.saveHistory$default(this, entry.getName(), entry.getUuid(), entry.getIp(), refresh, false, 16, null);
      return entry;
   }

   @Override
   public void saveHistory(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean refresh, boolean deduplicate) {
      try {
         String playerName = name;
         if (playerName == null) {
            // A missing name or address is replaced by strings[6] or strings[7] before any check
            // or binding.
            playerName = strings[6];
         }
         String address = ip;
         if (address == null) {
            address = strings[7];
         }
         // Names longer than the configured maximum are rejected, with the lengths compared
         // through ByteUtils.compareUnsigned. Uuids longer than 36 characters, the length of a
         // UUID's usual hyphenated text, are rejected too. historyExists repeats both checks.
         if (playerName != null && ByteUtils.compareUnsigned(playerName.length(), getSettings().getConfig().getMaxNameLength()) > 0) {
            throw new IllegalArgumentException(strings[8] + playerName + strings[9] + NumberKt.formatUnsigned(getSettings().getConfig().getMaxNameLength()));
         }
         if (uuid != null && uuid.length() > 36) {
            throw new IllegalArgumentException(strings[10] + uuid + strings[11]);
         }
         try {
            // An existing row always ends the method. It is refreshed only when refresh is set,
            // unique history is off, the address does not start with '#' and a uuid is known. The
            // update binds address, uuid and name in that order.
            if (historyExists(playerName, uuid, address)) {
               if (refresh && !this.logger.getConfig().isUniqueHistory() && !StringsKt.startsWith(address, '#', false) && uuid != null) {
                  String base = PrefixedText.set(PrefixedText.of(strings[12] + DatabaseTable.HISTORY), strings[13]);
                  CharSequence condition = strings[14];
                  // both parts of the statement must be non-empty
                  for (CharSequence part : new CharSequence[]{base, condition}) {
                     if (part.length() <= 0) {
                        throw new IllegalArgumentException(strings[15]);
                     }
                  }
                  SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.and(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[16]).append(condition).toString()), strings[17]), strings[18])));
                  for (String value : new String[]{address, uuid, playerName}) {
                     statement.setString(value);
                  }
                  QueryExecutor.executeUpdate(statement);
               }
               return;
            }
            // With unique history on and deduplicate set, a statement bound with name and then
            // uuid runs first, and the insert below always follows it.
            if (this.logger.getConfig().isUniqueHistory() && deduplicate) {
               String base = PrefixedText.of(strings[19] + DatabaseTable.HISTORY);
               CharSequence condition = strings[20];
               for (CharSequence part : new CharSequence[]{base, condition}) {
                  if (part.length() <= 0) {
                     throw new IllegalArgumentException(strings[21]);
                  }
               }
               SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.or(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[22]).append(condition).toString()), strings[23])));
               for (String value : new String[]{playerName, uuid}) {
                  statement.setString(value);
               }
               QueryExecutor.executeUpdate(statement);
            }
            // Builds one placeholder piece per column. Columns with 2 commas give IntRange(0, 2),
            // whose three steps append strings[26] three times, and dropLast then removes the
            // final character. Without commas, strings[25] is used as it stands.
            CharSequence columns = strings[24];
            int commas = 0;
            for (int index = 0; index < columns.length(); index++) {
               if (columns.charAt(index) == ',') {
                  commas++;
               }
            }
            String placeholders = strings[25];
            if (commas > 0) {
               StringBuilder builder = new StringBuilder(commas * 2);
               Iterator iterator = new IntRange(0, commas).iterator();
               while (iterator.hasNext()) {
                  ((IntIterator) iterator).nextInt();
                  builder.append(strings[26]);
               }
               placeholders = StringsKt.dropLast(builder.toString(), 1);
            }
            // The insert text is strings[27], the history table, the columns in parentheses,
            // strings[28] and the placeholders in parentheses.
            SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(strings[27]).append(DatabaseTable.HISTORY).append('(').append(columns).append(strings[28]).append(placeholders).append(')').toString())));
            for (String value : new String[]{playerName, uuid, address}) {
               statement.setString(value);
            }
            // Binds name, uuid and address, three values for the placeholders built above.
            QueryExecutor.execute(statement);
            // Logged at level 1, and only once the insert has run.
            if (this.logger.isLoggable(1)) {
               this.logger.debug(strings[29] + playerName + ':' + uuid + ':' + address + ']');
            }
         } catch (SQLException e) {
            String message = e.getMessage();
            // A SQLException whose message contains strings[30] is ignored. Any other one goes to
            // migrator.handleError instead of the caller.
            if (message != null && StringsKt.contains(message, strings[30], false)) {
               return;
            }
            this.migrator.handleError(e);
         }
      } catch (Throwable t) {
         // Anything that escapes, including the IllegalArgumentExceptions above and anything
         // handleError throws, leaves unchanged through rethrow.
         throw rethrow(t);
      }
   }

   @Override
   public int updateHistory(@NotNull HistoryEntry entry) {
      // Binds uuid and then address, and returns the number of rows changed, which is 0 when no
      // row matched.
      try {
         String base = PrefixedText.set(PrefixedText.of(strings[31] + DatabaseTable.HISTORY), strings[32]);
         CharSequence condition = strings[33];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[34]);
            }
         }
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.or(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[35]).append(condition).toString()), strings[36])));
         for (String value : new String[]{entry.getUuid(), entry.getIp()}) {
            statement.setString(value);
         }
         return QueryExecutor.executeUpdate(statement);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void close() {
      try {
         this.connection.close();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Returns a raw Statement that the caller must close; cleanup closes its own with closeFinally.
    */
   public final Statement createStatement() throws SQLException {
      return this.connection.createStatement();
   }

   @Override
   public long currentTime() {
      long currentTime = System.currentTimeMillis();
      long dbOffset = this.logger.getConfig().getTimeOffset();
      // Without database time, the result is the system clock plus the configured offset. With it,
      // the Calendar's epoch milliseconds, which do not depend on the zone, get that zone's offset
      // at that instant added, and then the configured offset.
      if (this.logger.getConfig().isUseDatabaseTime()) {
         TimeZone timezone = TimeZone.getTimeZone(this.migrator.getTimeZone());
         Calendar calendar = Calendar.getInstance(timezone);
         long dbTime = calendar.getTimeInMillis();
         // Example: a zone offset of 3600000 and a configured offset of 0 give about system time
         // plus 3600000, and the drift stored on the migrator is about 3600000. An unknown zone id
         // makes TimeZone.getTimeZone fall back to GMT, whose offset is 0.
         long time = dbOffset + (dbTime + timezone.getOffset(dbTime));
         this.migrator.setTimeDrift(time - currentTime);
         return time;
      }
      return currentTime + dbOffset;
   }

   @Override
   public List listForHistory(@NotNull HistoryEntry ref, @NotNull PunishmentType type, @NotNull String server, boolean includeIp, int limit) throws IOException, SQLException {
      // Forwards the reference entry's uuid and ip, with type, server, includeIp and limit as
      // passed.
      return listHistory(ref.getUuid(), ref.getIp(), type, server, includeIp, limit);
   }

   @Override
   public List listHistoryFor(@NotNull Punishment entry, int limit) throws IOException, SQLException {
      // Takes type and scope from the punishment itself, and includeIp follows its ipban flag.
      return listHistory(entry.getUuid(), entry.getIp(), entry.getType(), entry.getServerScope(), entry.isIpban(), limit);
   }

   @Override
   public List listForPlayer(@NotNull Sender playerData, @NotNull PunishmentType type, boolean includeIp, int limit) throws IOException, SQLException {
      String uuid = playerData.getUuidString();
      String ip = playerData.getIp();
      String server = playerData.getServerName();
      // A player without a server name falls back to the migrator's own server name.
      if (server == null) {
         server = this.migrator.getServerName();
      }
      return listHistory(uuid, ip, type, server, includeIp, limit);
   }

   public List listHistory(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String server, boolean includeIp, int limit) throws IOException, SQLException {
      // The scope is appended to the SQL text and also handed to StringBinder together with uuid
      // and ip.
      WhereClause scope = new WhereClause(this.plugin, server);
      SqlFunction filter = filterFactory.empty();
      String join;
      // With includeIp, the join text carries activeClause and HistoryActiveTimeBinder replaces
      // the empty binder, so its time value is bound before StringBinder's values. Without
      // includeIp, the join is strings[41] and nothing extra is bound.
      if (includeIp) {
         StringBuilder builder = new StringBuilder().append('(');
         join = builder.append(new StringBuilder().append(strings[38]).append(getBroadcaster().activeClause).append(strings[39]).toString()).append(strings[40]).toString();
         filter = HistoryActiveTimeBinder.INSTANCE;
      } else {
         join = strings[41];
      }
      // activeClause is always appended after the join, so with includeIp it appears twice. limit
      // is written into the text, not bound.
      String sql = new StringBuilder().append(strings[42]).append(type.getTable()).append(strings[43]).append(join).append(strings[44]).append(this.broadcaster.activeClause)
            .append(strings[45]).append(scope).append(strings[46]).append(limit).toString();
      // Binder order must match placeholder order: the time filter first, then the uuid, ip and
      // scope values.
      SqlFunction bound = filterFactory.and(filter, new StringBinder(uuid, ip, scope));
      return readPunishments(QueryExecutor.executeWith(prepare(sql), bound), type);
   }

   @Override
   public int countPunishments(@Nullable String uuid, @NotNull PunishmentType type, @Nullable String server, boolean includeIp) {
      try {
         // Builds the same scope and join as listHistory.
         WhereClause scope = new WhereClause(this.plugin, server);
         SqlFunction filter = filterFactory.empty();
         String join;
         if (includeIp) {
            StringBuilder builder = new StringBuilder().append('(');
            join = builder.append(new StringBuilder().append(strings[47]).append(getBroadcaster().activeClause).append(strings[48]).toString()).append(strings[49]).toString();
            // Here the time binder is chained after the empty binder with and instead of replacing
            // it. BindingApplier receives only uuid and scope.
            filter = filterFactory.and(filter, CountActiveTimeBinder.INSTANCE);
         } else {
            join = strings[50];
         }
         SqlFunction bound = filterFactory.and(filter, new BindingApplier(uuid, scope));
         DatabaseTable table = type.getTable();
         CharSequence columns = strings[51];
         // The count query selects strings[51] from the type's table, with the join, strings[54]
         // and the scope as its condition.
         String base = PrefixedText.of(new StringBuilder().append(strings[52]).append(columns).append(strings[53]).append(table).toString());
         CharSequence condition = join + strings[54] + scope;
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[55]);
            }
         }
         ResultSet rs = QueryExecutor.executeWith(prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[56]).append(condition).toString()))), bound);
         // No row gives 0. Otherwise the first column is returned as an int.
         Integer count = rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
         return count != null ? count.intValue() : 0;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public Punishment findLatest(@NotNull String name, @NotNull PunishmentType type, @Nullable String server) {
      try {
         // The name is bound first and scope.bind follows, which matches the scope text placed
         // after the condition. The query is limited to one row ordered by strings[61], and no row
         // returns null.
         WhereClause scope = new WhereClause(this.plugin, server);
         DatabaseTable table = type.getTable();
         String base = PrefixedText.of(strings[57] + table);
         CharSequence condition = strings[58];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[59]);
            }
         }
         String select = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[60]).append(condition).toString());
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.orderBy(PrefixedText.of(PrefixedText.asText(select) + scope), strings[61]), 1))).setString(name);
         scope.bind(statement);
         ResultSet rs = QueryExecutor.execute(statement);
         return rs.next() ? readPunishment(rs, type) : null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public List listPunishments(@NotNull String name, @NotNull PunishmentType type, @Nullable String server, int limit) {
      try {
         // Same shape as findLatest, but with the caller's limit, and every row goes through
         // readPunishments.
         WhereClause scope = new WhereClause(this.plugin, server);
         DatabaseTable table = type.getTable();
         String base = PrefixedText.of(strings[62] + table);
         CharSequence condition = strings[63];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[64]);
            }
         }
         String select = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[65]).append(condition).toString());
         // The limit goes through PrefixedText.limit into the text; only the name and the scope
         // values are bound.
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.orderBy(PrefixedText.of(PrefixedText.asText(select) + scope), strings[66]), limit))).setString(name);
         scope.bind(statement);
         return readPunishments(QueryExecutor.execute(statement), type);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public boolean hasColumn(@NotNull DatabaseTable table, @NotNull String column, boolean useQuery) throws SQLException {
      boolean found;
      // useQuery runs a query that writes table and column into the text and treats any returned
      // row as found. Otherwise the database metadata is searched.
      if (useQuery) {
         found = QueryExecutor.execute(prepare(strings[67] + table + strings[68] + column + strings[69])).next();
      } else {
         DatabaseMetaData metaData = getMetaData();
         // Mask 3 lets both optional arguments of getTableName take their defaults.
         String tableName = DatabaseTable.getTableName(table, null, false, 3, null);
         String columnName;
         // For driver strings[70], names are matched in upper case. Locale.ENGLISH keeps the case
         // mapping independent of the default locale, which for example maps i differently in
         // Turkish.
         if (Intrinsics.areEqual(((DebugLogger) this.migrator.plugin.getService(DebugLogger.class)).getConfig().getDriver(), strings[70])) {
            columnName = column.toUpperCase(Locale.ENGLISH);
         } else {
            columnName = column;
         }
         // Null catalog and schema arguments mean the search is not narrowed by catalog or schema.
         found = metaData.getColumns(null, null, tableName, columnName).next();
      }
      return found;
   }

   @Override
   public boolean hasTable(@NotNull DatabaseTable table) throws SQLException {
      return hasTableNamed(DatabaseTable.getTableName(table, null, false, 3, null));
   }

   @Override
   public boolean hasTableNamed(@NotNull String tableName) throws SQLException {
      // True when metadata reports at least one matching table. The name is passed as a pattern,
      // so _ and % in it act as wildcards.
      return getMetaData().getTables(null, null, tableName, null).next();
   }

   @Override
   public List findMatching(@Nullable String query, int limit) {
      try {
         String pattern = query;
         // A null query, or one containing '#', returns an empty list without touching the
         // database.
         if (pattern != null && !StringsKt.contains(pattern, '#', false)) {
            ParsedName name = NameValidator.instance.parse(pattern);
            String column = name.getColumn();
            String condition = filterFactory.nameCondition(column);
            // When the parsed name has code 2 and the pattern contains strings[72], every '*'
            // becomes '%' and condition strings[73] replaces the plain equality test.
            if (name.getCode() == 2 && StringsKt.contains(pattern, strings[72], false)) {
               pattern = StringsKt.replace(pattern, '*', '%', false);
               condition = strings[73];
            }
            CharSequence columns = this.broadcaster.historyColumns;
            String base = PrefixedText.of(new StringBuilder().append(strings[74]).append(columns).append(strings[75]).append(DatabaseTable.HISTORY).toString());
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[76]);
               }
            }
            // pattern is the only bound value. The order comes from strings[78], and limit caps
            // the rows.
            ResultSet rs = QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.orderBy(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[77])
                  .append(condition).toString()), strings[78]), limit))).setString(pattern));
            ArrayList list = new ArrayList<>();
            while (rs.next()) {
               // Each row is read strictly with the configured driver.
               list.add(readHistory(rs, true, this.logger.getConfig().getDriver()));
            }
            return list;
         }
         return CollectionsKt.emptyList();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public HistoryEntry readHistory(@NotNull ResultSet rs, boolean strict, @NotNull String driver) throws SQLException {
      // The second column is normalized with NameValidator.normalize, and the date column is read
      // by the broadcaster, which also receives strict and driver. The other two columns are taken
      // as stored.
      return new HistoryEntry(rs.getString(strings[79]), NameValidator.normalize(rs.getString(strings[80])), rs.getString(strings[81]), this.broadcaster.readDate(rs, strings[82], strict, driver));
   }

   @Override
   public Collection fetchPage(@NotNull PunishmentType type, @NotNull Number page, @NotNull Number limit, boolean active) {
      try {
         // Negative pages count as 0, and the offset is page times limit, also clamped at 0. Page
         // 2 with limit 10 gives offset 20, and a product that overflows int to a negative value
         // becomes 0.
         int pageIndex = Math.max(0, page.intValue());
         int offset = Math.max(0, pageIndex * limit.intValue());
         SqlFunction filter = filterFactory.empty();
         DatabaseTable table = type.getTable();
         String base = PrefixedText.of(strings[83] + table);
         CharSequence condition = strings[84];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[85]);
            }
         }
         String sql = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[86]).append(condition).toString());
         // The active filter adds activeClause and PageActiveTimeBinder, whose value must be bound
         // before NumberApplier binds limit and offset, because the paging placeholders come last.
         if (active) {
            sql = PrefixedText.and(sql, new StringBuilder().append(strings[87]).append(getBroadcaster().activeClause).append(strings[88]).toString());
            filter = filterFactory.and(filter, PageActiveTimeBinder.INSTANCE);
         }
         // PrefixedText.paginate adds the paging part after strings[89]. Debug mode logs the text
         // together with limit and offset.
         String paged = PrefixedText.paginate(PrefixedText.append(sql, strings[89]));
         if (this.logger.isDebug()) {
            this.logger.debug(PrefixedText.asText(paged) + ' ' + limit.intValue() + ' ' + offset);
         }
         SqlFunction bound = filterFactory.and(filter, new NumberApplier(limit, offset));
         return readPunishments(QueryExecutor.executeWith(prepare(PrefixedText.wrap(paged)), bound), type);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public Punishment findDuplicate(@NotNull Punishment entry, boolean latestFirst) {
      // The ip only takes part for IP bans. Mask 32 leaves strictScope at its default.
      return EntryLookup.findEntryWithSuffix$default(this, entry.getUuid(), entry.isIpban() ? entry.getIp() : null, entry.getType(), entry.getServerScope(), latestFirst, false, 32, null);
   }

   @Override
   public Punishment findEntryByKey(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, boolean latestFirst, boolean strictScope) {
      // Uses this server's name as the scope.
      return findEntryWithSuffix(uuid, ip, type, this.migrator.getServerName(), latestFirst, strictScope);
   }

   @Override
   public Punishment findEntryWithSuffix(@Nullable String uuid, @Nullable String ip, @NotNull PunishmentType type, @Nullable String server, boolean latestFirst, boolean strictScope) {
      try {
         // The uuid is normalized first, and a cleanup runs before the lookup. Mask 1 keeps force
         // at its default, so cleanup applies its own interval check.
         String normalized = NameValidator.instance.normalize(uuid);
         EntryLookup.cleanup$default(this, false, 1, null);
         // strictScope uses NamedFlagSerializer for the scope and otherwise WhereClause. Both are
         // appended as text and bind their own values later.
         WhereClause scope = strictScope ? new NamedFlagSerializer(this.plugin, server, false, 4, null) : new WhereClause(this.plugin, server);
         // activeCondition is strings[90] followed by activeClause between strings[91] and
         // strings[92], and every statement shape ends with it.
         StringBuilder builder = new StringBuilder().append(strings[90]);
         String activeCondition = builder.append(new StringBuilder().append(strings[91]).append(getBroadcaster().activeClause).append(strings[92]).toString()).toString();
         String ipCondition = strings[93];
         String ipSuffix = strings[94];
         // Warnings and kicks, or a config with IP checks turned off, keep the default ipCondition
         // and ipSuffix. Other types get variants built around activeClause.
         if (type != PunishmentType.WARNING && type != PunishmentType.KICK && !this.logger.getConfig().isIpCheckDisabled()) {
            ipCondition = new StringBuilder().append(strings[95]).append(this.broadcaster.activeClause).append(strings[96]).append(this.broadcaster.activeClause).append(strings[97]).toString();
            ipSuffix = new StringBuilder().append(strings[98]).append(this.broadcaster.activeClause).append(')').toString();
         }
         // A uuid or ip is unusable when it is missing or contains '#'. If neither is usable there
         // is nothing to search, so null is returned.
         boolean noUuid = normalized == null || StringsKt.contains(normalized, '#', false);
         boolean noIp = ip == null || StringsKt.contains(ip, '#', false);
         if (noIp && noUuid) {
            return null;
         }
         // latestFirst chooses between the two orderings strings[99] and strings[100].
         String order = latestFirst ? strings[99] : strings[100];
         long expiry = this.logger.getConfig().getIpExpiry();
         // A positive IP expiry builds the longer ip clause, which writes expiry into the text and
         // needs one extra bindNow below. An expiry of 0 or less uses the short clause.
         String ipClause = expiry > 0L
               ? new StringBuilder().append(strings[101]).append(this.broadcaster.activeClause).append(strings[102]).append(ipCondition).append(strings[103]).append(expiry)
               .append(strings[104]).append(ipSuffix).append(strings[105]).toString()
               : new StringBuilder().append(strings[106]).append(this.broadcaster.activeClause).append(strings[107]).append(ipCondition).append(strings[108]).toString();
         // Three statement shapes: uuid only, ip only, or both. Each one closes with the scope,
         // activeCondition and the chosen order.
         String sql = (noIp ? strings[109] + type.getTable() + strings[110] + scope + ')' + activeCondition
               : noUuid ? strings[111] + type.getTable() + strings[112] + ipClause + scope + ')' + activeCondition
               : strings[113] + type.getTable() + strings[114] + ipClause + ')' + scope + ')' + activeCondition) + order;
         // Debug mode logs the full text before any value is bound.
         if (this.logger.isDebug()) {
            this.logger.debug(sql);
         }
         SqlStatement statement = prepare(sql);
         // Binding follows the placeholder order of the chosen shape: uuid, ip, ip again when
         // ipCondition is not blank, the expiry time, the scope values and finally the active
         // time.
         if (!noUuid) {
            statement.setString(normalized);
         }
         if (!noIp) {
            statement.setString(ip);
            if (!StringsKt.isBlank(ipCondition)) {
               statement.setString(ip);
            }
            if (expiry > 0L) {
               statement.bindNow();
            }
         }
         scope.bind(statement);
         statement.bindNow();
         ResultSet rs = QueryExecutor.execute(statement);
         // Only the first row is considered. It is returned only if isValidFor accepts it for the
         // searched uuid, ip and current time; otherwise the result is null.
         if (rs.next()) {
            Punishment punishment = readPunishment(rs, type);
            if (punishment.isValidFor(normalized, ip, currentTime())) {
               return punishment;
            }
         }
         return null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public Punishment findEntryByValue(@NotNull String name, @Nullable String excludedUuid, @Nullable String server, @NotNull PunishmentType type) {
      // Looks up history entries for the name (mask 2 keeps the default limit) and tries each
      // known uuid except excludedUuid in turn. The first uuid with a punishment of this type in
      // server wins. Entries without a uuid are skipped, and null comes back when no uuid yields a
      // punishment.
      List entries = EntryLookup.findMatching$default(this, name, 0, 2, null);
      if (entries.isEmpty()) {
         return null;
      }
      for (HistoryEntry entry : (List<HistoryEntry>) entries) {
         if (entry.getUuid() != null && !Intrinsics.areEqual(entry.getUuid(), excludedUuid)) {
            // Each uuid tried, and each result including null, is logged at level 10.
            this.logger.log(10, strings[115] + entry.getUuid());
            Punishment punishment = EntryLookup.findEntryWithSuffix$default(this, entry.getUuid(), null, type, server, false, false, 32, null);
            this.logger.log(10, new StringBuilder().append(StringsKt.capitalize(type.toString())).append(strings[116]).append(punishment).toString());
            if (punishment == null) {
               continue;
            }
            // A hit is logged at info level with the name and the type.
            this.plugin.getLogger().info(strings[117] + name + strings[118] + type + ')');
            return punishment;
         }
      }
      return null;
   }

   @Override
   public Punishment findById(@NotNull String id, @NotNull PunishmentType type, @Nullable String server) throws SQLException {
      Punishment punishment;
      // Non-numeric ids give null without any query; numeric ones go to the long overload.
      if (NameValidator.instance.isNumeric(id)) {
         punishment = findById(Long.parseLong(id), type, server);
      } else {
         punishment = null;
      }
      return punishment;
   }

   public Punishment findById(long id, @NotNull PunishmentType type, @Nullable String server) throws SQLException {
      WhereClause scope = new WhereClause(this.plugin, server);
      // bindNow fills the active time before the id because that placeholder comes first in the
      // text. The scope values follow.
      StringBuilder builder = new StringBuilder().append(strings[119]).append(type.getTable()).append(strings[120]);
      SqlStatement statement = prepare(builder.append(new StringBuilder().append(strings[121]).append(getBroadcaster().activeClause).append(strings[122]).toString())
            .append(strings[123]).append(scope).append(')').toString()).bindNow().setLong(id);
      scope.bind(statement);
      ResultSet rs = QueryExecutor.execute(statement);
      if (rs.next()) {
         Punishment punishment = readPunishment(rs, type);
         // A row that was found is still dropped when isApplicable rejects it.
         if (isApplicable(punishment)) {
            return punishment;
         }
      }
      return null;
   }

   @Override
   public long countEntries(@NotNull DatabaseTable table, @NotNull String server, boolean activeOnly) {
      try {
         String sql = strings[124] + table;
         // The scope always comes from NamedFlagSerializer. Its text is appended last and its
         // values are bound by StatementApplier after any time value.
         NamedFlagSerializer scope = new NamedFlagSerializer(this.plugin, server, false, 4, null);
         String join = strings[125];
         if (activeOnly) {
            StringBuilder builder = new StringBuilder().append(strings[126]);
            join = builder.append(new StringBuilder().append(strings[127]).append(getBroadcaster().activeClause).append(strings[128]).toString()).toString();
         }
         // Only a non-empty join gets EntryCountActiveTimeBinder; an empty join binds no time.
         SqlFunction filter = join.length() == 0 ? filterFactory.empty() : filterFactory.wrap(EntryCountActiveTimeBinder.INSTANCE);
         String suffix = strings[129];
         String connector = strings[130];
         // With an empty join, the condition is strings[131] plus the suffix. Otherwise it is the
         // join, the connector and the suffix, prefixed with strings[133] only when the join lacks
         // strings[132]. No row gives 0.
         String condition = join.length() == 0 ? strings[131] + suffix
               : !StringsKt.contains(join, strings[132], false)
               ? strings[133] + join + ' ' + connector + ' ' + suffix : join + ' ' + connector + ' ' + suffix;
         if (condition.length() > 0) {
            sql = sql + ' ' + condition;
         }
         String fullSql = sql + scope;
         SqlFunction bound = filterFactory.and(filter, new StatementApplier(scope));
         ResultSet rs = QueryExecutor.executeWith(prepare(fullSql), bound);
         Long count = rs.next() ? Long.valueOf(rs.getLong(1)) : null;
         return count != null ? count.longValue() : 0L;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public boolean hasEntry(@NotNull String name, @NotNull PunishmentType type) {
      try {
         // Checks the servers table for the name and reports whether any row came back.
         DatabaseTable table = DatabaseTable.SERVERS;
         CharSequence columns = strings[134];
         String base = PrefixedText.of(new StringBuilder().append(strings[135]).append(columns).append(strings[136]).append(table).toString());
         CharSequence condition = strings[137];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[138]);
            }
         }
         return QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[139]).append(condition).toString())))
               .setString(name)).next();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public ResultSet insertEntry(@NotNull String name, int limit) throws SQLException {
      DatabaseTable table = DatabaseTable.SERVERS;
      CharSequence columns = strings[140];
      // Placeholders are built as in saveHistory, one piece per column from the comma count. The
      // statement binds name and then limit and returns QueryExecutor's result set.
      int commas = 0;
      for (int index = 0; index < columns.length(); index++) {
         if (columns.charAt(index) == ',') {
            commas++;
         }
      }
      String placeholders = strings[141];
      if (commas > 0) {
         StringBuilder builder = new StringBuilder(commas * 2);
         Iterator iterator = new IntRange(0, commas).iterator();
         while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            builder.append(strings[142]);
         }
         placeholders = StringsKt.dropLast(builder.toString(), 1);
      }
      return QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(strings[143]).append(table).append('(').append(columns)
            .append(strings[144]).append(placeholders).append(')').toString()))).setString(name).setInt(limit));
   }

   @Override
   public ResultSet removeEntry(@NotNull String value) {
      try {
         // Runs one statement on the servers table, bound with the single value.
         String base = PrefixedText.of(strings[145] + DatabaseTable.SERVERS);
         CharSequence condition = strings[146];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[147]);
            }
         }
         return QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[148]).append(condition).toString())))
               .setString(value));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public List getHistory(@NotNull String name) {
      // A uuid is listed directly. A name is first resolved through findHistory and then listed by
      // that entry's uuid, and an unknown name gives an empty list. Mask 2 keeps the default
      // limit.
      if (NameValidator.instance.isUuid(name)) {
         return EntryLookup.listHistoryByName$default(this, name, 0, 2, null);
      }
      HistoryEntry entry = findHistory(name);
      return entry != null ? EntryLookup.listHistoryByName$default(this, entry.getUuid(), 0, 2, null) : CollectionsKt.emptyList();
   }

   @Override
   public HistoryEntry findHistory(@Nullable String query) {
      try {
         if (query == null) {
            return null;
         }
         // The query strings[149] returns a fixed entry built from table strings, without any
         // database access. Mask 8 leaves the fourth constructor argument at its default.
         if (Intrinsics.areEqual(query, strings[149])) {
            return new HistoryEntry(strings[150], strings[151], strings[152], null, 8, null);
         }
         // NameValidator.parse picks both the column to search and the value to bind, so the
         // column depends on the form of the query.
         ParsedName name = NameValidator.instance.parse(query);
         String column = name.getColumn();
         String condition = filterFactory.nameCondition(column);
         // The condition from nameCondition has one placeholder, which is bound with the parsed
         // value.
         SqlStatement statement = prepare(new StringBuilder().append(strings[153]).append(this.broadcaster.historyColumns).append(strings[154]).append(DatabaseTable.HISTORY)
               .append(strings[155]).append(condition).append(strings[156]).toString());
         statement.setString(name.getValue());
         ResultSet rs = QueryExecutor.execute(statement);
         // Only the first row is read; no row gives null.
         return rs.next() ? readHistory(rs, true, this.logger.getConfig().getDriver()) : null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public List listHistoryByName(@Nullable String query, int limit) {
      try {
         if (query == null) {
            return CollectionsKt.emptyList();
         }
         // Same special query as findHistory, returned as a one-element list.
         if (Intrinsics.areEqual(query, strings[157])) {
            return CollectionsKt.listOf(new HistoryEntry(strings[158], strings[159], strings[160], null, 8, null));
         }
         ParsedName name = NameValidator.instance.parse(query);
         String column = name.getColumn();
         String condition = filterFactory.nameCondition(column);
         // limit is written into the SQL text, so rows beyond it are never read, and the per-uuid
         // filter below can leave fewer.
         SqlStatement statement = prepare(new StringBuilder().append(strings[161]).append(this.broadcaster.historyColumns).append(strings[162]).append(DatabaseTable.HISTORY)
               .append(strings[163]).append(condition).append(strings[164]).append(limit).toString());
         statement.setString(name.getValue());
         ResultSet rs = QueryExecutor.execute(statement);
         // uuids is a list, so each contains call scans it. Entries with a null uuid are dropped.
         ArrayList uuids = new ArrayList<>();
         ArrayList entries = new ArrayList<>();
         while (rs.next()) {
            HistoryEntry entry = readHistory(rs, true, this.logger.getConfig().getDriver());
            // keep only the first entry per uuid
            if (entry.getUuid() != null && !uuids.contains(entry.getUuid())) {
               uuids.add(entry.getUuid());
               entries.add(entry);
            }
         }
         return entries;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public long queryLastModified(@NotNull Punishment punishment) {
      try {
         // Binds the punishment's uuid and then its start time, takes one row ordered by
         // strings[172], and returns the long in column strings[173], or 0 when no row matches.
         DatabaseTable table = punishment.getType().getTable();
         CharSequence columns = strings[165];
         String base = PrefixedText.of(new StringBuilder().append(strings[166]).append(columns).append(strings[167]).append(table).toString());
         CharSequence condition = strings[168];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[169]);
            }
         }
         ResultSet rs = QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.orderBy(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base))
               .append(strings[170]).append(condition).toString()), strings[171]), strings[172]), 1))).setString(punishment.getUuid()).setLong(punishment.getStart()));
         String column = strings[173];
         Long value = rs.next() ? Long.valueOf(rs.getLong(column)) : null;
         return value != null ? value.longValue() : 0L;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public boolean historyExists(@Nullable String name, @Nullable String uuid, @NotNull String ip) {
      try {
         // Applies the same name and uuid limits as saveHistory before any query runs.
         if (name != null && ByteUtils.compareUnsigned(name.length(), getSettings().getConfig().getMaxNameLength()) > 0) {
            throw new IllegalArgumentException(strings[174] + name + strings[175] + NumberKt.formatUnsigned(getSettings().getConfig().getMaxNameLength()));
         }
         if (uuid != null && uuid.length() > 36) {
            throw new IllegalArgumentException(strings[176] + uuid + strings[177]);
         }
         String base = PrefixedText.of(strings[178] + DatabaseTable.HISTORY);
         CharSequence condition = strings[179];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[180]);
            }
         }
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.limit(PrefixedText.and(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[181])
               .append(condition).toString()), strings[182]), strings[183]), 1)));
         // The uuid is normalized before binding. Values are bound as name, normalized uuid and
         // ip, and the answer is whether at least one row exists.
         String normalized = NameValidator.instance.normalize(uuid);
         for (String value : new String[]{name, normalized, ip}) {
            statement.setString(value);
         }
         return QueryExecutor.execute(statement).next();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void importTable(@Nullable Connection source, @NotNull DatabaseTable table, boolean legacy) throws IOException, SQLException {
      // A null source imports nothing.
      if (source == null) {
         return;
      }
      boolean enforced = table.isEnforced();
      boolean history = table == DatabaseTable.HISTORY;
      // Legacy imports skip the config table and both sync tables.
      if (legacy) {
         if (table == DatabaseTable.CONFIG) {
            return;
         }
         if (table == DatabaseTable.SYNC || table == DatabaseTable.SYNC_MESSAGES) {
            return;
         }
      }
      // The driver string only affects how history dates are read from the source.
      String driver = legacy ? strings[184] : strings[185];
      String tableName = DatabaseTable.getTableName(table, null, legacy, 1, null);
      // Reads every row of the source table with one query on the source connection, not on this
      // session's connection.
      PreparedStatement statement = source.prepareStatement(strings[186] + tableName);
      Throwable error = null;
      try {
         ResultSet rs = statement.executeQuery();
         Throwable innerError = null;
         try {
            // Only enforced punishment tables and the history table are copied. For any other
            // table, no rows are read.
            if (enforced) {
               while (rs.next()) {
                  Punishment punishment = readPunishment(rs, table.getType());
                  Punishment existing = EntryLookup.findDuplicate$default(this, punishment, false, 2, null);
                  // A row is skipped when a duplicate exists, unless that duplicate is an IP ban
                  // of another uuid. findDuplicate$default with mask 2 keeps latestFirst at its
                  // default.
                  if (existing != null && (!existing.isIpban() || Intrinsics.areEqual(existing.getUuid(), punishment.getUuid()))) {
                     continue;
                  }
                  try {
                     insert(punishment);
                  } catch (SQLException e) {
                     this.plugin.getLogger().severe(strings[187] + punishment.getType() + strings[188] + e.getMessage() + strings[189] + punishment);
                     if (this.logger.isLoggable(1)) {
                        e.printStackTrace();
                     }
                  }
               }
            } else if (history) {
               while (rs.next()) {
                  HistoryEntry entry = readHistory(rs, false, driver);
                  // History rows are read with strict off and saved with refresh off, with
                  // deduplicate at its default, through the same path as live history.
                  EntryLookup.saveHistory$default(this, entry.getName(), entry.getUuid(), entry.getIp(), false, false, 16, null);
               }
            }
         } catch (Throwable t) {
            innerError = t;
            throw t;
         } finally {
            // closeFinally closes the result set and then the statement, adding any close failure
            // as suppressed to an earlier error instead of hiding it.
            AutoCloseableKt.closeFinally(rs, innerError);
         }
      } catch (Throwable t) {
         error = t;
         throw t;
      } finally {
         AutoCloseableKt.closeFinally(statement, error);
      }
   }

   @Override
   public Punishment readPunishment(@NotNull ResultSet rs, @NotNull PunishmentType type) throws SQLException {
      PunishmentType baseType = type.getBaseType();
      // Rows of any type are built with the type's base type, and the uuid column is normalized on
      // reading.
      String uuid = NameValidator.normalize(rs.getString(strings[190]));
      String ip = rs.getString(strings[191]);
      CharSequence reason = rs.getString(strings[192]);
      String bannedByUuid = rs.getString(strings[193]);
      // A missing banned-by uuid becomes strings[194].
      if (bannedByUuid == null) {
         bannedByUuid = strings[194];
      }
      String bannedByName = rs.getString(strings[195]);
      // optional columns, absent in older schemas
      String serverScope;
      try {
         serverScope = rs.getString(strings[196]);
      } catch (SQLException e) {
         serverScope = null;
      }
      String serverOrigin;
      try {
         serverOrigin = rs.getString(strings[197]);
      } catch (SQLException e) {
         serverOrigin = null;
      }
      long time = rs.getLong(strings[198]);
      long until = rs.getLong(strings[199]);
      int templateValue = rs.getInt(strings[200]);
      // The template is narrowed to a byte, so column values above 127 wrap: 200 is read as -56.
      byte template = (byte) templateValue;
      boolean silent = rs.getBoolean(strings[201]);
      boolean ipban = rs.getBoolean(strings[202]);
      boolean ipbanWildcard = rs.getBoolean(strings[203]);
      // The constructor's mask 16384 is bit 14, so its fifteenth argument, passed here as 0L,
      // takes its default.
      Punishment punishment = new Punishment(baseType, uuid, ip, reason, bannedByUuid, bannedByName, serverScope, serverOrigin, time, until, template, silent, ipban, ipbanWildcard, 0L, 16384, null);
      // Only warnings carry the warned flag.
      if (type == PunishmentType.WARNING) {
         punishment.setWarned(rs.getBoolean(strings[204]));
      }
      // The id is read only when the broadcaster does not report a legacy schema for this result
      // set.
      if (!this.broadcaster.isLegacySchema(rs)) {
         punishment.setId(rs.getLong(strings[205]));
      }
      // Kicks carry no removal data. For other types, a null removal timestamp means removed time
      // 0, and missing remover columns read as null.
      if (type != PunishmentType.KICK) {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeZone(TimeZone.getTimeZone(strings[207]));
         Timestamp timestamp = rs.getTimestamp(strings[208]);
         if (timestamp != null) {
            calendar.setTime(timestamp);
            punishment.setRemovedTime(calendar.getTimeInMillis());
         } else {
            punishment.setRemovedTime(0L);
         }
         NameValidator validator = NameValidator.instance;
         String removedByUuid;
         try {
            removedByUuid = rs.getString(strings[209]);
         } catch (SQLException e) {
            removedByUuid = null;
         }
         // The remover uuid is normalized like the other uuids.
         punishment.setRemovedByUuid(validator.normalize(removedByUuid));
         String removedByName;
         try {
            removedByName = rs.getString(strings[210]);
         } catch (SQLException e) {
            removedByName = null;
         }
         punishment.setRemovedByName(removedByName);
         String removedReason;
         try {
            removedReason = rs.getString(strings[211]);
         } catch (SQLException e) {
            removedReason = null;
         }
         punishment.setRemovedReason(removedReason);
      }
      return punishment;
   }

   @Override
   public SqlStatement prepare(@NotNull CharSequence sql) {
      try {
         PreparedStatement statement = this.connection.prepareStatement(sql.toString());
         if (statement != null) {
            // The tag is the text of the PrefixedText when the SQL arrived as one, otherwise null,
            // and it travels with the statement.
            PrefixedText text = sql instanceof PrefixedText ? (PrefixedText) sql : null;
            String tag = text != null ? text.getText() : null;
            // For driver strings[212] a StatementLogger wraps the statement; other drivers get a
            // plain SqlStatement.
            return Intrinsics.areEqual(this.logger.getConfig().getDriver(), strings[212]) ? new StatementLogger(this, statement, tag)
                  : new SqlStatement(this, statement, tag);
         }
         // A null statement from the driver ends in a NullPointerException through
         // Intrinsics.throwNpe.
         Intrinsics.throwNpe();
         throw null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void pruneHistory(@Nullable String player, long time) {
      try {
         String playerUuid = NameValidator.instance.normalize(player);
         // The current time is written into timeCondition once, before the loop, so every table
         // uses the same instant.
         String timeCondition = strings[213] + currentTime() + strings[214];
         Collection tables = new ArrayList<>();
         for (DatabaseTable table : DatabaseTable.all()) {
            if (table.isEnforced()) {
               tables.add(table);
            }
         }
         for (DatabaseTable table : (Iterable<DatabaseTable>) tables) {
            String base = PrefixedText.of(strings[215] + table);
            CharSequence condition = strings[216];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[217]);
               }
            }
            String sql = PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[218]).append(condition).toString()), strings[219]);
            // Kicks skip the time condition. Every table binds the normalized uuid and then time.
            if (table != DatabaseTable.KICKS) {
               sql = PrefixedText.and(sql, timeCondition);
            }
            SqlStatement statement = prepare(PrefixedText.wrap(sql));
            statement.setString(playerUuid);
            QueryExecutor.execute(statement.setLong(time));
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public int countForAction(@NotNull Template action, @Nullable String uuid, @Nullable String ip) {
      try {
         // Without a uuid nothing is counted. IP rows take part only when the template includes
         // IPs and the address is present and does not start with '#'.
         if (uuid == null) {
            return 0;
         }
         boolean includeIp = action.isIncludeIp() && ip != null && !StringsKt.startsWith(ip, '#', false);
         // The table comes from the template's punishment type.
         DatabaseTable table = action.getType().getTable();
         SqlFunction filter = filterFactory.empty();
         CharSequence columns = strings[220];
         String base = PrefixedText.of(new StringBuilder().append(strings[221]).append(columns).append(strings[222]).append(table).toString());
         String sql;
         SqlFunction bound;
         if (includeIp) {
            CharSequence condition = strings[223];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[224]);
               }
            }
            sql = PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[225]).append(condition).toString()), strings[226]);
            // Binder order follows the placeholders: uuid and ip, then the template id, then the
            // warning time and the since value when those clauses are added.
            bound = filterFactory.and(filter, filterFactory.and(new UuidIpBinder(uuid, ip), new TemplateIdBinder(action)));
         } else {
            CharSequence condition = strings[227];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[228]);
               }
            }
            sql = PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[229]).append(condition).toString()), strings[230]);
            // Without the ip, ChainedQuery receives the uuid and the template.
            bound = filterFactory.and(filter, new ChainedQuery(uuid, action));
         }
         if (action.getType() == PunishmentType.WARNING) {
            sql = PrefixedText.and(sql, new StringBuilder().append(strings[231]).append(getBroadcaster().activeClause).append(strings[232]).toString());
            bound = filterFactory.and(bound, ActionCountActiveTimeBinder.INSTANCE);
         }
         if (action.getPeriod() > 0L) {
            // since is currentTime() minus the period; a period of 86400000 binds the instant one
            // day before now.
            long since = currentTime() - action.getPeriod();
            sql = PrefixedText.and(sql, strings[233]);
            bound = filterFactory.and(bound, new LongBinder(since));
         }
         ResultSet rs = QueryExecutor.executeWith(prepare(PrefixedText.wrap(sql)), bound);
         Integer count = rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
         return count != null ? count.intValue() : 0;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public Pair computeScore(@Nullable String uuid, @Nullable String ip, @NotNull ScoreRule scoreRule, @NotNull Template action) {
      try {
         // Both parts of the pair are 0.0 when the uuid is missing.
         if (uuid == null) {
            return new Pair(0.0, 0.0);
         }
         boolean includeIp = action.isIncludeIp() && ip != null && !StringsKt.startsWith(ip, '#', false);
         // The table comes from the rule's type, not the action's, while includeIp comes from the
         // action.
         DatabaseTable table = scoreRule.getType().getTable();
         CharSequence columns = strings[234];
         String base = PrefixedText.of(new StringBuilder().append(strings[235]).append(columns).append(strings[236]).append(table).toString());
         SqlFunction filter = filterFactory.empty();
         String sql;
         SqlFunction bound;
         if (includeIp) {
            CharSequence condition = strings[237];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[238]);
               }
            }
            sql = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[239]).append(condition).toString());
            bound = filterFactory.and(filter, new UuidIpBinder(uuid, ip));
         } else {
            CharSequence condition = strings[240];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[241]);
               }
            }
            sql = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[242]).append(condition).toString());
            bound = filterFactory.and(filter, new NameBinder(uuid));
         }
         if (scoreRule.getType() == PunishmentType.WARNING) {
            sql = PrefixedText.and(sql, new StringBuilder().append(strings[243]).append(getBroadcaster().activeClause).append(strings[244]).toString());
            // ScoreActiveTimeBinder binds the active time for warning rules.
            bound = filterFactory.and(bound, ScoreActiveTimeBinder.INSTANCE);
         }
         if (scoreRule.getPeriod() > 0L) {
            // A positive period binds currentTime() minus the period through FindByIdFunction.
            long since = currentTime() - scoreRule.getPeriod();
            sql = PrefixedText.and(sql, strings[245]);
            bound = filterFactory.and(bound, new FindByIdFunction(since));
         }
         // For each weight key, one strings[247] piece is appended and one TemplateIdBinder for
         // that template is chained, both in the map's iteration order, so pieces and bound ids
         // line up. substring then drops the last four characters of the joined text.
         String actions = strings[246];
         Map weights = scoreRule.getWeights();
         for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
            Template weighted = this.logger.getScopes().findScope(scoreRule.getType(), (String) entry.getKey());
            actions = actions + strings[247];
            bound = filterFactory.and(bound, new TemplateIdBinder(weighted));
         }
         String actionList = actions.substring(0, actions.length() - 4);
         // The joined list goes in parentheses as the final clause.
         ResultSet rs = QueryExecutor.executeWith(prepare(PrefixedText.wrap(PrefixedText.and(sql, '(' + actionList + ')'))), bound);
         double score = 0.0;
         while (true) {
            // Each row's first column is a template id, which findScopeByUnsignedId resolves; the
            // weight stored under that template's name is then added. Example: weights a=1.5 and
            // b=2 with rows a, a, b give a score of 5.0. A matched name without a weight yields
            // null and a NullPointerException.
            Integer actionId = rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
            if (actionId == null) {
               break;
            }
            Template matched = this.logger.getScopes().findScopeByUnsignedId(scoreRule.getType(), actionId);
            Object weight = scoreRule.getWeights().get(matched.getName());
            float value = ((Number) weight).floatValue();
            score += (double) value;
            // Each step is logged at level 10 with the added weight, the template name and the
            // running score.
            if (this.logger.isLoggable(10)) {
               this.logger.debug('[' + scoreRule.getName() + strings[249] + NumberFormats.formatSecondary(value) + strings[250] + matched.getName() + strings[251]
                     + NumberFormats.formatSecondary(score));
            }
            if (this.logger.isDebug()) {
               String text = strings[252] + value;
               String[] parts;
               switch (text.hashCode()) {
                  case 95458899:
                     if (text.equals(strings[253])) {
                        parts = new String[]{strings[254]};
                        break;
                     }
                  default:
                     parts = new String[]{strings[255] + text};
                     break;
               }
               new LogMessage(this.logger, Arrays.copyOf(parts, parts.length)).run();
            }
         }
         // total adds the weight of the template being applied: with a score of 5.0 and action a
         // weighted 1.5, total is 6.5. The action's name must therefore be a key of the weights.
         Object ownWeight = scoreRule.getWeights().get(action.getName());
         double total = score + ((Number) ownWeight).floatValue();
         return new Pair(score, total);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public ResultSet deleteEntries(@NotNull DatabaseTable table, @NotNull String server) {
      try {
         NamedFlagSerializer scope = new NamedFlagSerializer(this.plugin, server, false);
         ResultSet rs;
         // A reserved server name runs the table-wide statement with no scope. Any other name
         // limits the statement to that scope and binds the scope's values.
         if (ServerScope.Companion.isReservedName(server)) {
            rs = QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.of(strings[256] + table))));
         } else {
            String base = PrefixedText.of(strings[257] + table);
            for (CharSequence part : new CharSequence[]{base, scope}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[258]);
               }
            }
            SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[259]).append(scope).toString())));
            scope.bind(statement);
            rs = QueryExecutor.execute(statement);
         }
         return rs;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public ResultSet reset(@NotNull DatabaseTable table) {
      // (byte) -1 has all eight bits set. NumberKt.formatUnsigned writes it into the text, so
      // nothing is bound.
      return QueryExecutor.execute(prepare(PrefixedText.wrap(PrefixedText.set(PrefixedText.of(strings[260] + table), strings[261] + NumberKt.formatUnsigned((byte) -1)))));
   }

   @Override
   public void updateField(@NotNull CharSequence text, long value, @NotNull Punishment punishment) {
      try {
         // The scope comes from the punishment's own server scope.
         NamedFlagSerializer scope = new NamedFlagSerializer(this.plugin, punishment.getServerScope(), false, 4, null);
         DatabaseTable table = punishment.getType().getTable();
         String base = PrefixedText.set(PrefixedText.of(strings[262] + table), strings[263]);
         CharSequence condition = strings[264];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[265]);
            }
         }
         String where = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[266]).append(condition).toString());
         String sql = PrefixedText.and(where, new StringBuilder().append(strings[267]).append(getBroadcaster().activeClause).append(strings[268]).toString());
         // Binding order is value, text, the punishment id, the active time through bindNow, and
         // then the scope values, following the order of the placeholders in the text.
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.of(PrefixedText.asText(sql) + scope))).setLong(value);
         statement.setString(String.valueOf(text));
         SqlStatement bound = statement.setLong(punishment.getId()).bindNow();
         scope.bind(bound);
         QueryExecutor.execute(bound);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void setLastSeen(@NotNull String uuid) {
      try {
         // Runs one statement on the warnings table, binding true and then the uuid, and ignores
         // the update count.
         String base = PrefixedText.set(PrefixedText.of(strings[328] + DatabaseTable.WARNINGS), strings[329]);
         CharSequence condition = strings[330];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[331]);
            }
         }
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[332]).append(condition).toString())))
               .setBoolean(true);
         QueryExecutor.executeUpdate(statement.setString(uuid));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void deactivate(@Nullable String removerUuid, @Nullable String removerName, @NotNull CharSequence reason, @NotNull Punishment punishment, boolean byId) {
      try {
         // The remover name is cut to 128 characters, and this shortened name is both bound and
         // stored on the object.
         String name = removerName != null ? TextHelpers.truncate(removerName, 128) : null;
         NamedFlagSerializer scope = new NamedFlagSerializer(this.plugin, punishment.getServerScope(), false, 4, null);
         // An ip starting with '#' is not treated as an address, the same test that countForAction
         // and computeScore use.
         boolean byIp = punishment.isIpban() && punishment.getIp() != null && !StringsKt.startsWith(punishment.getIp(), '#', false);
         Pair target;
         // The row is chosen by id when byId is set, otherwise by ip for an IP ban with a real
         // address, otherwise by uuid. The pair holds the column text and the value, and an id is
         // bound as text.
         if (byId) {
            target = new Pair(strings[269], String.valueOf(punishment.getId()));
         } else {
            target = byIp ? new Pair(strings[270], punishment.getIp()) : new Pair(strings[271], punishment.getUuid());
         }
         DatabaseTable table = punishment.getType().getTable();
         String base = PrefixedText.set(PrefixedText.of(strings[272] + table), strings[273]);
         CharSequence condition = (String) target.getFirst() + strings[274];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[275]);
            }
         }
         String where = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[276]).append(condition).toString());
         String sql = PrefixedText.and(where, new StringBuilder().append(strings[277]).append(getBroadcaster().activeClause).append(strings[278]).toString());
         String fullSql = PrefixedText.of(PrefixedText.asText(sql) + scope);
         if (this.logger.isDebug()) {
            this.logger.debug(PrefixedText.asText(fullSql) + ' ' + punishment.getServerScope() + ' ' + target);
         }
         SqlStatement statement = prepare(PrefixedText.wrap(fullSql));
         // Binding order: remover uuid, remover name, reason, target value, then the active time
         // and the scope values.
         for (String value : new String[]{removerUuid, name, reason.toString(), (String) target.getSecond()}) {
            statement.setString(value);
         }
         SqlStatement bound = statement.bindNow();
         scope.bind(bound);
         QueryExecutor.execute(bound);
         // The object is only updated after the statement ran without error.
         applyRemoval(punishment, name, removerUuid, reason);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Changes only the in-memory punishment; the removed time keeps its old value. Mind the
    * argument order, with the name before the uuid.
    */
   public void applyRemoval(@NotNull Punishment entry, @Nullable String removerName, @Nullable String removerUuid, @NotNull CharSequence reason) {
      entry.setRemovedByName(removerName);
      entry.setRemovedByUuid(removerUuid);
      entry.setRemovedReason(reason.toString());
   }

   @Override
   public void deactivateById(@Nullable String removerUuid, @Nullable String removerName, @NotNull CharSequence reason, @NotNull Punishment punishment, boolean silentRemoval) {
      try {
         boolean bindRemover = true;
         DatabaseTable table = punishment.getType().getTable();
         String sql;
         // A silent removal of a warning uses a different statement with no remover values, so
         // bindRemover is cleared and only the id is bound.
         if (punishment.getType() == PunishmentType.WARNING && silentRemoval) {
            String base = PrefixedText.of(strings[279] + table);
            CharSequence condition = strings[280];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[281]);
               }
            }
            sql = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[282]).append(condition).toString());
            bindRemover = false;
         } else {
            String base = PrefixedText.set(PrefixedText.of(strings[283] + table), strings[284]);
            CharSequence condition = strings[285];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[286]);
               }
            }
            sql = PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[287]).append(condition).toString());
         }
         if (this.logger.isDebug()) {
            PrefixedText text = PrefixedText.wrap(sql);
            // Debug mode logs the statement text followed by strings[288] and the id.
            CharSequence suffix = strings[288] + punishment.getId();
            this.logger.debug(text.toString() + String.valueOf(suffix));
         }
         SqlStatement statement = prepare(PrefixedText.wrap(sql));
         if (bindRemover) {
            statement.setString(removerUuid);
            // The bound name is cut to 128 characters, but applyRemoval below receives the full
            // name, and the reason even when it is blank.
            String name = removerName != null ? TextHelpers.truncate(removerName, 128) : null;
            statement.setString(name);
            // a blank reason is stored as null
            CharSequence storedReason = StringsKt.isBlank(reason) ? null : reason;
            statement.setString(storedReason != null ? storedReason.toString() : null);
         }
         // The id is always bound last.
         statement.setLong(punishment.getId());
         QueryExecutor.execute(statement);
         applyRemoval(punishment, removerName, removerUuid, reason);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public long deleteBefore(@NotNull String uuid, long before) {
      try {
         Collection tables = new ArrayList<>();
         for (DatabaseTable table : DatabaseTable.all()) {
            if (table.isEnforced()) {
               tables.add(table);
            }
         }
         // The first pass runs on every enforced table, binding uuid and then before, and adds up
         // the changed rows. Only this sum is returned.
         int changed = 0;
         for (DatabaseTable table : (Iterable<DatabaseTable>) tables) {
            String base = PrefixedText.of(strings[289] + table);
            CharSequence condition = strings[290];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[291]);
               }
            }
            SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[292]).append(condition)
                  .toString()), strings[293])));
            statement.setString(uuid);
            // changed is an int sum and is only widened to long after the loop.
            changed = changed + QueryExecutor.executeUpdate(statement.setLong(before));
         }
         long count = changed;
         // The second pass reuses one binder chain for every table: the uuid, plus a Timestamp of
         // before only when before is positive, matching the extra condition added in that case.
         SqlFunction filter = filterFactory.wrap(new UuidBinder(uuid));
         if (before > 0L) {
            Timestamp timestamp = new Timestamp(before);
            filter = filterFactory.and(filter, new TimestampBinder(timestamp));
         }
         Collection activeTables = new ArrayList<>();
         for (DatabaseTable table : DatabaseTable.all()) {
            // Kicks are left out of the second pass.
            if (table.isEnforced() && table != DatabaseTable.KICKS) {
               activeTables.add(table);
            }
         }
         for (DatabaseTable table : (Iterable<DatabaseTable>) activeTables) {
            String base = PrefixedText.set(PrefixedText.of(strings[294] + table), strings[295]);
            CharSequence condition = strings[296];
            for (CharSequence part : new CharSequence[]{base, condition}) {
               if (part.length() <= 0) {
                  throw new IllegalArgumentException(strings[297]);
               }
            }
            String sql = PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[298]).append(condition).toString()), strings[299]);
            if (before > 0L) {
               sql = PrefixedText.and(sql, strings[300]);
            }
            QueryExecutor.executeWith(prepare(PrefixedText.wrap(sql)), filter);
         }
         // The punishment cache is reloaded afterwards from this session.
         this.punishmentCache.loadAll(this);
         return count;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public ResultSet querySync(@NotNull String value) {
      try {
         // Runs one statement on the sync table, bound with value, and returns its result set for
         // the caller to read and close.
         String base = PrefixedText.append(PrefixedText.of(strings[301] + DatabaseTable.SYNC), strings[302]);
         CharSequence condition = strings[303];
         for (CharSequence part : new CharSequence[]{base, condition}) {
            if (part.length() <= 0) {
               throw new IllegalArgumentException(strings[304]);
            }
         }
         SqlStatement statement = prepare(PrefixedText.wrap(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[305]).append(condition).toString()),
               strings[306])));
         statement.setString(value);
         return QueryExecutor.execute(statement);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public void cleanup(boolean force) {
      try {
         try {
            if (this.logger.getConfig().isCleanupDisabled()) {
               return;
            }
            long now = currentTime();
            // Runs at most once per 72000000 ms (20 hours) unless forced. If the last cleanup was
            // 10 hours ago, only force set to true proceeds.
            if (now - this.migrator.getLastCleanup() <= 72000000 && !force) {
               return;
            }
            ServerMessenger task = (ServerMessenger) this.plugin.getService(ServerMessenger.class);
            // The time is stored before any work, so a failed run still counts and the next
            // attempt waits the full interval.
            this.migrator.setLastCleanup(now);
            // Tells the other servers that a cleanup ran; ServerMessenger sends nothing while sync
            // is off.
            ServerMessenger.announce$default(task, MessageType.CLEANUP, this, null, 0L, 12, null);
            Statement statement = this.connection.createStatement();
            Throwable error = null;
            try {
               Collection tables = new ArrayList<>();
               for (DatabaseTable table : DatabaseTable.all()) {
                  // Every enforced table except kicks gets one statement with now written into the
                  // text.
                  if (table.isEnforced() && table != DatabaseTable.KICKS) {
                     tables.add(table);
                  }
               }
               for (DatabaseTable table : (Iterable<DatabaseTable>) tables) {
                  String base = PrefixedText.set(PrefixedText.of(strings[308] + table), strings[309]);
                  CharSequence condition = strings[310];
                  for (CharSequence part : new CharSequence[]{base, condition}) {
                     if (part.length() <= 0) {
                        throw new IllegalArgumentException(strings[311]);
                     }
                  }
                  // Each statement is queued with addBatch and sent together with the others in
                  // one executeBatch call.
                  PrefixedText sql = PrefixedText.wrap(PrefixedText.and(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[312]).append(condition)
                        .toString()), strings[313]), strings[314] + now));
                  statement.addBatch(sql.toString());
               }
               long expiry = this.logger.getConfig().getIpExpiry();
               // A positive IP expiry adds a second statement per table, with both expiry and now
               // in the text.
               if (expiry > 0L) {
                  Collection expiringTables = new ArrayList<>();
                  for (DatabaseTable table : DatabaseTable.all()) {
                     if (table.isEnforced() && table != DatabaseTable.KICKS) {
                        expiringTables.add(table);
                     }
                  }
                  for (DatabaseTable table : (Iterable<DatabaseTable>) expiringTables) {
                     String base = PrefixedText.set(PrefixedText.of(strings[316] + table), strings[317]);
                     CharSequence condition = strings[318];
                     for (CharSequence part : new CharSequence[]{base, condition}) {
                        if (part.length() <= 0) {
                           throw new IllegalArgumentException(strings[319]);
                        }
                     }
                     PrefixedText sql = PrefixedText.wrap(PrefixedText.and(PrefixedText.and(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(base)).append(strings[320]).append(condition)
                           .toString()), strings[321]), strings[322] + expiry + strings[323] + now));
                     statement.addBatch(sql.toString());
                  }
               }
               // The batch runs through the migrator. Per-statement counts below 0, such as JDBC's
               // SUCCESS_NO_INFO, count as 0 in the total.
               int[] results = this.migrator.executeBatch(statement);
               // Counting only happens when level 100 is loggable, and nothing is logged when no
               // rows changed.
               if (this.logger.isLoggable(100)) {
                  int total = 0;
                  for (int result : results) {
                     total = total + Math.max(result, 0);
                  }
                  if (total > 0) {
                     this.logger.debug(strings[325] + total + strings[326] + now + ')');
                  }
               }
            } catch (Throwable t) {
               error = t;
               throw t;
            } finally {
               // The statement is closed even on failure, with close errors added as suppressed.
               AutoCloseableKt.closeFinally(statement, error);
            }
            return;
         } catch (SQLException e) {
            // A SQLException whose message is exactly strings[327] ends cleanup quietly. Any other
            // one reaches the caller through rethrow.
            if (Intrinsics.areEqual(e.getMessage(), strings[327])) {
               return;
            }
            throw e;
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   @Override
   public final WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   /**
    * Resolves the four services from the plugin once, so they must be registered before a session
    * is created, and later replacements are not seen by this session.
    */
   public SqlSession(@NotNull WelsaRaPlugin plugin, @NotNull Connection connection) {
      this.plugin = plugin;
      this.connection = connection;
      this.punishmentCache = (PunishmentCache) this.plugin.getService(PunishmentCache.class);
      this.broadcaster = (PunishmentBroadcaster) this.plugin.getService(PunishmentBroadcaster.class);
      this.migrator = (DatabaseMigrator) this.plugin.getService(DatabaseMigrator.class);
      this.logger = (DebugLogger) this.plugin.getService(DebugLogger.class);
   }

   /**
    * Validity, row reading, formatting and the applicability checks below all delegate to
    * EntryLookup with this session.
    */
   @Override
   public boolean isConnectionValid() {
      return EntryLookup.isOpen(this);
   }

   @Override
   public List readPunishments(@NotNull ResultSet rs, @NotNull PunishmentType type) {
      return EntryLookup.readAll(this, rs, type);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message) {
      return EntryLookup.formatMessage(this, message);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable HistoryEntry entry) {
      return EntryLookup.formatWithContext(this, message, entry);
   }

   @Override
   public CharSequence format(@NotNull CharSequence message, @Nullable Sender playerData) {
      return EntryLookup.formatForPlayer(this, message, playerData);
   }

   @Override
   public CharSequence formatWith(@NotNull CharSequence message, @NotNull PunishmentRequest context) {
      return EntryLookup.formatForTemplate(this, message, context);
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
   public CharSequence formatValues(@NotNull CharSequence message, @Nullable CharSequence first,
         @Nullable CharSequence second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
      return EntryLookup.formatBroadcast(this, message, first, second, third, fourth, fifth);
   }

   @Override
   public boolean appliesTo(@NotNull Punishment punishment, @NotNull Sender playerData) {
      return EntryLookup.matchesPlayer(this, punishment, playerData);
   }

   @Override
   public boolean isApplicable(@NotNull Punishment punishment) {
      return EntryLookup.isActive(this, punishment);
   }

   public static final SqlFunction getBaseFilter() {
      return baseFilter;
   }

   public static final int getCleanupCounter() {
      return cleanupCounter;
   }

   /**
    * Changes the value shared by every session.
    */
   public static final void setCleanupCounter(int cleanupCounter) {
      SqlSession.cleanupCounter = cleanupCounter;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -691422592),
            StringDecoder.decode("", 2121071233), StringDecoder.decode("", -438271178),
            StringDecoder.decode("", 1995176955),
            StringDecoder.decode("", -491176252),
            StringDecoder.decode("", 1108690385), StringDecoder.decode("", 1453951422),
            StringDecoder.decode("", 1158482553),
            StringDecoder.decode("", 1079366848),
            StringDecoder.decode("", -1186050354),
            StringDecoder.decode("", 1419599538),
            StringDecoder.decode("", 218437545),
            StringDecoder.decode("", -56714024),
            StringDecoder.decode("", 1813794881), StringDecoder.decode("", -72470455),
            StringDecoder.decode("", -1412825864), StringDecoder.decode("", -2104071790),
            StringDecoder.decode("", 1487905429),
            StringDecoder.decode("", 1262847516),
            StringDecoder.decode("", -1334534108),
            StringDecoder.decode("", -1457300971),
            StringDecoder.decode("", 1731142973), StringDecoder.decode("", 195950320),
            StringDecoder.decode("", 2062295483),
            StringDecoder.decode("", -47859732),
            StringDecoder.decode("", 687592062), StringDecoder.decode("", 1715381851),
            StringDecoder.decode("", -2043335654),
            StringDecoder.decode("", -1328007322),
            StringDecoder.decode("", -399763768),
            StringDecoder.decode("", 1880659985), StringDecoder.decode("", -1794373537),
            StringDecoder.decode("", -1731247414),
            StringDecoder.decode("", -1768276193),
            StringDecoder.decode("", -1338266975), StringDecoder.decode("", -1727900394),
            StringDecoder.decode("", 264852069), StringDecoder.decode("", 618427696),
            StringDecoder.decode("", -89588823),
            StringDecoder.decode("", -1023023844), StringDecoder.decode("", 1432213038), StringDecoder.decode("", -70080367),
            StringDecoder.decode("", 1182532781),
            StringDecoder.decode("", 455109527),
            StringDecoder.decode("", -46539081), StringDecoder.decode("", 698353818),
            StringDecoder.decode("", -1648626087), StringDecoder.decode("", -227172751),
            StringDecoder.decode("", 661396491), StringDecoder.decode("", -1340291563), StringDecoder.decode("", -426919551),
            StringDecoder.decode("", 895186418),
            StringDecoder.decode("", -845726875),
            StringDecoder.decode("", 29636497),
            StringDecoder.decode("", -2115423774),
            StringDecoder.decode("", -803447744), StringDecoder.decode("", 624376262),
            StringDecoder.decode("", -1147800516),
            StringDecoder.decode("", -356245107),
            StringDecoder.decode("", -1172652572), StringDecoder.decode("", -1819036983),
            StringDecoder.decode("", 708486249),
            StringDecoder.decode("", 42839224),
            StringDecoder.decode("", 1752843553),
            StringDecoder.decode("", 927379028), StringDecoder.decode("", -768713521),
            StringDecoder.decode("", 1355367509),
            StringDecoder.decode("", -1529136489),
            StringDecoder.decode("", -1108369346), StringDecoder.decode("", 1853094278),
            StringDecoder.decode("", 815591509), StringDecoder.decode("", -2096952744), StringDecoder.decode("", 220648017),
            StringDecoder.decode("", 1331402710),
            StringDecoder.decode("", -1797669014),
            StringDecoder.decode("", -806699772),
            StringDecoder.decode("", -1107986236), StringDecoder.decode("", -1259560189),
            StringDecoder.decode("", 1110923255), StringDecoder.decode("", 652199951),
            StringDecoder.decode("", 551539492), StringDecoder.decode("", 1069349030),
            StringDecoder.decode("", -352258162),
            StringDecoder.decode("", -26723461),
            StringDecoder.decode("", -2098585625),
            StringDecoder.decode("", -1711922329), StringDecoder.decode("", -923517637),
            StringDecoder.decode("", 1440475013),
            StringDecoder.decode("", -1397698763), StringDecoder.decode("", -237451446),
            StringDecoder.decode("", -1277100661),
            StringDecoder.decode("", -1174855120),
            StringDecoder.decode("", -909400634), StringDecoder.decode("", 1970366252), StringDecoder.decode("", -851700162),
            StringDecoder.decode("", -1955624686),
            StringDecoder.decode("", -1859801035),
            StringDecoder.decode("", 392661495),
            StringDecoder.decode("", 519893552),
            StringDecoder.decode("", 1184833190), StringDecoder.decode("", -2109633702),
            StringDecoder.decode("", -470016083),
            StringDecoder.decode("", 536507837),
            StringDecoder.decode("", -2057052763),
            StringDecoder.decode("", 54590844), StringDecoder.decode("", -247332077),
            StringDecoder.decode("", 454558920),
            StringDecoder.decode("", -171432629),
            StringDecoder.decode("", 862424410),
            StringDecoder.decode("", 1614995535),
            StringDecoder.decode("", 1377516314),
            StringDecoder.decode("", 1042525950),
            StringDecoder.decode("", -541364537),
            StringDecoder.decode("", -1431912881),
            StringDecoder.decode("", -593154882), StringDecoder.decode("", 311747201), StringDecoder.decode("", 1608497182),
            StringDecoder.decode("", -1041103143), StringDecoder.decode("", -1501093111),
            StringDecoder.decode("", -1488449243), StringDecoder.decode("", -260876119),
            StringDecoder.decode("", -1384573053),
            StringDecoder.decode("", 658628851), StringDecoder.decode("", -1146253721),
            StringDecoder.decode("", 1346833102), StringDecoder.decode("", 1668242273), StringDecoder.decode("", -357882923),
            StringDecoder.decode("", -1545359194),
            StringDecoder.decode("", 2098102262),
            StringDecoder.decode("", -1235628383), StringDecoder.decode("", -1683577685),
            StringDecoder.decode("", 1190923042),
            StringDecoder.decode("", 1494055865),
            StringDecoder.decode("", 965917849), StringDecoder.decode("", 691658962),
            StringDecoder.decode("", 599234374),
            StringDecoder.decode("", -578072141),
            StringDecoder.decode("", -1087425750),
            StringDecoder.decode("", 1240007558), StringDecoder.decode("", 1834326391),
            StringDecoder.decode("", -1808825910),
            StringDecoder.decode("", -1003394292), StringDecoder.decode("", 2016659509),
            StringDecoder.decode("", -756020060),
            StringDecoder.decode("", 1733639937),
            StringDecoder.decode("", -1626271062),
            StringDecoder.decode("", 1546122783),
            StringDecoder.decode("", 1287328091), StringDecoder.decode("", 159219279),
            StringDecoder.decode("", 789471009),
            StringDecoder.decode("", 576279406),
            StringDecoder.decode("", -1208510367), StringDecoder.decode("", -1678870977),
            StringDecoder.decode("", -2076250258),
            StringDecoder.decode("", 294913510),
            StringDecoder.decode("", 1567542831),
            StringDecoder.decode("", 1256933737), StringDecoder.decode("", -1116764173),
            StringDecoder.decode("", -874511026),
            StringDecoder.decode("", -652386545), StringDecoder.decode("", -144850258),
            StringDecoder.decode("", 1251047023),
            StringDecoder.decode("", 43443316),
            StringDecoder.decode("", 302982164),
            StringDecoder.decode("", 1233820554), StringDecoder.decode("", 9829207),
            StringDecoder.decode("", -1404757882),
            StringDecoder.decode("", -1366662934),
            StringDecoder.decode("", -571703627),
            StringDecoder.decode("", -2146473271), StringDecoder.decode("", -2034345174),
            StringDecoder.decode("", -1055662798), StringDecoder.decode("", -716491541),
            StringDecoder.decode("", -2140576769),
            StringDecoder.decode("", 807973594),
            StringDecoder.decode("", -615314142),
            StringDecoder.decode("", -1257585976),
            StringDecoder.decode("", 2119781512),
            StringDecoder.decode("", -1371643293), StringDecoder.decode("", -81113104),
            StringDecoder.decode("", -513712620), StringDecoder.decode("", -786872623),
            StringDecoder.decode("", 568436149), StringDecoder.decode("", -747887655),
            StringDecoder.decode("", 251880826), StringDecoder.decode("", 298862210),
            StringDecoder.decode("", 1771594535),
            StringDecoder.decode("", 1558704070),
            StringDecoder.decode("", 184545417), StringDecoder.decode("", 1805571460),
            StringDecoder.decode("", -2106647955), StringDecoder.decode("", -1225531132),
            StringDecoder.decode("", 608824097),
            StringDecoder.decode("", 307406359),
            StringDecoder.decode("", 554349783),
            StringDecoder.decode("", 2081517094),
            StringDecoder.decode("", 1056345052),
            StringDecoder.decode("", -1032397355),
            StringDecoder.decode("", -1735158933), StringDecoder.decode("", 1250922308),
            StringDecoder.decode("", 502593010),
            StringDecoder.decode("", 1371139469),
            StringDecoder.decode("", -777069405),
            StringDecoder.decode("", -483963714),
            StringDecoder.decode("", 1114893862), StringDecoder.decode("", -474818247),
            StringDecoder.decode("", -1881027428), StringDecoder.decode("", -1277404916),
            StringDecoder.decode("", 1015249473),
            StringDecoder.decode("", 1158733342),
            StringDecoder.decode("", -1495025607),
            StringDecoder.decode("", 1807011279), StringDecoder.decode("", -257957474),
            StringDecoder.decode("", -1095494990), StringDecoder.decode("", 776133958),
            StringDecoder.decode("", -711729679),
            StringDecoder.decode("", -207598625),
            StringDecoder.decode("", 510560087), StringDecoder.decode("", 385765282),
            StringDecoder.decode("", 625396918),
            StringDecoder.decode("", -2100439026),
            StringDecoder.decode("", 1692755409),
            StringDecoder.decode("", -334428359),
            StringDecoder.decode("", 402645177),
            StringDecoder.decode("", 1320113028), StringDecoder.decode("", 619474071),
            StringDecoder.decode("", -1189197315),
            StringDecoder.decode("", 375737330),
            StringDecoder.decode("", 162180644), StringDecoder.decode("", -534496086),
            StringDecoder.decode("", 82803873),
            StringDecoder.decode("", -1992662631),
            StringDecoder.decode("", 96692262), StringDecoder.decode("", -777608204),
            StringDecoder.decode("", -395729141),
            StringDecoder.decode("", -856227070),
            StringDecoder.decode("", -1467819859),
            StringDecoder.decode("", -561434071),
            StringDecoder.decode("", -443359547), StringDecoder.decode("", 1135606313),
            StringDecoder.decode("", -95396718),
            StringDecoder.decode("", 331582817), StringDecoder.decode("", 1721365378),
            StringDecoder.decode("", 1867123019),
            StringDecoder.decode("", -2011120488), StringDecoder.decode("", -1424421321), StringDecoder.decode("", 1403897396),
            StringDecoder.decode("", -1878078121), StringDecoder.decode("", -1407833033), StringDecoder.decode("", -1263798912),
            StringDecoder.decode("", -903296043), StringDecoder.decode("", -961385241),
            StringDecoder.decode("", -559035857), StringDecoder.decode("", 170975163),
            StringDecoder.decode("", -2049120098), StringDecoder.decode("", -681992609),
            StringDecoder.decode("", -1454179980),
            StringDecoder.decode("", -668180060),
            StringDecoder.decode("", 2075486232), StringDecoder.decode("", -354801319),
            StringDecoder.decode("", -477933927),
            StringDecoder.decode("", 1463086998),
            StringDecoder.decode("", -41090681),
            StringDecoder.decode("", 1520909438), StringDecoder.decode("", -1223855381),
            StringDecoder.decode("", -1351670096), StringDecoder.decode("", 95413727),
            StringDecoder.decode("", -1892647163),
            StringDecoder.decode("", 1565074898), StringDecoder.decode("", -1861531969), StringDecoder.decode("", 1673097050),
            StringDecoder.decode("", 399507115),
            StringDecoder.decode("", -1778290095),
            StringDecoder.decode("", -1460364211), StringDecoder.decode("", 383372181),
            StringDecoder.decode("", -1715289742), StringDecoder.decode("", 399160492),
            StringDecoder.decode("", 1714501045),
            StringDecoder.decode("", -804298171),
            StringDecoder.decode("", 1833460506),
            StringDecoder.decode("", 1964317781),
            StringDecoder.decode("", -996754183), StringDecoder.decode("", 251901428),
            StringDecoder.decode("", 1022892541),
            StringDecoder.decode("", 1070299694), StringDecoder.decode("", -203097433),
            StringDecoder.decode("", -1940163242), StringDecoder.decode("", 99981232),
            StringDecoder.decode("", 912496351),
            StringDecoder.decode("", -1886028998),
            StringDecoder.decode("", -153762289),
            StringDecoder.decode("", -1336100850), StringDecoder.decode("", 433016478),
            StringDecoder.decode("", 641660561),
            StringDecoder.decode("", 538535206),
            StringDecoder.decode("", 656430378),
            StringDecoder.decode("", -1909413127),
            StringDecoder.decode("", -2071646383), StringDecoder.decode("", 1508280715),
            StringDecoder.decode("", 597868053),
            StringDecoder.decode("", -103968083), StringDecoder.decode("", -660194872),
            StringDecoder.decode("", 1331439024),
            StringDecoder.decode("", -91599171),
            StringDecoder.decode("", -142101526), StringDecoder.decode("", 2143726131),
            StringDecoder.decode("", 2021869789),
            StringDecoder.decode("", 503922262), StringDecoder.decode("", 511819994),
            StringDecoder.decode("", -621512911),
            StringDecoder.decode("", -1598316917),
            StringDecoder.decode("", 1727263620), StringDecoder.decode("", 105325535),
            StringDecoder.decode("", -292531234),
            StringDecoder.decode("", -2134911318), StringDecoder.decode("", 846654673),
            StringDecoder.decode("", -885956533),
            StringDecoder.decode("", 1345188497),
            StringDecoder.decode("", 2085699238),
            StringDecoder.decode("", -1937273526), StringDecoder.decode("", -1186214979),
            StringDecoder.decode("", 997455917), StringDecoder.decode("", 2105176347), StringDecoder.decode("", 629898497),
            StringDecoder.decode("", -2111117500), StringDecoder.decode("", 1164253372),
            StringDecoder.decode("", -1498671631),
            StringDecoder.decode("", -268912402),
            StringDecoder.decode("", -1085514316), StringDecoder.decode("", 1403590259),
            StringDecoder.decode("", 2062461315),
            StringDecoder.decode("", 1432940114), StringDecoder.decode("", 1835398090),
            StringDecoder.decode("", -1906715668),
            StringDecoder.decode("", 1638119747),
            StringDecoder.decode("", 761861997), StringDecoder.decode("", -538524282),
            StringDecoder.decode("", 191028902),
            StringDecoder.decode("", -733726240), StringDecoder.decode("", -1007631361)};
   }

   // throws checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At call sites T is inferred as RuntimeException, so this unchecked cast lets any
      // Throwable, checked ones included, be thrown unchanged. The method never returns; its
      // RuntimeException return type only lets callers write throw rethrow(t).
      throw (T) thrown;
   }
}
