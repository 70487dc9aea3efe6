/*
 * Sends and polls cross-server messages through the database. announce writes one row. collect,
 * driven by the listener that start registers with DatabaseMigrator, reads rows newer than a given
 * id and passes each new foreign row to receive. The ids one collect returns are meant to come
 * back as handled on the next call, and lastId keeps the highest id seen. Open pings sit in
 * requests, where receive adds the names of answering servers until handle removes them.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import lombok.SneakyThrows;

/**
 * The cross-server messenger. A message (kind, text, number) is written to the shared database's message table
 * with this server's name; every server polls the table on each database refresh tick ({@link CollectAction})
 * and handles the rows of the other servers that it has not handled yet: staff texts are shown to the players
 * with the kind's permission, a ping ({@link MessageType#QUERY}) is answered, a cleanup elsewhere reloads the
 * mute cache, and a server-id reset registers this server again. The SQL text is hidden.
 */
final class ServerMessenger extends PluginModule {
   /**
    * Each Lazy resolves its service on the first getValue, so constructing the module does not
    * need the other services to exist yet.
    */
   private final Lazy logger = new SafeLazy((Function0)new DebugLoggerSupplier(this), null);
   private final Lazy broadcaster = new SafeLazy((Function0)new CleanupBroadcasterSupplier(this), null);
   private final Lazy cache = new SafeLazy((Function0)new ServiceProviderSupplier(this), null);
   private final Lazy migrator = new SafeLazy((Function0)new ServiceSupplier(this), null);
   // ids of the message rows handled by the last poll, so that a row is handled once
   private Collection handledIds = new ArrayList();
   // the highest message row id seen so far
   private long lastId;
   /**
    * Open pings. The list is copy-on-write, so findRequest can iterate a snapshot while register
    * and handle change it.
    */
   private final CopyOnWriteArrayList requests = new CopyOnWriteArrayList();
   // the messages sent, the rows read from the other servers and those handled (the admin command's database info)
   private final TrafficCounters counters = new TrafficCounters();

   @NotNull
   public final TrafficCounters getCounters() {
      return this.counters;
   }
   private static String[] strings;

   public static final Collection getHandledIds(ServerMessenger task) {
      return task.handledIds;
   }

   public static final void setHandledIds(ServerMessenger task, Collection handledIds) {
      task.handledIds = handledIds;
   }

   public static final long getLastId(ServerMessenger task) {
      return task.lastId;
   }

   /**
    * Registering CollectAction here is what makes each database refresh tick poll the message
    * table.
    */
   @Override
   public void start() {
      ((DatabaseMigrator)this.migrator.getValue()).addListener(new CollectAction(this));
   }

   /**
    * lastId is not reset here; only open pings and handled ids are forgotten.
    */
   @Override
   public void clear() {
      this.requests.clear();
      this.handledIds = new ArrayList();
   }

   public final void register(@NotNull PendingRequest request) {
      this.requests.add(request);
   }

   /** Stops collecting answers to a ping. */
   public final void handle(@NotNull PendingRequest request) {
      this.requests.remove(request);
   }

   /** Sends a message of the given kind to the other servers (nothing while sync is off). */
   @SneakyThrows
   public final void announce(@NotNull MessageType kind, @NotNull DatabaseSession database, @Nullable CharSequence payload, long value) {
      // With the session inactive the message is dropped, not queued, and the sent counter stays
      // unchanged.
      if (!((DatabaseMigrator)this.migrator.getValue()).isSessionActive()) {
         return;
      }

      DebugLogger logger = (DebugLogger)this.logger.getValue();
      if (logger.isDebug()) {
         logger.debug((Object)(strings[0] + kind + ' ' + payload + ' ' + value));
      }

      // Binds, in placeholder order: this server's name, the kind's ordinal (so the table stores
      // an index into MessageType.values()), the payload text or null, and the number.
      QueryExecutor.executeUpdate(database.prepare(strings[1]).setString(logger.getConfig().getServerName()).setLong((long)kind.ordinal()).setString(payload != null ? payload.toString() : null).setLong(value));
      this.counters.getSent().incrementAndGet();
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public static void announce$default(ServerMessenger task, MessageType kind, DatabaseSession database, CharSequence payload, long value, int mask, Object marker) {
      // Example: SqlSession.cleanup passes mask 12, which is bits 4 and 8, so payload becomes null
      // and value becomes 0 whatever was passed.
      if ((mask & 4) != 0) {
         payload = null;
      }

      if ((mask & 8) != 0) {
         value = 0L;
      }

      task.announce(kind, database, payload, value);
   }

   /** Reads the message rows after {@code lastId}, handles those of other servers not handled yet, and returns the ids read. */
   @NotNull
   @SneakyThrows
   public final Collection collect(@NotNull DatabaseSession database, @NotNull Collection handled, long lastId) {
      // Returning handled unchanged keeps the previous ids for the next call while sync is off.
      if (!((DatabaseMigrator)this.migrator.getValue()).isSessionActive()) {
         return handled;
      }

      String serverName = ((DebugLogger)this.logger.getValue()).getConfig().getServerName();
      List read = new ArrayList();
      // The query selects rows after the lastId argument. The field lastId only grows, through
      // Math.max, and is read back through getLastId.
      ResultSet rs = QueryExecutor.execute(database.prepare(strings[2]).setLong(lastId));
      try {
         while (rs.next()) {
            long id = rs.getLong(strings[3]);
            // Every row read is returned, including this server's own rows and rows already
            // handled, so the next call can skip all of them.
            read.add(Long.valueOf(id));
            this.lastId = Math.max(this.lastId, id);
            String origin = rs.getString(strings[4]);
            // A row is handled only when its id was not in the previous poll and another server
            // wrote it. Rows from this server are never handled.
            if (!handled.contains(Long.valueOf(id)) && !serverName.equals(origin)) {
               // received is counted before receive and handled after it. If receive throws, the
               // two counters differ by one, the exception ends the poll, and finally still closes
               // rs.
               this.counters.getReceived().incrementAndGet();
               // The stored ordinal indexes MessageType.values(). An ordinal outside the enum
               // throws ArrayIndexOutOfBoundsException.
               this.receive(database, MessageType.values()[rs.getInt(strings[5])], origin, rs.getString(strings[6]), rs.getLong(strings[7]));
               this.counters.getHandled().incrementAndGet();
            }
         }
      } finally {
         rs.close();
      }

      return read;
   }

   private final void receive(DatabaseSession database, MessageType kind, String origin, String payload, long value) throws SQLException {
      switch (kind) {
      case QUERY:
         // a ping carries 0, an answer 1
         if (value == 0L) {
            // Answers the ping with value 1 and the same payload, which is the request id that the
            // asking server matches in findRequest.
            this.announce(MessageType.QUERY, database, payload, 1L);
         } else {
            PendingRequest request = this.findRequest(payload);
            if (request != null) {
               // addIfAbsent keeps each answering server's name once, even if that server answers
               // more than once.
               request.getNames().addIfAbsent(origin);
            }
         }
         break;
      // Another server's cleanup makes this one reload every cached punishment from the database.
      case CLEANUP:
         ((PunishmentCache)this.cache.getValue()).loadAll(database);
         break;
      // Registers this server's record again by calling upsertRecord with 0 and true.
      case ID_LIMIT:
         ((DatabaseMigrator)this.migrator.getValue()).upsertRecord(database, 0L, true);
         break;
      default:
         // Staff texts without a payload are ignored.
         if (payload != null) {
            ((PunishmentBroadcaster)this.broadcaster.getValue()).sendMessage((CharSequence)payload, kind);
         }
      }
   }

   @Nullable
   private final PendingRequest findRequest(String id) {
      // Linear scan by id. A null id never matches, because equals is called on the request's id.
      for (Object request : this.requests) {
         if (((PendingRequest)request).getId().equals(id)) {
            return (PendingRequest)request;
         }
      }

      return null;
   }

   public ServerMessenger(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1530926610), StringDecoder.decode("", -872330157), StringDecoder.decode("", 413582047), StringDecoder.decode("", -1263987516), StringDecoder.decode("", 846211737), StringDecoder.decode("", -1574329380), StringDecoder.decode("", 290845166), StringDecoder.decode("", 2073014585)};
   }

   static {
      initStrings();
   }
}
