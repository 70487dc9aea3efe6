/*
 * Starts the Velocity plug-in class once over a data folder in a JUnit temp dir and records its
 * log lines and console messages in shared lists. The tests then drive the import paths against
 * that one plug-in: the admin import task, importer discovery by reflection, the ban-list file
 * importer, the record import used by LegacyImportTask, and the legacy storage move. Database
 * sessions are dynamic proxies that only record calls, so the tests check which session methods
 * ran and with which arguments. startPlugin must run before any test, because every test reads the
 * shared plugin, config and migrator; clear resets the recorded output before each test.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.velocitypowered.api.proxy.ProxyServer;
import host.VelocityLogger;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Marker;
import org.slf4j.event.Level;

// Imports and the legacy storage move, on the Velocity start class over the stand-in proxy (data folder in a temp dir).
class ImportTest {
   /**
    * The simple names instantiateAll must find, both from the class folder and from the built jar;
    * the size check in the test also rules out duplicates, which a set would hide.
    */
   static final Set<String> IMPORTERS = Set.of("BanHistoryLoader", "BanTableLoader", "FileBanImporter", "IpBanTableLoader",
         "LegacyImportTask", "LoadBansTask", "SqlHistoryImporter");
   /**
    * A dashed UUID used as the player id; its dash-free form serves as an operator id in
    * rowWithoutUuidBecomesIpBan.
    */
   static final String UUID = "069a79f4-44e9-4726-a5be-fca90e38aaf5";

   /**
    * Static, so JUnit makes one temp dir for the whole class; the data folder, settings file,
    * ban-list files, built jar and old.db all go under it.
    */
   @TempDir
   static Path dir;
   /**
    * Set once in startPlugin and shut down in stopPlugin; the tests share this plug-in and its
    * state.
    */
   static VelocityPlugin plugin;
   static Config config;
   static DatabaseMigrator migrator;
   /**
    * Wrapped so that adds from other threads are serialized; count copies it before streaming, so
    * a concurrent add cannot break the iteration.
    */
   static final List<String> log = Collections.synchronizedList(new ArrayList<>());
   /**
    * Gets every Component the proxy sends to any command source, through the output hook that
    * start installs.
    */
   static final List<Object> console = Collections.synchronizedList(new ArrayList<>());

   // The plug-in's logger: keeps "LEVEL message".
   static final class RecordingLogger extends VelocityLogger {
      final List<String> records;

      RecordingLogger(List<String> records) {
         super("test");
         this.records = records;
      }

      @Override
      protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] args, Throwable t) {
         // Keeps the raw message pattern: placeholders stay unfilled and args and t are dropped,
         // so tests match on the level name and template, e.g. a record starting with "WARN {".
         this.records.add(level + " " + message);
      }
   }

   // A session that keeps the calls made on it; findEntryByKey answers `existing`.
   interface Session extends DatabaseSession {
   }

   /**
    * Each call on the returned session is appended as {method name, args} in call order;
    * findEntryByKey returns existing and every other method returns null, so an insert is recorded
    * but stores nothing.
    */
   static DatabaseSession session(List<Object[]> calls, Punishment existing) {
      return (DatabaseSession) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[]{Session.class}, (p, m, a) -> {
         calls.add(new Object[]{m.getName(), a});
         return m.getName().equals("findEntryByKey") ? existing : null;
      });
   }

   /**
    * Builds a fresh proxy whose messages go to output, creates the data folder (createDirectories
    * returns the path, so it is passed straight in) and runs initialize; the caller must shut it
    * down.
    */
   static VelocityPlugin start(Path data, List<String> records, List<Object> output) throws Exception {
      ProxyServer proxy = new ProxyServer();
      proxy.setOutput(new ProxyServer.Output() {
         @Override
         public void message(com.velocitypowered.api.command.CommandSource to, net.kyori.adventure.text.Component text) {
            output.add(text);
         }
      });
      VelocityPlugin started = new VelocityPlugin(proxy, new RecordingLogger(records), Files.createDirectories(data));
      started.initialize();
      return started;
   }

   @BeforeAll
   static void startPlugin() throws Exception {
      plugin = start(dir.resolve("data"), log, console);
      // The default settings file has a hidden name, so the settings are read from a file of ours (every key is hidden:
      // each setting takes its default); the broadcaster, which failed to start without settings, starts again.
      Path settings = Files.writeString(dir.resolve("settings.yml"), "a: 1\n");
      config = new Config(plugin, plugin.loadFile(settings.toFile()));
      plugin.getService(PunishmentBroadcaster.class).start();
      // The paused flag of this one migrator is shared by the tests, so a test that changes it
      // must restore it.
      migrator = plugin.getService(DatabaseMigrator.class);
   }

   @AfterAll
   static void stopPlugin() {
      plugin.shutdown();
   }

   @BeforeEach
   void clear() {
      // Drops records left by start-up and by earlier tests, so count and console.size see only
      // the current test.
      log.clear();
      console.clear();
   }

   /**
    * Counts records that start with prefix; "ERROR" matches every error line, because records are
    * "LEVEL message".
    */
   static long count(String prefix) {
      return List.copyOf(log).stream().filter(r -> r.startsWith(prefix)).count();
   }

   // The admin import with the database down: the sender is told there is no connection, no importer runs, nothing
   // fails, and the list of running importers is emptied.
   @Test
   void importWithoutDatabaseTellsSenderAndClearsRunningList() {
      WelsaRaCommand queue = new WelsaRaCommand(plugin);
      // Puts a name in the running list, so the test can see the list emptied afterwards.
      queue.track("earlier");
      // Runs on the test thread, so its message and log records are in place when the asserts read
      // them.
      new ConnectionTask(queue, config, migrator, plugin.getConsoleSender(), plugin, plugin.getService(DebugLogger.class)).run();
      assertEquals(1, console.size());
      assertEquals(0, count("ERROR"));
      assertTrue(queue.registry.isEmpty());
   }

   // instantiateAll finds every concrete importer beside Importer, built with the plug-in: from the class folder
   // (tests) and from a jar (the shipped plug-in). Only the ban-list file importer runs without a connection.
   @Test
   void instantiateAllFindsImportersInClassFolderAndJar() throws Exception {
      // Each importer is built through a constructor taking WelsaRaPlugin, with the plug-in as its
      // only argument.
      List<Importer> found = new Reflection(plugin).instantiateAll(Importer.class, new Class<?>[]{WelsaRaPlugin.class}, new Object[]{plugin});
      assertEquals(IMPORTERS, found.stream().map(t -> t.getClass().getSimpleName()).collect(Collectors.toSet()));
      assertEquals(IMPORTERS.size(), found.size());
      found.forEach(t -> assertSame(plugin, t.getPlugin()));
      assertEquals(List.of(FileBanImporter.class), found.stream().filter(t -> !t.requiresConnection()).map(Object::getClass).toList());

      // The folder the main classes were loaded from; its welsara subtree is copied into a jar,
      // and entry names keep the package path.
      Path classes = Path.of(Reflection.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      File jar = dir.resolve("plugin.jar").toFile();
      try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()));
           Stream<Path> files = Files.walk(classes.resolve("welsara")).filter(Files::isRegularFile)) {
         for (Path file : (Iterable<Path>) files::iterator) {
            // Jar entry names use '/' whatever the file separator is, e.g. welsara/Importer.class.
            out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
            out.write(Files.readAllBytes(file));
         }
      }
      // The plug-in's own classes come from the jar, everything else from the test class path.
      try (URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader()) {
         @Override
         protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Child-first for the plug-in package only: welsara classes are defined from the jar
            // by this loader, and everything else is delegated to the parent, so API and JUnit
            // types stay shared.
            if (!name.startsWith("welsara.")) {
               return super.loadClass(name, resolve);
            }
            // Takes the same per-name lock the JDK loader uses, so two threads cannot define one
            // class twice; findLoadedClass returns a class this loader has already defined.
            synchronized (getClassLoadingLock(name)) {
               Class<?> c = findLoadedClass(name);
               return c != null ? c : findClass(name);
            }
         }
      }) {
         Class<?> pluginType = loader.loadClass("welsara.WelsaRaPlugin");
         Class<?> base = loader.loadClass("welsara.Importer");
         // Every type here is the jar's own copy, so the test can reach it only by reflection; the
         // first public constructor is called with null for all three parameters, and the jar
         // plug-in is never initialized.
         Constructor<?> main = loader.loadClass("welsara.VelocityPlugin").getConstructors()[0];
         main.setAccessible(true);
         Object jarPlugin = main.newInstance(null, null, null);
         Constructor<?> reflection = loader.loadClass("welsara.Reflection").getDeclaredConstructor(pluginType);
         reflection.setAccessible(true);
         Object helper = reflection.newInstance(jarPlugin);
         Method all = helper.getClass().getMethod("instantiateAll", Class.class, Class[].class, Object[].class);
         all.setAccessible(true);
         // base and pluginType are jar-loaded, so discovery and construction run wholly in the
         // jar's copies.
         List<?> fromJar = (List<?>) all.invoke(helper, base, new Class<?>[]{pluginType}, new Object[]{jarPlugin});
         assertEquals(IMPORTERS, fromJar.stream().map(t -> t.getClass().getSimpleName()).collect(Collectors.toSet()));
         // The defining loader is the child loader, which proves the importers came from the jar
         // and not from the test class path.
         fromJar.forEach(t -> assertSame(loader, t.getClass().getClassLoader()));
      }
   }

   /**
    * Returns a FileBanImporter for the shared plug-in whose private file field is set by
    * reflection to banList.
    */
   static FileBanImporter importerOf(Path banList) throws Exception {
      FileBanImporter importer = new FileBanImporter(plugin);
      // The ban-list file name is hidden: the importer is pointed at ours.
      Field file = FileBanImporter.class.getDeclaredField("file");
      file.setAccessible(true);
      file.set(importer, banList.toFile());
      return importer;
   }

   // Each entry of the server's ban list that cannot be read (here: every one, as the date pattern is hidden) is logged
   // as its JSON and reported, and the import goes on with the next entry; nothing is added.
   @Test
   void banListEntryThatFailsIsLoggedAndSkipped() throws Exception {
      String first = "{\"name\":\"Steve\",\"uuid\":\"" + UUID + "\",\"created\":\"2020-01-01 00:00:00 +0000\",\"source\":\"Admin\",\"expires\":\"forever\",\"reason\":\"Grief\"}";
      String second = "{\"name\":\"Alex\"}";
      // Two entries in one JSON array, a full one and one with only a name; the line break between
      // them is ordinary JSON whitespace.
      Path banList = Files.writeString(dir.resolve("banned-players.json"), "[" + first + ",\n" + second + "]");
      List<Object[]> calls = new ArrayList<>();
      FileBanImporter importer = importerOf(banList);
      // The session reports no existing entry, so any lookup or insert would show up in calls.
      importer.importData("", null, session(calls, null), false);
      // A record "WARN {json}" is parsed after its 5-character "WARN " prefix, so the comparison
      // is by JSON value and not by key order.
      List<Object> logged = List.copyOf(log).stream().filter(r -> r.startsWith("WARN {"))
            .map(r -> JSONValue.parse(r.substring(5))).toList();
      assertEquals(List.of(JSONValue.parse(first), JSONValue.parse(second)), logged);
      // One error report per failed entry: two entries give two errors.
      assertEquals(2, count("ERROR"));
      assertTrue(calls.isEmpty());
      assertEquals(0, importer.getCounter().get());
      assertFalse(importer.isSuccessful());
   }

   // A ban list that is missing, not JSON or not a JSON array fails the import (ConnectionTask reports it).
   @Test
   void banListThatIsNoJsonArrayFailsImport() throws Exception {
      List<Object[]> calls = new ArrayList<>();
      DatabaseSession db = session(calls, null);
      // The file field is left unchanged, so the file read does not exist and the import throws
      // FileNotFoundException.
      assertThrows(FileNotFoundException.class, () -> new FileBanImporter(plugin).importData("", null, db, false));
      Path object = Files.writeString(dir.resolve("object.json"), "{\"name\":\"Steve\"}");
      // A JSON object parses, but the importer casts it to an array, which throws
      // ClassCastException.
      assertThrows(ClassCastException.class, () -> importerOf(object).importData("", null, db, false));
      Path text = Files.writeString(dir.resolve("text.json"), "not json");
      // json-simple parses unreadable text to null, which the importer then dereferences.
      assertThrows(NullPointerException.class, () -> importerOf(text).importData("", null, db, false));
      // All three inputs fail before any session call.
      assertTrue(calls.isEmpty());
   }

   // A row of the other plug-in's ban table (LegacyImportTask's row pass, defaults mask 1984) becomes an active ban of
   // that player, counted as a ban; a player who already has an active ban is not added again.
   @Test
   void tableRowBecomesActiveBanUnlessPlayerIsBanned() throws Exception {
      Importer task = new LegacyImportTask(plugin);
      List<Object[]> calls = new ArrayList<>();
      // importRecord is static and updates the counters of the importer it is given; with no
      // existing ban, it looks up first and then inserts.
      Importer.importRecord(task, session(calls, null), UUID, "10.0.0.7", 1000L, 5000L, "Grief", null, null, null, null, null, 1984, null);
      assertEquals(List.of("findEntryByKey", "insert"), calls.stream().map(c -> c[0]).toList());
      // The lookup arguments are checked exactly as passed: the uuid, null, BAN and two false
      // flags.
      assertArrayEquals(new Object[]{UUID, null, PunishmentType.BAN, false, false}, (Object[]) calls.get(0)[1]);
      // The first argument of insert is the built Punishment.
      Punishment ban = (Punishment) ((Object[]) calls.get(1)[1])[0];
      assertEquals(PunishmentType.BAN, ban.getType());
      assertEquals(UUID, ban.getUuid());
      assertEquals("10.0.0.7", ban.getIp());
      assertEquals("Grief", ban.getReason().toString());
      assertEquals(1000L, ban.getStart());
      assertEquals(5000L, ban.getDateEnd());
      assertFalse(ban.isIpban());
      assertTrue(ban.isEnforced());
      assertNull(ban.getOrigin());
      // Counted once as a player ban; the IP-ban counter stays at 0.
      assertEquals(1, task.getCounter().get());
      assertEquals(0, task.getIpBanCount().get());

      calls.clear();
      // The session now returns the ban as existing, so only the lookup runs: no insert, the
      // counter stays at 1, and one WARN record is written.
      Importer.importRecord(task, session(calls, ban), UUID, "10.0.0.7", 1000L, 5000L, "Again", null, null, null, null, null, 1984, null);
      assertEquals(List.of("findEntryByKey"), calls.stream().map(c -> c[0]).toList());
      assertEquals(1, task.getCounter().get());
      assertEquals(1, count("WARN"));
   }

   // A row without uuid (LegacyImportTask's IP pass, mask 1728 keeps the operator name) is an IP ban, always added and
   // counted apart; an operator id without dashes gives the operator's uuid; a row without reason gets an empty one.
   @Test
   void rowWithoutUuidBecomesIpBan() throws Exception {
      Importer task = new LegacyImportTask(plugin);
      List<Object[]> calls = new ArrayList<>();
      // The same id without dashes; getOrigin must give back the dashed form and getBannedByName
      // the raw one.
      String operator = UUID.replace("-", "");
      Importer.importRecord(task, session(calls, null), null, "10.0.0.8", 2000L, 0L, null, null, null, operator, null, null, 1728, null);
      // Without a uuid there is no lookup, so the IP ban is inserted directly; an end of 0L makes
      // it permanent.
      assertEquals(List.of("insert"), calls.stream().map(c -> c[0]).toList());
      Punishment ban = (Punishment) ((Object[]) calls.get(0)[1])[0];
      assertNull(ban.getUuid());
      assertEquals("10.0.0.8", ban.getIp());
      assertEquals("", ban.getReason().toString());
      assertTrue(ban.isIpban());
      assertTrue(ban.isPermanent());
      assertEquals(UUID, ban.getOrigin());
      assertEquals(operator, ban.getBannedByName());
      // The player-ban counter is untouched, and the IP-ban counter counts this row.
      assertEquals(0, task.getCounter().get());
      assertEquals(1, task.getIpBanCount().get());
      assertTrue(task.isSuccessful());
   }

   // The legacy storage move at start-up: the hidden storage address falls back to the data folder, which exists, so
   // the move runs; the old storage gives no connection, so nothing is copied and it keeps its name. A migrator that is
   // already running does not move anything.
   @Test
   void legacyStorageThatCannotBeOpenedIsLeftInPlace() throws Exception {
      File data = plugin.getDataFolder();
      // The shared migrator starts paused; in that state tryImport returns true and the data
      // folder is kept.
      assertTrue(migrator.isPaused());
      assertTrue(new FileImportHandler(null).tryImport(migrator, config.getDriver(), config));
      assertTrue(data.isDirectory());

      File old = Files.writeString(dir.resolve("old.db"), "x").toFile();
      List<Object[]> calls = new ArrayList<>();
      // A fresh migrator is the target; the one-byte old.db is no database, so migrate gets no
      // connection and makes no session call.
      new DatabaseBackupTask(migrator, new DatabaseMigrator(plugin), old).migrate(session(calls, null));
      assertTrue(calls.isEmpty());
      assertTrue(old.isFile());

      // Unpaused, tryImport returns false; finally sets the flag back, because the other tests
      // share this migrator.
      migrator.setPaused(false);
      try {
         assertFalse(new FileImportHandler(null).tryImport(migrator, config.getDriver(), config));
      } finally {
         migrator.setPaused(true);
      }
   }
}
