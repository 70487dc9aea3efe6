/*
 * Tests punishment rules, the mute cache, carrying out punishments, announcements and the web UUID
 * resolver on a stub Velocity proxy. Each test starts a fresh plug-in on a new proxy, and that
 * proxy reports messages and disconnections into out as plain strings. Helpers build punishments
 * relative to NOW. They also build sessions through dynamic proxies: answering returns a fixed
 * lookup result with default values elsewhere, and rows serves given punishments as the result of
 * a mute query. These let each rule be driven without a database.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Punishment rules, the mute cache, carrying out a punishment, the announcement and the web name lookup. */
class PunishmentTest {
   /**
    * Read once when the class loads, so every punishment built by the helpers shares one reference
    * time.
    */
   static final long NOW = System.currentTimeMillis();
   ProxyServer proxy;
   VelocityPlugin plugin;
   RegisteredServer lobby;
   // what players and the console were sent ("NAME:text") and who was disconnected ("kick NAME")
   final List<String> out = Collections.synchronizedList(new ArrayList<>());

   @BeforeEach
   void start() {
      proxy = new ProxyServer();
      proxy.setOutput(new ProxyServer.Output() {
         @Override
         public void message(CommandSource to, Component message) {
            // Components are turned into legacy ampersand text, so the assertions compare plain
            // strings such as "Alice:notice".
            out.add((to instanceof Player ? ((Player) to).getUsername() : "console") + ":" + LegacyComponentSerializer.legacyAmpersand().serialize(message));
         }

         @Override
         public void disconnected(Player player, Component reason) {
            out.add("kick " + player.getUsername());
         }
      });
      lobby = proxy.registerServer(new ServerInfo("lobby", new InetSocketAddress("127.0.0.1", 25566)));
      plugin = new VelocityPlugin(proxy, new host.VelocityLogger("welsara"), Paths.get("target", "tpunish-velocity"));
      plugin.initialize();
   }

   @AfterEach
   void stop() {
      plugin.shutdown();
   }

   Player join(String name, String ip, RegisteredServer server) {
      Player player = new Player(proxy, name, UUID.randomUUID(), new InetSocketAddress(ip, 0));
      proxy.addPlayer(player);
      if (server != null) {
         // Setting the current server is what lets server-scoped punishments and announcements
         // find the player.
         player.setCurrentServer(new ServerConnection(player, server));
      }
      return player;
   }

   static Punishment punishment(PunishmentType type, UUID uuid, String ip, String scope, long end, boolean ipban, boolean enforced) {
      // Every helper punishment has the reason "r", starts 1000 ms before NOW and carries id 1.
      return new Punishment(type, uuid == null ? null : uuid.toString(), ip, "r", null, null, scope, null, NOW - 1000L, end, (byte) 0, false, ipban, enforced, 1L, 0, null);
   }

   static Punishment mute(UUID uuid, String ip) {
      return punishment(PunishmentType.MUTE, uuid, ip, null, NOW + 60_000L, false, true);
   }

   // A session that answers `found` to the lookups (and what a type's default is to the rest).
   static DatabaseSession answering(WelsaRaPlugin plugin, Punishment found, List<String> calls) {
      return (DatabaseSession) Proxy.newProxyInstance(DatabaseSession.class.getClassLoader(), new Class<?>[]{DatabaseSession.class}, (self, m, args) -> {
         calls.add(m.getName());
         switch (m.getName()) {
            case "getPlugin": return plugin;
            case "currentTime": return System.currentTimeMillis();
            case "findEntryWithSuffix": return found;
            case "appliesTo": return EntryLookup.matchesPlayer((DatabaseSession) self, (Punishment) args[0], (Sender) args[1]);
            // For a primitive non-void return, element 0 of a new one-element array gives that
            // type's zero value, such as false or 0. Object returns and void get null.
            default: return m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null;
         }
      });
   }

   static Object fake(Class<?> type, java.util.function.Function<String, Object> answer) {
      // The answer depends only on the method name, and the arguments are ignored.
      return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, m, args) -> answer.apply(m.getName()));
   }

   // A connected SQL session whose mute query returns the given rows (each row read as that punishment).
   static SqlSession rows(WelsaRaPlugin plugin, Punishment... rows) {
      // next stays true while rows are left, and each readPunishment call takes one row, so the
      // query sees exactly the given rows in order.
      Deque<Punishment> left = new ArrayDeque<>(List.of(rows));
      ResultSet result = (ResultSet) fake(ResultSet.class, m -> m.equals("next") ? !left.isEmpty() : null);
      // The statement reports a result set from execute and answers false to isClosed, as does the
      // connection.
      PreparedStatement statement = (PreparedStatement) fake(PreparedStatement.class, m -> m.equals("execute") ? true : m.equals("getResultSet") ? result : m.equals("isClosed") ? false : null);
      Connection connection = (Connection) fake(Connection.class, m -> m.equals("prepareStatement") ? statement : m.equals("isClosed") ? false : null);
      return new SqlSession(plugin, connection) {
         @Override
         public Punishment readPunishment(ResultSet rs, PunishmentType type) {
            return left.poll();
         }
      };
   }

   static void await(BooleanSupplier done) throws InterruptedException {
      // Polls up to 200 times at 10 ms, about two seconds, then asserts once more so a timeout
      // fails the test.
      for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
         Thread.sleep(10L);
      }
      assertTrue(done.getAsBoolean());
   }

   @Test
   void expiryOfTemporaryAndPermanentPunishments() {
      // With a start of NOW − 1000 and an end of NOW + 1000, the duration is 2000. The ban still
      // holds at NOW + 999 and has expired at exactly NOW + 1000.
      Punishment temporary = punishment(PunishmentType.BAN, UUID.randomUUID(), null, null, NOW + 1000L, false, true);
      assertFalse(temporary.isExpired(NOW + 999L));
      assertTrue(temporary.isExpired(NOW + 1000L));
      assertEquals(2000L, temporary.getDuration());
      // An end of 0 marks the ban permanent, so it never expires and its duration reads −1.
      Punishment permanent = punishment(PunishmentType.BAN, UUID.randomUUID(), null, null, 0L, false, true);
      assertTrue(permanent.isPermanent());
      assertFalse(permanent.isExpired(Long.MAX_VALUE));
      assertEquals(-1L, permanent.getDuration());
   }

   @Test
   void appliesToItsUuidOrToItsIpWhenIpBanned() {
      UUID target = UUID.randomUUID();
      String other = UUID.randomUUID().toString();
      Punishment byUuid = punishment(PunishmentType.BAN, target, "10.0.0.1", null, NOW + 1000L, false, true);
      assertTrue(byUuid.isValidFor(target.toString(), "10.9.9.9", NOW));
      // The UUID decides unless the punishment is an IP ban. Only an IP ban reaches another UUID
      // on the same address, and it needs an address to compare.
      assertFalse(byUuid.isValidFor(other, "10.0.0.1", NOW), "same IP, not IP-banned");
      assertFalse(byUuid.isValidFor(target.toString(), null, NOW + 1000L), "expired");
      assertFalse(punishment(PunishmentType.BAN, target, null, null, 0L, false, false).isValidFor(target.toString(), null, NOW), "not enforced");
      Punishment ipBan = punishment(PunishmentType.BAN, target, "10.0.0.1", null, 0L, true, true);
      assertTrue(ipBan.isValidFor(other, "10.0.0.1", NOW));
      assertFalse(ipBan.isValidFor(other, "10.0.0.2", NOW));
      assertFalse(ipBan.isValidFor(other, null, NOW));
   }

   @Test
   void muteCachePutFindAndExpiry() {
      PunishmentCache cache = plugin.getService(PunishmentCache.class);
      UUID muted = UUID.randomUUID();
      Punishment mute = mute(muted, "10.0.0.1");
      cache.put(muted.toString(), mute);
      assertSame(mute, cache.findPunishment(muted, "10.0.0.1", "lobby"));
      assertNull(cache.findPunishment(UUID.randomUUID(), "10.0.0.1", "lobby"));

      UUID expired = UUID.randomUUID();
      cache.put(expired.toString(), punishment(PunishmentType.MUTE, expired, null, null, NOW - 1L, false, true));
      // The expired mute is not returned and is removed from the cache by the lookup itself.
      assertNull(cache.findPunishment(expired, null, "lobby"));
      assertFalse(cache.getEntries().containsKey(expired), "an expired mute leaves the cache");

      cache.put("not-a-uuid", mute);
      // The size stays 1 because only the first mute remains: the expired one was dropped and the
      // malformed key was refused.
      assertEquals(1, cache.getEntries().size(), "a malformed UUID is not cached");

      // The mute status command's words (hidden, all ""; made distinct here): its first for a cached mute, its second
      // for none.
      String[] words = MuteStatusCommand.strings.clone();
      // new String() gives distinct objects, so assertSame can tell which of the two words was
      // returned. The array is restored in finally for later tests.
      MuteStatusCommand.strings[0] = new String();
      MuteStatusCommand.strings[1] = new String();
      try {
         DebugLogger logger = plugin.getService(DebugLogger.class);
         assertSame(MuteStatusCommand.strings[0], logger.getMuteStatus(muted.toString()));
         assertSame(MuteStatusCommand.strings[1], logger.getMuteStatus(expired.toString()));
      } finally {
         System.arraycopy(words, 0, MuteStatusCommand.strings, 0, words.length);
      }
   }

   @Test
   void muteOfOneServerScopeAppliesOnlyThere() {
      PunishmentCache cache = plugin.getService(PunishmentCache.class);
      UUID muted = UUID.randomUUID();
      Punishment mute = punishment(PunishmentType.MUTE, muted, null, "lobby", NOW + 60_000L, false, true);
      cache.put(muted.toString(), mute);
      assertNull(cache.findPunishment(muted, null, "hub"));
      assertTrue(cache.getEntries().containsKey(muted), "kept for the other server");
      // The scope is compared without regard to case, so "LOBBY" matches the lobby mute.
      assertSame(mute, cache.findPunishment(muted, null, "LOBBY"));
   }

   @Test
   void removeMatchingDropsTheMutesOfThatPlayerOrIp() throws Exception {
      PunishmentCache cache = plugin.getService(PunishmentCache.class);
      UUID a = UUID.randomUUID();
      UUID b = UUID.randomUUID();
      UUID c = UUID.randomUUID();
      cache.put(a.toString(), mute(a, "10.0.0.1"));
      cache.put(b.toString(), mute(b, "10.0.0.2"));
      cache.put(c.toString(), mute(c, "10.0.0.3"));
      assertFalse(cache.removeMatching(punishment(PunishmentType.BAN, a, "10.0.0.1", null, 0L, false, true)), "not a mute");
      assertTrue(cache.removeMatching(mute(a, "10.0.0.1")));
      assertTrue(cache.removeMatching(punishment(PunishmentType.MUTE, UUID.randomUUID(), "10.0.0.2", null, 0L, true, true)), "IP mute");
      assertEquals(Collections.singleton(c), cache.getEntries().keySet());
      assertFalse(cache.removeMatching(mute(a, "10.0.0.1")));
   }

   @Test
   void joinLookupCachesTheMuteTheDatabaseAnswers() {
      Player alice = join("Alice", "10.0.0.1", lobby);
      String uuid = alice.getUniqueId().toString();
      PunishmentCache cache = plugin.getService(PunishmentCache.class);
      Punishment mute = mute(alice.getUniqueId(), "10.0.0.1");
      MuteRefreshAction lookup = new MuteRefreshAction(new MuteRefreshTask(plugin, "Alice", uuid, "10.0.0.1", null));
      // The same action runs against two sessions. The first answers with the mute and caches it;
      // the second answers null and empties the cache again.
      lookup.execute(answering(plugin, mute, new ArrayList<>()));
      assertSame(mute, cache.findPunishment(alice.getUniqueId(), "10.0.0.1", "lobby"));
      lookup.execute(answering(plugin, null, new ArrayList<>()));
      assertTrue(cache.getEntries().isEmpty(), "no mute any more");
   }

   @Test
   void reloadSwapsInTheDatabaseMutesEvenAtTheSameSize() throws Exception {
      Player alice = join("Alice", "10.0.0.1", lobby);
      PunishmentCache cache = plugin.getService(PunishmentCache.class);
      cache.put(alice.getUniqueId().toString(), mute(alice.getUniqueId(), "10.0.0.1"));
      Punishment renewed = punishment(PunishmentType.MUTE, alice.getUniqueId(), "10.0.0.1", null, NOW + 120_000L, false, true);
      // The cache is replaced by the database's rows even though the count stays at one. The new
      // object is there, not the old one.
      cache.loadAll(rows(plugin, renewed));
      assertEquals(1, cache.getEntries().size());
      assertSame(renewed, cache.getEntries().get(alice.getUniqueId()));
      cache.loadAll(rows(plugin));
      assertTrue(cache.getEntries().isEmpty());
   }

   @Test
   void carryingOutAPunishmentReachesOnlyThePlayersItAppliesTo() {
      Player alice = join("Alice", "10.0.0.1", lobby);
      Player bob = join("Bob", "10.0.0.2", lobby);
      DatabaseSession db = answering(plugin, null, new ArrayList<>());
      // The three punishments are traced in order. Bob's mute goes into the cache without a kick.
      // Bob's ban is scoped to survival while he is on lobby, so nothing happens. Alice's unscoped
      // ban disconnects her, which is the only entry in out.
      new NewPunishmentAction(new NewPunishmentTask(mute(bob.getUniqueId(), "10.0.0.2"), false, null, null, "m", "m", plugin, null, false, false, -1)).consume(db);
      assertEquals(Collections.singleton(bob.getUniqueId()), plugin.getService(PunishmentCache.class).getEntries().keySet());
      Punishment elsewhere = punishment(PunishmentType.BAN, bob.getUniqueId(), "10.0.0.2", "survival", 0L, false, true);
      new NewPunishmentAction(new NewPunishmentTask(elsewhere, false, null, null, "m", "m", plugin, null, false, false, -1)).consume(db);
      Punishment ban = punishment(PunishmentType.BAN, alice.getUniqueId(), "10.0.0.1", null, 0L, false, true);
      new NewPunishmentAction(new NewPunishmentTask(ban, false, null, null, "m", "m", plugin, null, false, false, -1)).consume(db);
      assertEquals(List.of("kick Alice"), out);
      assertFalse(alice.isActive());
      assertTrue(bob.isActive());
   }

   @Test
   void announcementGoesToThePlayersOfItsServerAndTheConsole() throws Exception {
      join("Alice", "10.0.0.1", lobby);
      join("Carol", "10.0.0.3", proxy.registerServer(new ServerInfo("hub", new InetSocketAddress("127.0.0.1", 25567))));
      // schedule runs the task off the test thread, hence the wait for both lines. Carol, who is
      // on hub, receives nothing.
      new AnnouncementTask(plugin, "notice", "lobby", true).schedule();
      await(() -> out.size() >= 2);
      assertEquals(List.of("Alice:notice", "console:notice"), out);
      out.clear();
      // Run directly: a task with no message and a cancelled task both send nothing.
      new AnnouncementTask(plugin, null, "lobby", true).run();
      AnnouncementTask cancelled = new AnnouncementTask(plugin, "old", "lobby", false);
      cancelled.cancel();
      cancelled.run();
      assertEquals(List.of(), out);
   }

   // The web lookup, pointed at a local server through the resolver's (hidden) base addresses.
   @Test
   void nameLookupAsksTheServerForRealUuidsOnly() throws Exception {
      // Port 0 takes any free port. The handler answers 404 to every path and records the paths
      // asked for.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      List<String> asked = Collections.synchronizedList(new ArrayList<>());
      server.createContext("/", exchange -> {
         asked.add(exchange.getRequestURI().getPath());
         exchange.sendResponseHeaders(404, -1);
         exchange.close();
      });
      server.start();
      Field field = UuidResolver.class.getDeclaredField("strings");
      field.setAccessible(true);
      String[] strings = (String[]) field.get(null);
      String[] saved = strings.clone();
      String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/profile/";
      // Entries 0 and 5 of the resolver's strings are pointed at the local server; the array is
      // restored in finally.
      strings[0] = base;
      strings[5] = base;
      try {
         UuidResolver resolver = PlayerLookups.uuidResolver;
         // A version-3 UUID, the nil UUID and a plain name are all refused before any request is
         // made, so nothing is asked.
         assertNull(resolver.fetchName(UUID.nameUUIDFromBytes(new byte[]{1}).toString()), "offline-mode UUID");
         assertNull(resolver.fetchName(UuidConstants.nilUuidString()));
         assertNull(resolver.fetchName("Alice"));
         assertEquals(List.of(), asked);
         UUID uuid = UUID.randomUUID();
         assertNull(resolver.fetchName(uuid.toString()), "not found");
         assertEquals(1, asked.size());
         assertTrue(asked.get(0).startsWith("/profile/"));
         // Dashes are removed from both sides, so the match holds whichever form the request path
         // uses.
         assertTrue(asked.get(0).replace("-", "").endsWith(resolver.toUnhyphenated(uuid).replace("-", "")));
         assertNull(resolver.findProfile("Alice"));
      } finally {
         System.arraycopy(saved, 0, strings, 0, saved.length);
         server.stop(0);
      }
   }

   @Test
   void webIdsGetTheirDashesBack() {
      UuidResolver resolver = PlayerLookups.uuidResolver;
      UUID uuid = UUID.randomUUID();
      assertEquals(uuid.toString(), resolver.addDashes(uuid.toString().replace("-", "")));
      // A string that is not a 32-digit UUID is returned as it is.
      assertEquals("abc", resolver.addDashes("abc"));
      // nameUUIDFromBytes always makes a version-3 UUID, while randomUUID makes version 4.
      assertTrue(resolver.isVersion3(UUID.nameUUIDFromBytes(new byte[]{2}).toString().replace("-", "")));
      assertFalse(resolver.isVersion3(uuid.toString()));
   }
}
