/*
 * Starts one Velocity plugin for the whole class. Shared static lists record the thread name of
 * each console message and the first line of each logged error, and a per-test PlayerProvider
 * records every name resolved. Commands come from CommandFactory and run synchronously through
 * CommandTask, so a test can count messages and errors right after the call. The broadcast test
 * polls instead, because its message arrives on another thread. The lists are cleared before each
 * test, and the previous provider is restored after it.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.ProxyServer;
import host.VelocityLogger;
import net.kyori.adventure.text.Component;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import welsara.api.PlayerProvider;

// Each command the program makes (CommandFactory), run as the router runs a found command: the router hands a
// CommandTask (sender, arguments with blanks dropped, command, label) to the pool, which runs it; here it is run on
// the test thread so that anything escaping the runner fails the test. Started Velocity plug-in on the stand-in proxy
// (as CommandTest); the migrator has no connection, so a session is the NoOpSession and the admin command's checks
// end on the database's error path. The routing itself, the punish command, the paged list and the history command
// are tested in CommandTest and PunishArgumentsTest.
class CommandRunTest {
   /**
    * Static because the plugin, built once in start(), keeps its data file in this folder for the
    * whole class.
    */
   @TempDir
   static Path dir;
   static ProxyServer proxy;
   static VelocityPlugin plugin;
   // Threads of the messages the console is sent; errors the plug-in logs (with the first line of each).
   static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
   static final List<String> errors = Collections.synchronizedList(new ArrayList<>());
   /**
    * Per instance, so each test starts empty; filled by the provider that recordNames installs.
    */
   final List<String> resolved = Collections.synchronizedList(new ArrayList<>());
   PlayerProvider before;

   @BeforeAll
   static void start() throws Exception {
      proxy = new ProxyServer();
      // Only ERROR calls are kept, as the message's first line plus the throwable's text ("null"
      // when none), so entries stay short and comparable.
      VelocityLogger logger = new VelocityLogger("trun") {
         @Override
         protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] arguments, Throwable thrown) {
            if (level == Level.ERROR) {
               errors.add(String.valueOf(message).split("\n")[0] + " " + thrown);
            }
         }
      };
      plugin = new VelocityPlugin(proxy, logger, Files.writeString(dir.resolve("data"), "{}\n"));
      plugin.initialize();
      // The output is set after initialize(), so nothing sent during start-up is recorded; every
      // recorded message must go to the console source.
      proxy.setOutput(new ProxyServer.Output() {
         @Override
         public void message(CommandSource to, Component message) {
            assertSame(proxy.getConsoleCommandSource(), to);
            messages.add(Thread.currentThread().getName());
         }
      });
   }

   @AfterAll
   static void stop() {
      plugin.shutdown();
   }

   @BeforeEach
   void recordNames() {
      messages.clear();
      errors.clear();
      // Saved so restore() can put the global provider back, because other tests read the same
      // static.
      before = PlayerProvider.get();
      PlayerProvider.set(new PlayerProvider() {
         @Override
         public String provide(String name) {
            resolved.add(name);
            return name;
         }
      });
   }

   @AfterEach
   void restore() {
      PlayerProvider.set(before);
   }

   static void run(CommandInfo command, String... args) {
      // Calls run() directly instead of handing the task to a pool, so it finishes before the
      // assertions and any exception it throws fails the test; the label is empty.
      new CommandTask(plugin.getConsoleSender(), args, (AbstractCommand) command, "").run();
   }

   static <T> T command(Class<T> type) {
      // Builds a fresh set of commands on each call and returns the first of the type; if none
      // matches, the test fails with the type as its message.
      for (CommandInfo command : CommandFactory.create(plugin)) {
         if (type.isInstance(command)) {
            return type.cast(command);
         }
      }
      throw new AssertionError(type);
   }

   // Every command whose body reads a target and asks the database: its body runs (a name target is resolved through
   // the name provider, once, as given), the session answers or the body stops with a message, and the console is
   // told exactly once; nothing is logged as an error and nothing escapes the runner.
   @Test
   void databaseCommandsRunTheirBodyToOneAnswer() {
      // covered lists the commands checked elsewhere or whose body ends differently, and these are
      // skipped; resolving lists those that must ask the provider for "Bob" exactly once.
      List<Class<?>> covered = List.of(PunishCommand.class, HistoryCommand.class, BanHistoryCommand.class, WelsaRaCommand.class, BroadcastCommand.class);
      List<Class<?>> resolving = List.of(BanLookupCommand.class, BanInfoCommand.class, CheckCommand.class, NameHistoryCommand.class,
            HistoryListCommand.class, ClearHistoryCommand.class, PlayerInfoCommand.class);
      int ran = 0;
      for (CommandInfo command : CommandFactory.create(plugin)) {
         if (covered.contains(command.getClass())) {
            continue;
         }
         String name = command.getClass().getSimpleName();
         // Every command gets the same pair: "Bob" as the target and "2" as a second argument.
         run(command, "Bob", "2");
         assertEquals(1, messages.size(), name);
         assertEquals(List.of(), errors, name);
         if (resolving.contains(command.getClass())) {
            assertEquals(List.of("Bob"), resolved, name);
         }
         messages.clear();
         resolved.clear();
         ran++;
      }
      // the list pages (BanListCommand, MuteListCommand), the seven above, mute status, player history, online list
      assertEquals(12, ran);
   }

   // The broadcast command makes the joined arguments the new announcement, which the pool then shows to the players
   // of the scope and, as asked by the command, to the console.
   @Test
   void broadcastCommandAnnouncesTheJoinedArguments() throws InterruptedException {
      BroadcastCommand broadcast = command(BroadcastCommand.class);
      // The arguments are joined without a separator, so the announcement is "Bob2" in its
      // formatted form.
      run(broadcast, "Bob", "2");
      AnnouncementTask task = broadcast.getBroadcaster().lastAnnouncement;
      assertEquals(Message.format("Bob2"), String.valueOf(task.getMessage()));
      // Waits up to 250 × 20 ms = 5 s for the pool to deliver the console message, stopping as
      // soon as one arrives.
      for (int i = 0; i < 250 && messages.isEmpty(); i++) {
         Thread.sleep(20);
      }
      assertEquals(1, messages.size());
      // The message must come from a pool thread, not from the thread running the test.
      assertNotEquals(Thread.currentThread().getName(), messages.get(0));
      assertEquals(List.of(), errors);
   }

   // The admin command: every sub-command word is hidden (""), and the router drops blank arguments, so a word given
   // reaches only the last branch. It checks the database first: with no connection that check fails (logged once as
   // an IOException) and the console is shown the status instead.
   @Test
   void adminCommandEndsOnTheDatabaseErrorPath() {
      run(command(WelsaRaCommand.class), "x");
      // errors::toString builds the failure message only when the assertion fails.
      assertEquals(1, errors.size(), errors::toString);
      assertTrue(errors.get(0).contains(java.io.IOException.class.getName()), errors::toString);
      assertFalse(messages.isEmpty());
      // No name was resolved, so the body never reached a target lookup.
      assertEquals(List.of(), resolved);

      // Its history query runs on the pool, whose threads have no command sender (as this one): the query's
      // permission check asks the command's sender.
      QueryTask2 query = new QueryTask2(command(WelsaRaCommand.class), plugin, plugin.getService(DatabaseMigrator.class),
            plugin.getConsoleSender(), new String[]{"x", "y"});
      // The call must complete without an exception even though this thread has no sender of its
      // own.
      assertDoesNotThrow(() -> PunishmentHelper.requireAnyMatch(query, new String[]{"p"}));
   }

   // The lookup of a player by name asks for the ban of the UUID and of the address of the player's record.
   @Test
   void lookupByNameAsksForTheBanOfTheUuidAndAddress() {
      // Version-4 UUID text, returned as the record's UUID so that the lookup's query arguments
      // can be compared with it.
      String uuid = "22222222-2222-4222-a222-222222222222";
      List<Object> asked = new ArrayList<>();
      // A dynamic proxy answers every DatabaseSession call. findEntryWithSuffix records its first
      // two arguments, findHistory returns a record for Bob with this UUID and address, format
      // echoes its first argument, and anything else returns null.
      DatabaseSession db = (DatabaseSession) Proxy.newProxyInstance(DatabaseSession.class.getClassLoader(), new Class<?>[]{DatabaseSession.class}, (self, m, a) -> {
         if (m.getName().equals("findEntryWithSuffix")) {
            asked.addAll(Arrays.asList(a[0], a[1]));
         }
         return m.getName().equals("findHistory") ? new HistoryEntry("Bob", uuid, "10.0.0.9", new Date()) : m.getName().equals("format") ? a[0] : null;
      });
      // The action ends in ArgumentException here; the test only checks what was asked before
      // that.
      assertThrows(ArgumentException.class, () -> new PlayerLookupAction(command(BanLookupCommand.class), "Bob", null).execute(db));
      // Order matters: the UUID is asked before the address.
      assertEquals(List.of(uuid, "10.0.0.9"), asked);
   }
}
