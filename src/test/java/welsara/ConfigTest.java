/*
 * Exercises the configuration layer end to end: YAML files loaded through the Bukkit and Velocity
 * start classes, the proxies' Storage back end, message placeholders, duration text, and the
 * settings module started the way the core starts it. Bukkit tests run inside BukkitHost, which
 * loads the plug-in on a server from the class path's plugin.yml and captures the plug-in's log.
 * Message texts are changed only through Texts, whose close puts the originals back so later tests
 * see them. assertReadsSource and assertEdits are shared by both configuration kinds, so the same
 * reads and writes must hold on each.
 */
package welsara;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;

import static org.junit.jupiter.api.Assertions.*;

// One test per job of the configuration area, each through the code the program runs for it.
class ConfigTest {
   /**
    * Covers each typed reader. big holds 9000000000, which is above the int maximum of 2147483647,
    * so only getLong can read it. items is a flow list, and group nests two sections for
    * dotted-path reads.
    */
   static final String SOURCE = "text: alpha\ncount: 12\nbig: 9000000000\nratio: 0.5\nflag: true\nitems: [a, b]\n"
         + "group: {inner: {value: x}}\n";

   /**
    * JUnit makes a fresh folder for each test, so files written by one test never reach another.
    */
   @TempDir
   Path dir;

   @Test
   void bukkitConfigurationIsReadAndWrittenBack() throws Exception {
      // The host is closed at the end, so its server is shut down even when an assertion fails.
      try (BukkitHost host = new BukkitHost(this.dir.toFile())) {
         File file = this.write("main.yml", SOURCE);
         AbstractConfiguration conf = host.plugin.loadFile(file);
         // loadFile picks the configuration class by platform, so on the Bukkit host it must
         // return the Bukkit kind.
         assertInstanceOf(BukkitConfiguration.class, conf);
         assertReadsSource(conf);
         // On Bukkit, deep key listing includes the full dotted paths of nested values, not only
         // the top-level keys.
         assertTrue(conf.getKeys(true).contains("group.inner.value"));
         assertEdits(conf);

         // save and reload report failure through getError rather than by throwing, and null means
         // success. The file text differs afterwards because assertEdits changed values and
         // removed text.
         assertNull(conf.save().getError());
         assertNotEquals(SOURCE, Files.readString(file.toPath()));
         assertNull(conf.reload().getError());
      }
   }

   @Test
   void proxyConfigurationIsReadAndWrittenBack() throws Exception {
      // Built directly with a recording logger; loadFile needs nothing beyond the constructor's
      // proxy, logger and folder.
      AbstractConfiguration conf = new VelocityPlugin(new com.velocitypowered.api.proxy.ProxyServer(), new Slf4jRecorder(), this.dir)
            .loadFile(this.write("main.yml", SOURCE));
      assertInstanceOf(VelocityConfiguration.class, conf);
      assertReadsSource(conf);
      // Unlike the Bukkit kind, deep key listing here yields only the seven top-level keys, in the
      // order they appear in SOURCE.
      assertEquals(List.of("text", "count", "big", "ratio", "flag", "items", "group"), new ArrayList<>(conf.getKeys(true)));
      assertEdits(conf);
      assertNull(conf.save().getError());
      // getFile names the file that was loaded, so the saved text is read back from the same
      // place.
      assertNotEquals(SOURCE, Files.readString(conf.getFile().toPath()));

      // The proxies' YAML back end writes nested sections as mappings and reads them back as sections.
      Storage yaml = Storage.forClass(YamlFormat.class);
      // SOURCE is parsed without a file. Setting a dotted path then creates the missing other
      // section under group.
      DataNode tree = yaml.fromString(SOURCE);
      tree.set("group.other.n", 4);
      StringWriter text = new StringWriter();
      yaml.write(tree, text);
      // The tree is written to a string and read back through a reader, so the check covers both
      // directions.
      DataNode back = yaml.read(new StringReader(text.toString()));
      assertEquals("x", back.getSection("group").getSection("inner").getString("value"));
      assertEquals(4, back.getInt("group.other.n", 0));
      assertEquals(List.of("a", "b"), back.getList("items"));
   }

   /**
    * Each default-taking getter returns its default only for an absent key: missing gives d and
    * true, while the present keys ignore the defaults 0 and 0L.
    */
   private static void assertReadsSource(ConfigNode conf) {
      assertEquals("alpha", conf.getString("text"));
      assertEquals("d", conf.getString("missing", "d"));
      assertEquals(12, conf.getInt("count", 0));
      assertEquals(9000000000L, conf.getLong("big", 0L));
      assertEquals(0.5D, conf.getDouble("ratio"));
      assertTrue(conf.getBoolean("flag"));
      assertTrue(conf.getBoolean("missing", true));
      assertEquals(List.of("a", "b"), conf.getList("items"));
      // contains and isSet both report true for a present key, and contains reports false for an
      // absent one.
      assertTrue(conf.contains("text") && conf.isSet("count") && !conf.contains("missing"));
      assertEquals("x", conf.getSection("group").getSection("inner").getString("value"));
      // A dotted path given to getSection reaches the same nested section as two chained calls.
      assertEquals("x", conf.getSection("group.inner").getString("value"));
      // An absent section comes back as null, not as an empty section.
      assertNull(conf.getSection("missing"));
   }

   /**
    * Runs after assertReadsSource, so it may change the tree. It overwrites a nested value,
    * creates a new section through a dotted path, and removes a key by setting it to null.
    */
   private static void assertEdits(ConfigNode conf) {
      conf.set("group.inner.value", "y");
      conf.set("added.deep", 3);
      conf.set("text", null);
      assertEquals("y", conf.getString("group.inner.value"));
      assertEquals(3, conf.getSection("added").getInt("deep", 0));
      assertFalse(conf.contains("text"));
      // A section's set takes a path relative to that section, so inner.n under group lands at
      // group.inner.n of the root.
      conf.getSection("group").set("inner.n", 2);
      assertEquals(2, conf.getInt("group.inner.n", 0));
   }

   @Test
   void placeholdersAreFilledIntoMessages() throws Exception {
      // Texts restores both messages at close. HISTORY_HEADER uses $n twice to show that
      // replaceVariable replaces every occurrence.
      try (Texts t = new Texts().set(Message.HISTORY_HEADER, "$who: $n of $n").set(Message.ACTOR_FALLBACK, "nobody")) {
         // replace fills who first, giving Ann: $n of $n; replaceVariable then puts 3 into both
         // $n, giving Ann: 3 of 3.
         String line = PlaceholderFormatter.replaceVariable(Message.HISTORY_HEADER.replace("who", "Ann"), "n", 3);
         assertEquals("Ann: 3 of 3", line);
         // TextReplacer takes a Message as the replacement and inserts its current text, here
         // nobody.
         assertEquals("by nobody", TextReplacer.replace("by <a>", "<a>", Message.ACTOR_FALLBACK));
         // The array alternates variable names and values: who becomes Ann, n becomes x and m
         // becomes y.
         assertEquals("Ann: x of y", TextHelpers.replaceAll("$who: $n of $m", new CharSequence[]{"who", "Ann", "n", "x", "m", "y"}));
      }
   }

   @Test
   void durationsAreReadAndWritten() throws Exception {
      // Sets the unit words, so formatted text uses d, h and m as checked below.
      try (Texts t = Texts.units()) {
         // One day is 86400000 ms, 2 hours are 7200000 and 30 minutes are 1800000, which totals
         // 95400000 ms.
         long millis = 86400000L + 2 * 3600000L + 30 * 60000L;
         // parse returns a double and falls back to -1.0 only for unreadable text.
         assertEquals((double) millis, DurationUnit.DEFAULT.parse("1d 2h 30m", -1.0D));
         assertEquals("1d 2h 30m", TimeFormatter.format(DurationUnit.DEFAULT, millis, false));
         // With the flag set and the defaulted entry point, the same value still gives the same
         // text.
         assertEquals("1d 2h 30m", TimeFormatter.format$default(DurationUnit.DEFAULT, millis, true, 2, null));
         // 400 days and 7 seconds make 34560007000 ms, which reaches units above days. Whatever
         // units format chooses, parsing its text must give back the exact millis.
         long odd = 400L * 86400000L + 7000L;
         assertEquals((double) odd, DurationUnit.DEFAULT.parse(TimeFormatter.format(DurationUnit.DEFAULT, odd, false), -1.0D));
      }
   }

   // With the hidden file names the main configuration is the data folder itself: it holds no tree, Config fails and
   // the module keeps the failure for the status command; the messages and the scopes are read all the same.
   @Test
   void settingsModuleKeepsTheStartupErrorOfAnEmptyDataFolder() throws Exception {
      try (BukkitHost host = new BukkitHost(this.dir.toFile())) {
         // The module is started against the main configuration the plug-in would load by default.
         DebugLogger logger = host.startSettings(host.plugin.getDefaultConfig());
         Throwable error = logger.getStartupError();
         assertNotNull(error);
         // The failure is kept as a Throwable, its message is exposed for the status command, and
         // its toString appears in the captured log.
         assertEquals(error.getMessage(), logger.getErrorMessage());
         assertTrue(host.logged(error.toString()));
         Config config = logger.getConfig();
         LanguageLoader messages = logger.getLanguageLoader();
         // The messages file and the scopes file still resolve inside the data folder even though
         // the main configuration failed.
         assertTrue(messages.getConfig().getFile().toPath().startsWith(this.dir));
         assertTrue(logger.getScopes().getFile().getFile().toPath().startsWith(this.dir));

         // A second start keeps the same Config and LanguageLoader instances instead of building
         // new ones.
         logger.start();
         assertSame(config, logger.getConfig());
         assertSame(messages, logger.getLanguageLoader());
         // startReload clears both the kept error and its message.
         logger.startReload();
         assertNull(logger.getStartupError());
         assertNull(logger.getErrorMessage());
      }
   }

   // A readable main configuration: Config is built and the punishment-id codec of that configuration round-trips.
   @Test
   void settingsModuleLoadsAReadableConfigurationAndItsIdCodec() throws Exception {
      try (BukkitHost host = new BukkitHost(this.dir.toFile())) {
         AbstractConfiguration main = host.plugin.loadFile(this.write("main.yml", SOURCE));
         DebugLogger logger = host.startSettings(main);
         assertNull(logger.getStartupError());
         // The Config wraps exactly the configuration object handed in, not another one.
         assertSame(main, logger.getConfig().getConfigFile());

         PunishmentIdCodec codec = logger.getDurationParser().get();
         // The edge values 0, 1, a mid value and Long.MAX_VALUE must survive format followed by
         // parse. A second get must format the same id to the same text.
         for (long id : new long[]{0L, 1L, 123456789L, Long.MAX_VALUE}) {
            assertEquals(id, codec.parse(codec.format(id)));
            assertEquals(codec.format(id), logger.getDurationParser().get().format(id));
         }
         // Text that is not an id parses to -1 rather than throwing.
         assertEquals(-1L, codec.parse("not an id"));
      }
   }

   /**
    * Writes the text to a file of that name in the temp folder and returns it as a File.
    */
   private File write(String name, String text) throws Exception {
      return Files.writeString(this.dir.resolve(name), text).toFile();
   }

   // The Bukkit start class on the stubs' server, data folder in a temp dir; its log records are kept.
   static final class BukkitHost implements AutoCloseable {
      final Server server = new Server(true);
      final BukkitPlugin plugin;
      /**
       * A copy-on-write list, so records can be added while the test reads the list.
       */
      final List<LogRecord> records = new CopyOnWriteArrayList<>();

      BukkitHost(File dataFolder) throws Exception {
         PluginDescriptionFile description;
         // The description comes from the plugin.yml on the test class path.
         try (InputStream in = ConfigTest.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
         }
         // Loading runs on the server's main thread through callOnMainThread, whose result is the
         // loaded plug-in cast to the start class.
         this.plugin = (BukkitPlugin) this.server.callOnMainThread(() -> this.server.getPluginManager().loadPlugin(description, dataFolder));
         // Parent handlers are turned off, so records reach only the handler below and its list.
         this.plugin.getLogger().setUseParentHandlers(false);
         this.plugin.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
               BukkitHost.this.records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
         });
         // Platform.INSTANCE is told the current plug-in, so code that reaches the plug-in through
         // it finds this one.
         Platform.INSTANCE.setPlugin(this.plugin);
      }

      // The settings module as the core starts it (PluginCore.start): main configuration first, then the module,
      // enabled by the start class. The core's full start stops earlier, at another module's start (see report).
      DebugLogger startSettings(AbstractConfiguration main) throws ReflectiveOperationException {
         // The core sits in the start class's private core field. Its configuration and its module
         // list are both set before enableModule, so the module starts against the given
         // configuration as the only module.
         Field field = BukkitPlugin.class.getDeclaredField("core");
         field.setAccessible(true);
         PluginCore core = (PluginCore) field.get(this.plugin);
         DebugLogger logger = new DebugLogger(this.plugin);
         core.configuration = main;
         core.modules = new PluginModule[]{logger};
         // enableModule returns true even when the module keeps a startup error, as the
         // empty-data-folder test shows.
         assertTrue(this.plugin.enableModule(logger));
         return logger;
      }

      boolean logged(String text) {
         // Matches a substring of each record's raw message, so text filled in from record
         // parameters is not searched.
         return this.records.stream().anyMatch(r -> r.getMessage().contains(text));
      }

      @Override
      public void close() {
         // Shuts down the server built for this host.
         this.server.shutdown();
      }
   }

   // A Velocity plug-in logger that keeps what it is given.
   static final class Slf4jRecorder extends LegacyAbstractLogger {
      /**
       * Each entry is the level name, a space and the unformatted message; arguments and errors
       * are dropped.
       */
      final List<String> lines = new CopyOnWriteArrayList<>();

      @Override
      protected String getFullyQualifiedCallerName() {
         return null;
      }

      @Override
      protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] args, Throwable error) {
         this.lines.add(level + " " + message);
      }

      /**
       * Every level reports enabled, so no call is filtered out before it reaches
       * handleNormalizedLoggingCall.
       */
      @Override
      public boolean isTraceEnabled() {
         return true;
      }

      @Override
      public boolean isDebugEnabled() {
         return true;
      }

      @Override
      public boolean isInfoEnabled() {
         return true;
      }

      @Override
      public boolean isWarnEnabled() {
         return true;
      }

      @Override
      public boolean isErrorEnabled() {
         return true;
      }
   }

   // Message texts set for a test (as a language file sets them) and put back afterwards.
   static final class Texts implements AutoCloseable {
      /**
       * The original text of each changed message, with one entry per message.
       */
      private final Map<Message, CharSequence> saved = new EnumMap<>(Message.class);

      Texts set(Message message, String text) {
         // putIfAbsent keeps the first original, so setting a message twice still restores the
         // pre-test text at close.
         this.saved.putIfAbsent(message, message.text);
         message.setText(text);
         return this;
      }

      // Unit words and the "%d%s" duration pattern.
      static Texts units() {
         // The pattern %d%s puts the number straight before the unit word, giving text such as 1d.
         return new Texts().set(Message.TIME_FORMAT, "%d%s").set(Message.YEARS, "y").set(Message.MONTHS, "mo")
               .set(Message.WEEKS, "w").set(Message.DAYS, "d").set(Message.HOURS, "h").set(Message.MINUTES, "m")
               .set(Message.SECONDS, "s");
      }

      @Override
      public void close() {
         // Puts every saved original back through setText.
         this.saved.forEach(Message::setText);
      }
   }
}
