/*
 * Checks how the commands read their arguments. It covers the punish command's body, the
 * restriction check, the active list's paging and the staff history. One Velocity plug-in is
 * started for the whole class on a temporary data file and supplies the configuration. For each
 * call, session() builds a reflective DatabaseSession. It looks up a per-method answer in answers,
 * records every call with its arguments in calls, echoes format methods, and adds inserted
 * punishments to stored. The tests then inspect the punishment that was stored, or the recorded
 * calls and their arguments.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import host.VelocityLogger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import welsara.api.PlayerProvider;

// The argument rules of the commands at the methods that read them: the punish command's body (PunishmentCommand)
// and the paged lists. A started plug-in (Velocity start class on the stand-in proxy; the data folder is a YAML file,
// as the configuration's file name is hidden) gives the configuration; the session is a stand-in that answers what the
// test sets and records the rest. Words of 7 or more characters are not used where no server scope is meant: the scope
// word's prefix is hidden (empty here), so the first such word is the scope word.
class PunishArgumentsTest {
   /**
    * A fixed clock for currentTime, so start and end times can be compared exactly.
    */
   static final long NOW = 1_000_000L;
   /**
    * The digit after the second dash is 4, which marks a version-4 UUID.
    */
   static final String UUID4 = "22222222-2222-4222-a222-222222222222";
   @TempDir
   static Path dir;
   static ProxyServer proxy;
   static VelocityPlugin plugin;
   /**
    * Instance fields, so each test method gets empty maps and lists under JUnit's default
    * per-method lifecycle. The plug-in and proxy are shared across tests.
    */
   final Map<String, Function<Object[], Object>> answers = new HashMap<>();
   final List<Object[]> calls = new ArrayList<>();
   final List<Punishment> stored = new ArrayList<>();

   // Non-public, so that the proxy class is made in this package (the session's methods name package types).
   interface Session extends DatabaseSession {
   }

   @BeforeAll
   static void start() throws Exception {
      proxy = new ProxyServer();
      // writeString returns the path it wrote, and that path becomes the data folder argument. The
      // content is an empty YAML mapping.
      plugin = new VelocityPlugin(proxy, new VelocityLogger("targs"), Files.writeString(dir.resolve("data"), "{}\n"));
      plugin.initialize();
   }

   @AfterAll
   static void stop() {
      plugin.shutdown();
   }

   DatabaseSession session() {
      // putIfAbsent keeps any answer a test put in answers before calling session().
      answers.putIfAbsent("currentTime", a -> NOW);
      answers.putIfAbsent("getPlugin", a -> plugin);
      answers.putIfAbsent("insert", a -> {
         stored.add((Punishment) a[0]);
         return null;
      });
      return (DatabaseSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Session.class}, (self, method, args) -> {
         // Each call is stored as its method name followed by its arguments, so index 1 of a
         // recorded call is the first argument.
         List<Object> call = new ArrayList<>(List.of(method.getName()));
         if (args != null) {
            call.addAll(Arrays.asList(args));
         }
         calls.add(call.toArray());
         Function<Object[], Object> answer = answers.get(method.getName());
         if (answer != null) {
            return answer.apply(args);
         }
         // Format methods hand back their first argument, so a test can see which object was sent
         // out for display.
         if (method.getName().startsWith("format")) {
            return args[0];
         }
         Class<?> type = method.getReturnType();
         // Unanswered methods get false, 0L or 0 for those primitive returns and null for any
         // other return type.
         return type == boolean.class ? false : type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null;
      });
   }

   List<Object[]> calls(String method) {
      return calls.stream().filter(call -> call[0].equals(method)).toList();
   }

   // As the command's runner does: the sender is the thread's for the run.
   Punishment punish(String... args) throws Exception {
      Sender console = plugin.getConsoleSender();
      // The sender is cleared in finally even when punish throws, so a usage failure does not
      // leave it set for the next call.
      BaseTask.messenger.getCurrentSender().set(console);
      try {
         new PunishmentCommand(new PunishCommand(plugin), console, args).punish(session());
      } finally {
         BaseTask.messenger.getCurrentSender().remove();
      }
      // A successful punish inserts exactly one punishment. Removing it leaves stored empty for
      // the next call in the same test.
      assertEquals(1, stored.size());
      return stored.remove(0);
   }

   // An address target (wildcards become SQL's), the duration right after it, a flag anywhere making it silent, the
   // other words the reason, the type from the last word.
   @Test
   void addressTargetWithDurationFlagAndReason() throws Exception {
      // Here "1.2.*" becomes "1.2.%", and "5000" sits right after the target, giving an end of NOW
      // + 5000. "-s" makes the punishment silent, "go" and "away" form the reason, and the last
      // word "xbanx" gives BAN.
      Punishment ban = punish("1.2.*", "5000", "go", "-s", "away", "xbanx");
      assertEquals(PunishmentType.BAN, ban.getType());
      assertNull(ban.getUuid());
      assertEquals("1.2.%", ban.getIp());
      assertTrue(ban.isIpban());
      assertTrue(ban.isSilent());
      assertEquals(NOW, ban.getStart());
      assertEquals(NOW + 5000, ban.getDateEnd());
      assertEquals("go away", ban.getReason().toString());
      // An address target never asks for a player's history.
      assertTrue(calls("findHistory").isEmpty());
   }

   // A name is looked up (stored record; a version-4 UUID is followed to its own record), an online player is taken
   // as he is; a UUID is looked up as such. A number that is not right after the target is part of the reason.
   @Test
   void playerTargetsByNameOnlinePlayerAndUuid() throws Exception {
      // Every name or UUID lookup answers with Bob's record under UUID4 and 9.9.9.9.
      answers.put("findHistory", a -> new HistoryEntry("Bob", UUID4, "9.9.9.9", new Date()));
      PlayerProvider before = PlayerProvider.get();
      // Nothing installs the plug-in's own provider yet (reported); the name rule needs one.
      PlayerProvider.set(new PlayerNameProvider(plugin));
      Player cat = new Player(proxy, "Cat", UUID.randomUUID(), new InetSocketAddress("127.0.0.1", 0));
      proxy.addPlayer(cat);
      try {
         // Bob resolves to UUID4, which is then looked up itself (two findHistory calls). "5000"
         // does not follow the target, so it joins the reason and the mute is permanent.
         Punishment mute = punish("Bob", "hi", "5000", "mute");
         assertEquals(PunishmentType.MUTE, mute.getType());
         assertEquals(UUID4, mute.getUuid());
         assertEquals("9.9.9.9", mute.getIp());
         assertFalse(mute.isIpban() || mute.isSilent());
         assertTrue(mute.isPermanent());
         assertEquals("hi 5000", mute.getReason().toString());
         assertEquals(List.of("Bob", UUID4), calls("findHistory").stream().map(call -> call[1]).toList());

         calls.clear();
         // An online player named by his UUID, undashed and in capitals, is found as he is.
         assertEquals(cat.getUniqueId().toString(), punish("1234567lobby", cat.getUniqueId().toString().replace("-", "").toUpperCase(), "mute").getUuid());
         // An online player named directly skips the stored-record lookup, as the empty
         // findHistory check after this shows.
         assertEquals(cat.getUniqueId().toString(), punish("Cat", "kick").getUuid());
         assertTrue(calls("findHistory").isEmpty());
      } finally {
         proxy.removePlayer(cat, null);
         PlayerProvider.set(before);
      }

      // The scope word (here the first word of 7 or more characters) gives the scope after its 7-character prefix and
      // leaves the UUID as the target.
      calls.clear();
      // The provider and Cat are gone by now, so this target is resolved only through the session.
      Punishment kick = punish("1234567lobby", UUID4, "kick");
      assertEquals(PunishmentType.KICK, kick.getType());
      assertEquals("lobby", kick.getServerScope());
      assertEquals(UUID4, kick.getUuid());
      assertEquals(List.of(UUID4), calls("findHistory").stream().map(call -> call[1]).toList());
      assertEquals("", kick.getReason().toString());
   }

   // A template of the kind after the target: the step of its message is the number of the target's earlier
   // punishments under it (asked of the session with the target's UUID and address), when punishing as when shown
   // later (PunishmentCache.getMessage, which counts once the punishment is stored).
   @Test
   void templateStepCountsThePunishmentsUnderTheTemplate() throws Exception {
      List<TemplateStep> steps = new ArrayList<>();
      for (String message : new String[]{"first", "second", "third"}) {
         steps.add(new TemplateStep(message, null, null, new ArrayList()));
      }
      // The steps are first, second and third.
      Template template = new Template((byte) 1, "spam", PunishmentType.MUTE, steps.get(0), false, steps, 0L);
      List<Template> templates = plugin.getService(DebugLogger.class).getScopes().getScopeList();
      templates.add(template);
      answers.put("findHistory", a -> new HistoryEntry("Bob", UUID4, "9.9.9.9", new Date()));
      // The count is 1 while nothing is stored. That picks step index 1, whose message "second" is
      // checked below.
      answers.put("countForAction", a -> 1 + stored.size());
      try {
         // "spam" after the target names the template and "loud" is the reason. The template is
         // removed in finally so other tests' scope lists stay as loaded.
         punish("1234567lobby", UUID4, "spam", "loud", "mute");
      } finally {
         templates.remove(template);
      }
      assertEquals("second", calls("formatPunishment").get(0)[1]);
      // Elements 1 to 3 of the recorded call are its first three arguments: the template, the UUID
      // and the address.
      assertEquals(List.of(template, UUID4, "9.9.9.9"), Arrays.asList(calls("countForAction").get(0)).subList(1, 4));
   }

   // A duration limit group with an origin limit, for a sender that is no operator: a punishment with no origin and no
   // earlier one from that origin passes.
   @Test
   void durationLimitWithOriginLimitAndNoOrigin() {
      // Every limit in this group is 10000, while the ban below lasts 5000 (NOW to NOW + 5000).
      SenderInfo group = new SenderInfo("", new Category(10000, 10000), new DurationLimits(10000, 10000, 10000, 10000, 10000), new BooleanFlag(false));
      List<SenderInfo> limits = plugin.getService(DebugLogger.class).getConfig().getDurationLimits();
      limits.add(group);
      Player cat = new Player(proxy, "Cat", UUID.randomUUID(), new InetSocketAddress("127.0.0.1", 0));
      // The ban has no origin, so the origin limit has nothing to compare against apart from the
      // one findLatest lookup.
      Punishment ban = new Punishment(PunishmentType.BAN, UUID4, null, "", null, null, null, null, NOW, NOW + 5000, (byte) 0, false, false, true, 0L, 0, null);
      try {
         assertDoesNotThrow(() -> PunishmentHelper.enforceRestriction(session(), plugin.wrapSender(cat), ban, null));
      } finally {
         limits.remove(group);
      }
      // The group is removed in finally, so later tests read the configuration's own duration
      // limits.
      assertEquals(1, calls("findLatest").size());
   }

   // No type in the last word, no target, or only flags: the usage, and nothing is given.
   @Test
   void missingTypeOrTargetShowsUsage() {
      // Each case fails differently. "zzz" holds no type. "ban" has a type but no target. "-s",
      // "ban" has only a flag before the type.
      for (String[] args : new String[][]{{"Bob", "zzz"}, {"ban"}, {"-s", "ban"}}) {
         ArgumentException usage = assertThrows(ArgumentException.class, () -> punish(args));
         assertSame(Message.usage, usage.getDetail());
      }
      assertTrue(stored.isEmpty());
   }

   List<Punishment> punishments(int count) {
      List<Punishment> list = new ArrayList<>();
      // The list is built newest first: starts run from count down to 1, and each id equals its
      // start.
      for (int start = count; start >= 1; start--) {
         list.add(new Punishment(PunishmentType.BAN, UUID4, null, "", null, null, null, null, start, 0L, (byte) 0, false, false, true, start, 0, null));
      }
      return list;
   }

   static List<Punishment> oldestFirst(List<Punishment> newestFirst) {
      List<Punishment> list = new ArrayList<>(newestFirst);
      // Reverses a copy, so the caller's list keeps its order.
      Collections.reverse(list);
      return list;
   }

   // The list of active punishments: the page argument (a number; none or not a number: the last page, beyond it:
   // the last) picks the page of the database (pages counted from 0); a page the entries fill exactly has no next.
   @Test
   void activeListPicksThePage() {
      int size = (int) plugin.getService(DebugLogger.class).getConfig().getPageSize();
      BanListCommand list = new BanListCommand(plugin);
      answers.put("fetchPage", a -> List.of());
      // The rows are traced with, say, size 10. 25 entries make pages 0 to 2, so no argument, "9"
      // and "x" all give page 2, and "1" gives page 1. 20 entries fill pages 0 and 1 exactly, so
      // the last page is 1 and no empty page 2 exists.
      for (Object[] test : new Object[][]{{5 * size / 2, new String[0], 2.0}, {5 * size / 2, new String[]{"1"}, 1.0},
            {5 * size / 2, new String[]{"9"}, 2.0}, {5 * size / 2, new String[]{"x"}, 2.0}, {2 * size, new String[0], 1.0}}) {
         // test[0] is first unboxed as an int and then widened, because countEntries must return a
         // Long.
         answers.put("countEntries", a -> (long) (int) test[0]);
         calls.clear();
         new PunishmentPageAction(list, (String[]) test[1]).paginate(session());
         Object[] fetch = calls("fetchPage").get(0);
         // Argument 2 of fetchPage is the page number and argument 3 is the page size. The page is
         // compared as a double because the table's expected values are doubles.
         assertEquals(test[2], ((Number) fetch[2]).doubleValue());
         assertEquals(size, ((Number) fetch[3]).intValue());
      }
   }

   // A player's history (the staff history's body): as many of the newest entries as the asked page needs (the first
   // number after the player), then that page, newest first, under the player's header; each player looked up once.
   @Test
   void historyShowsTheAskedPageNewestFirst() throws Exception {
      int size = (int) plugin.getService(DebugLogger.class).getConfig().getPageSize();
      List<Punishment> all = punishments(3 * size);
      answers.put("findHistory", a -> new HistoryEntry("Bob", UUID4, null, new Date()));
      // Only BAN entries are answered. The session returns the newest a[3] entries oldest first,
      // and the command has to turn them back to newest first.
      answers.put("listPunishments", a -> a[1] == PunishmentType.BAN ? oldestFirst(all.subList(0, (int) a[3])) : List.of());
      HistoryCommand history = new HistoryCommand(plugin);
      String[] args = {"Bob", "-s", "0", "2"};
      // For these arguments the command needs the newest two pages' worth of entries.
      int rows = history.tabComplete(plugin, args, List.of(), 0);
      assertEquals(2 * size, rows);

      history.collectTargets(session(), all, null, args, null, 0);
      // Element 2 of a recorded format call is its second argument. The entries shown are the
      // second page, positions size to 2·size − 1 of the newest-first list.
      assertEquals(all.subList(size, 2 * size), calls("format").stream().map(call -> call[2]).toList());
      assertEquals(1, calls("findHistory").size());

      calls.clear();
      // The row count found above is passed in, and it reappears as listPunishments' fourth
      // argument.
      new HistoryScopeQuery(history, "Bob", plugin.getConsoleSender(), args, rows).execute(session());
      assertEquals(rows, calls("listPunishments").get(0)[4]);
      List<Object[]> lines = calls("format");
      // The first line formatted is the player's header record; the page's entries follow it.
      assertInstanceOf(HistoryEntry.class, lines.get(0)[2]);
      assertEquals(all.subList(size, 2 * size), lines.subList(1, lines.size()).stream().map(call -> call[2]).toList());
   }
}
