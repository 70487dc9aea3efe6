/*
 * Exercises the plug-in's login check on both proxy adapters, once each under a Bungee start and a
 * Velocity start. Every nested class starts one plug-in for all its tests and stops it afterwards.
 * Each class has two kinds of test. The first fires real login events with the database
 * unreachable. The second goes through the static check helper, which builds a PlayerAccessCheck
 * on the started plug-in's login session and runs it in a TransactionSession whose entry lookup
 * returns a fixed punishment. The outcome is read twice: from the helper's returned flags and from
 * the event's own cancelled or allowed state.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import host.BungeePendingConnection;
import host.BungeePlayer;
import host.BungeeProxy;
import kotlin.jvm.internal.Ref;
import net.md_5.bungee.api.event.ServerConnectEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

// The login check of the started plug-in: a login while the database is down (every SQL statement is empty here), the
// name length rule, and, at PlayerAccessCheck, what the lookup's answer decides (none: let in; an active ban: refused).
class LoginCheckTest {
   static final String TOO_LONG = "Abcdefghijklmnopq"; // 17 characters; the default limit is 16

   // What PunishmentSession.check runs in its transaction, on a session whose lookup answers with the given entry;
   // the rest of the session is the one the program uses while the database is down (NoOpSession).
   static boolean check(WelsaRaPlugin plugin, Object event, String name, UUID id, String ip, String server, Punishment found) throws Exception {
      // The check takes its session, settings and name limit from the running plug-in, so the
      // length rule matches the one real logins meet.
      PunishmentSession session = plugin.getService(PunishmentBroadcaster.class).loginSession;
      DebugLogger logger = session.getSettings();
      // These holders are the flags PlayerAccessCheck writes back. They start false, so a check
      // that sets neither counts as letting the player in.
      Ref.BooleanRef byName = new Ref.BooleanRef();
      Ref.BooleanRef denied = new Ref.BooleanRef();
      PlayerAccessCheck check = new PlayerAccessCheck(session, name, logger.getConfig().getMaxNameLength(), event, id.toString(), byName, server, ip, logger, denied);
      DatabaseSession down = new NoOpSession(plugin, null);
      // Only findEntryWithSuffix is answered here, with the given entry. Every other call is
      // forwarded to the NoOpSession by reflection. The cause of an InvocationTargetException is
      // rethrown so that a failure inside NoOpSession keeps its own type instead of arriving
      // wrapped.
      DatabaseSession answer = (DatabaseSession) Proxy.newProxyInstance(DatabaseSession.class.getClassLoader(), new Class<?>[]{DatabaseSession.class}, (self, method, args) -> {
         if (method.getName().equals("findEntryWithSuffix")) {
            return found;
         }
         try {
            return method.invoke(down, args);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
      });
      // The same proxy fills both session parameters, so every database call the transaction makes
      // meets the fixed answer.
      TransactionSession transaction = new TransactionSession(plugin.getService(DatabaseMigrator.class), check, answer, plugin, answer);
      transaction.run(transaction);
      // Either flag set means the login or connection was refused. Both are read only after run
      // has returned.
      return byName.element || denied.element;
   }

   @Nested
   @TestInstance(TestInstance.Lifecycle.PER_CLASS)
   class Bungee {
      BungeePlugin plugin;
      BungeeProxy proxy;

      @BeforeAll
      void start() throws Exception {
         plugin = ListenerTest.startBungee();
         proxy = (BungeeProxy) plugin.getProxy();
      }

      @AfterAll
      void stop() {
         plugin.onDisable();
      }

      @Test
      void loginWithDatabaseDownIsLetInUnlessTheNameIsTooLong() throws Exception {
         // The proxy's join returns the player when the login goes through and null when it is
         // refused. That is how the too-long name is told apart.
         BungeePlayer alice = proxy.join("Alice", UUID.randomUUID(), "10.0.3.1");
         assertNotNull(alice);
         assertTrue(alice.isConnected());
         assertNull(proxy.join(TOO_LONG, UUID.randomUUID(), "10.0.3.2"));
      }

      @Test
      void foundBanRefusesTheLoginNoneLetsIn() throws Exception {
         UUID id = UUID.randomUUID();
         BungeePendingConnection connection = new BungeePendingConnection("Bert", id, new InetSocketAddress("10.0.3.3", 25565));
         // A fresh event is used for each case, because a cancellation stays on its event and
         // would hide the outcome of the next check.
         net.md_5.bungee.api.event.LoginEvent free = new net.md_5.bungee.api.event.LoginEvent(connection, (event, error) -> { });
         assertFalse(check(plugin, free, "Bert", id, "10.0.3.3", "", null));
         assertFalse(free.isCancelled());
         net.md_5.bungee.api.event.LoginEvent banned = new net.md_5.bungee.api.event.LoginEvent(connection, (event, error) -> { });
         assertTrue(check(plugin, banned, "Bert", id, "10.0.3.3", "", ListenerTest.active(PunishmentType.BAN, id, "10.0.3.3")));
         assertTrue(banned.isCancelled());
      }

      // A ban in the scope of the server a player connects to: the connection is cancelled, and a player on no server
      // yet is disconnected.
      @Test
      void foundBanCancelsTheFirstServerConnectionAndDisconnects() throws Exception {
         UUID id = UUID.randomUUID();
         BungeePlayer player = new BungeePlayer(proxy, new BungeePendingConnection("Cleo", id, new InetSocketAddress("10.0.3.4", 25565)));
         // The JOIN_PROXY reason makes this the player's first server connection, so a refusal
         // here also ends the player's session.
         ServerConnectEvent connect = new ServerConnectEvent(player, proxy.getServerInfo("lobby"), ServerConnectEvent.Reason.JOIN_PROXY);
         assertTrue(check(plugin, connect, "Cleo", id, "10.0.3.4", "lobby", ListenerTest.active(PunishmentType.BAN, id, "10.0.3.4")));
         assertTrue(connect.isCancelled());
         assertFalse(player.isConnected());
      }
   }

   @Nested
   @TestInstance(TestInstance.Lifecycle.PER_CLASS)
   class Velocity {
      /**
       * Under PER_CLASS these initialisers run once, so start and every test share the same proxy
       * and lobby server.
       */
      final com.velocitypowered.api.proxy.ProxyServer proxy = new com.velocitypowered.api.proxy.ProxyServer();
      final RegisteredServer lobby = proxy.registerServer(new ServerInfo("lobby", new InetSocketAddress(InetAddress.getLoopbackAddress(), 25566)));
      VelocityPlugin plugin;

      @BeforeAll
      void start() throws Exception {
         plugin = ListenerTest.startVelocity(proxy);
      }

      @AfterAll
      void stop() {
         // The plug-in is stopped through the proxy's shutdown event, the same path a real
         // shutdown takes, rather than by a direct call.
         proxy.getEventManager().fire(new ProxyShutdownEvent());
      }

      Player player(String name, UUID id, String ip) {
         // Port 0 is used because only the address is checked.
         return new Player(proxy, name, id, new InetSocketAddress(ip, 0));
      }

      @Test
      void loginWithDatabaseDownIsLetInUnlessTheNameIsTooLong() {
         // fire returns a future; join waits for the listeners to finish, so the result already
         // holds the check's decision.
         assertTrue(proxy.getEventManager().fire(new LoginEvent(player("Dora", UUID.randomUUID(), "10.0.4.1"))).join().getResult().isAllowed());
         assertFalse(proxy.getEventManager().fire(new LoginEvent(player(TOO_LONG, UUID.randomUUID(), "10.0.4.2"))).join().getResult().isAllowed());
      }

      @Test
      void foundBanDeniesTheLoginNoneLetsIn() throws Exception {
         UUID id = UUID.randomUUID();
         LoginEvent free = new LoginEvent(player("Emil", id, "10.0.4.3"));
         assertFalse(check(plugin, free, "Emil", id, "10.0.4.3", "", null));
         assertTrue(free.getResult().isAllowed());
         // A second event for the same player, since the first one's result was already read as
         // allowed.
         LoginEvent banned = new LoginEvent(player("Emil", id, "10.0.4.3"));
         assertTrue(check(plugin, banned, "Emil", id, "10.0.4.3", "", ListenerTest.active(PunishmentType.BAN, id, "10.0.4.3")));
         assertFalse(banned.getResult().isAllowed());
      }

      // A player already on a server who is banned from the next one is denied that connection and stays online.
      @Test
      void foundBanDeniesTheNextServerAndKeepsThePlayer() throws Exception {
         UUID id = UUID.randomUUID();
         // joinVelocity places Fay on the lobby first, so this connection is a move and not her
         // first one.
         Player fay = ListenerTest.joinVelocity(proxy, lobby, "Fay", id, "10.0.4.4");
         ServerPreConnectEvent connect = new ServerPreConnectEvent(fay, lobby);
         assertTrue(check(plugin, connect, "Fay", id, "10.0.4.4", "lobby", ListenerTest.active(PunishmentType.BAN, id, "10.0.4.4")));
         assertFalse(connect.getResult().isAllowed());
         assertTrue(fay.isActive());
      }
   }
}
