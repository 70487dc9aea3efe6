/*
 * Covers how ServerMessenger handles single message rows from other servers. Each test builds a
 * fresh Velocity plug-in whose logger records info lines, takes the messenger from it, and feeds
 * it rows through the non-public receive method by reflection. The database side comes from
 * PunishmentTest: answering records call names and gives default values, and rows supplies mute
 * rows. Assertions read the pending requests' names, the recorded calls, the mute cache and the
 * log.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What the cross-server messenger does with a message of each kind it receives from another server. */
class MessengerTest {
   VelocityPlugin plugin;
   ServerMessenger messenger;
   final List<String> log = Collections.synchronizedList(new ArrayList<>());
   /**
    * Names of the session methods called, as recorded by PunishmentTest.answering; the staff test
    * expects this to stay empty.
    */
   final List<String> calls = new ArrayList<>();

   @BeforeEach
   void start() {
      plugin = new VelocityPlugin(new ProxyServer(), new host.VelocityLogger("welsara") {
         @Override
         public void info(String message) {
            log.add(message);
         }
      }, Paths.get("target", "tpunish-velocity"));
      plugin.initialize();
      messenger = plugin.getService(ServerMessenger.class);
      // Lines logged during initialize are dropped, so the staff test's count of exactly one line
      // covers only the received messages.
      log.clear();
   }

   @AfterEach
   void stop() {
      plugin.shutdown();
   }

   // The messenger's handling of one received message row (the rows themselves come from the database).
   void receive(DatabaseSession db, MessageType kind, String origin, String payload, long value) throws Exception {
      // receive is looked up by its exact parameter types, and setAccessible is needed because it
      // is not public.
      Method receive = ServerMessenger.class.getDeclaredMethod("receive", DatabaseSession.class, MessageType.class, String.class, String.class, long.class);
      receive.setAccessible(true);
      try {
         receive.invoke(messenger, db, kind, origin, payload, value);
      } catch (InvocationTargetException e) {
         // The real exception is rethrown, so assertThrows sees its type and its original stack
         // trace.
         throw (Exception) e.getCause();
      }
   }

   @Test
   void answersToAPingAreCollectedByTheirRequest() throws Exception {
      DatabaseSession db = PunishmentTest.answering(plugin, null, calls);
      PendingRequest request = new PendingRequest("ping-1", new CopyOnWriteArrayList());
      PendingRequest other = new PendingRequest("ping-2", new CopyOnWriteArrayList());
      messenger.register(request);
      messenger.register(other);
      // In this sequence the repeated answer from hub is kept only once. The answer from creative
      // carries 0 and is not counted. The other request stays empty because every payload names
      // ping-1.
      receive(db, MessageType.QUERY, "hub", "ping-1", 1L);
      receive(db, MessageType.QUERY, "hub", "ping-1", 1L);
      receive(db, MessageType.QUERY, "survival", "ping-1", 1L);
      receive(db, MessageType.QUERY, "creative", "ping-1", 0L);
      assertEquals(List.of("hub", "survival"), request.getNames());
      assertEquals(List.of(), other.getNames());
      assertFalse(calls.contains("prepare"), "no answer is written while sync is off");
      // Once the request is handled it takes no more answers, so the skyblock answer that follows
      // leaves the list unchanged.
      messenger.handle(request);
      receive(db, MessageType.QUERY, "skyblock", "ping-1", 1L);
      assertEquals(List.of("hub", "survival"), request.getNames());
   }

   @Test
   void cleanupElsewhereReloadsTheMuteCache() throws Exception {
      ProxyServer proxy = (ProxyServer) plugin.getProxy();
      Player alice = new Player(proxy, "Alice", UUID.randomUUID(), new InetSocketAddress("10.0.0.1", 0));
      proxy.addPlayer(alice);
      Punishment mute = PunishmentTest.mute(alice.getUniqueId(), "10.0.0.1");
      // The rows session returns the mute as its only row, so the reload after a cleanup on hub
      // leaves that exact object in the cache under Alice's UUID.
      receive(PunishmentTest.rows(plugin, mute), MessageType.CLEANUP, "hub", null, 0L);
      assertSame(mute, plugin.getService(PunishmentCache.class).getEntries().get(alice.getUniqueId()));
   }

   @Test
   void staffTextsGoToTheBroadcasterAndNothingElse() throws Exception {
      plugin.getService(DebugLogger.class).setVerbosity((byte) 10);
      DatabaseSession db = PunishmentTest.answering(plugin, null, calls);
      receive(db, MessageType.STAFF, "hub", "staff text", 0L);
      receive(db, MessageType.BROADCAST, "hub", null, 0L);
      // Only the staff text reaches the log. The BROADCAST row, with no payload, adds no line,
      // makes no session call and puts nothing in the cache.
      assertEquals(1, log.size());
      assertTrue(log.get(0).contains("staff text"));
      assertEquals(List.of(), calls);
      assertTrue(plugin.getService(PunishmentCache.class).getEntries().isEmpty());
   }

   @Test
   void serverIdResetRegistersThisServerAgain() throws Exception {
      DatabaseSession db = PunishmentTest.answering(plugin, null, calls);
      Exception refused = assertThrows(Exception.class, () -> receive(db, MessageType.ID_LIMIT, "hub", null, 0L));
      // The top frame of the failure is upsertRecord. This shows the reset reached the step that
      // registers the server again, where the session's default answers make it fail.
      assertEquals("upsertRecord", refused.getStackTrace()[0].getMethodName());
   }
}
