/*
 * Pins down lower-level rules that the configuration relies on. These cover type errors and
 * sections, unreadable YAML, defaults, placeholders, colour codes, durations, the punishment id
 * codec and debug levels. Most tests load YAML into a temp folder through a Velocity plugin's
 * loadFile or through ConfigTest's BukkitHost. The duration tests open the unit texts with
 * try-with-resources, so those texts exist only inside the block.
 */
package welsara;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.IllegalFormatException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.LazyKt;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

// The rules, branches and error paths the configuration jobs rest on.
class ConfigRulesTest {
   /**
    * A fresh folder for each test; the helpers write their YAML here.
    */
   @TempDir
   Path dir;

   private AbstractConfiguration proxyConfig(ConfigTest.Slf4jRecorder log, String text) throws Exception {
      File file = Files.writeString(this.dir.resolve("proxy.yml"), text).toFile();
      // Builds a Velocity plugin on the test's folder only to use its loadFile with the recording
      // logger.
      return new VelocityPlugin(new com.velocitypowered.api.proxy.ProxyServer(), log, this.dir).loadFile(file);
   }

   // DataNode's getters throw ClassCastException on another type; ProxyConfiguration and ProxySection report it.
   @Test
   void proxyTypeErrorsAreReported() throws Exception {
      ConfigTest.Slf4jRecorder log = new ConfigTest.Slf4jRecorder();
      // count is an integer, group holds a nested section, and empty is a key set to null.
      AbstractConfiguration conf = this.proxyConfig(log, "count: 12\ngroup: {inner: {value: x}}\nempty: ~\n");
      // Reading an integer as a string throws and logs one ERROR line.
      assertThrows(ClassCastException.class, () -> conf.getString("count", "d"));
      assertEquals(1, log.lines.size());
      assertTrue(log.lines.get(0).startsWith("ERROR"));

      // Asking for a section of a non-map value returns null and adds a WARN line naming the
      // value's type; inner.value is a String, so the third line names java.lang.String.
      assertNull(conf.getSection("count"));
      assertNull(conf.getSection("group").getSection("inner.value"));
      assertEquals(3, log.lines.size());
      assertTrue(log.lines.get(1).startsWith("WARN") && log.lines.get(1).contains("java.lang.Integer"));
      assertTrue(log.lines.get(2).contains("java.lang.String"));

      // A key set to nothing is set, but holds no value.
      assertTrue(conf.isSet("empty"));
      assertFalse(conf.contains("empty"));
      assertEquals("d", conf.getString("empty", "d"));
   }

   // Text that is no YAML mapping: the error is kept and the tree reads as empty, on both back ends.
   @Test
   void unreadableYamlKeepsTheErrorAndAnEmptyTree() throws Exception {
      // A YAML list, not a mapping.
      String text = "- a\n- b\n";
      AbstractConfiguration proxy = this.proxyConfig(new ConfigTest.Slf4jRecorder(), text);
      try (ConfigTest.BukkitHost host = new ConfigTest.BukkitHost(this.dir.toFile())) {
         AbstractConfiguration bukkit = host.plugin.loadFile(Files.writeString(this.dir.resolve("b.yml"), text).toFile());
         for (AbstractConfiguration conf : new AbstractConfiguration[]{proxy, bukkit}) {
            assertNotNull(conf.getError());
            assertTrue(conf.getKeys(true).isEmpty());
            // A missing key returns the default, here 7.
            assertEquals(7, conf.getInt("a", 7));
            assertThrows(RuntimeException.class, conf::throwIfError);
         }
      }
   }

   // Defaults fill only what the file lacks; no defaults (no resource) change nothing.
   @Test
   void defaultsFillOnlyMissingValues() throws Exception {
      AbstractConfiguration conf = this.proxyConfig(new ConfigTest.Slf4jRecorder(), "a: 5\nc:\n  x: 1\n");
      // A ProxyConfiguration built with null and loaded from a stream; its values serve as the
      // defaults.
      AbstractConfiguration defaults = new ProxyConfiguration(null).load(new java.io.ByteArrayInputStream("a: 1\nb: 2\nc:\n  x: 2\n  y: 3\n".getBytes()));
      // With null defaults, b stays absent.
      conf.setDefaults(null);
      assertFalse(conf.contains("b"));
      conf.setDefaults(defaults);
      // The file's a: 5 wins over the default 1, while b: 2 exists only in the defaults.
      assertEquals(5, conf.getInt("a", 0));
      assertEquals(2, conf.getInt("b", 0));
      // Inside a section that exists, only the missing values come from the defaults.
      assertEquals(1, conf.getInt("c.x", 0));
      assertEquals(3, conf.getInt("c.y", 0));
   }

   @Test
   void placeholderRules() {
      // Only "$key" is replaced, every occurrence, literally; the value's text (null too) goes in.
      assertEquals("n 1 1.", PlaceholderFormatter.replaceVariable("n $n $n.", "n", 1));
      assertEquals("x null", PlaceholderFormatter.replaceVariable("x $v", "v", null));
      // The pattern is literal text, not a regular expression: ".*" is replaced only where those
      // two characters stand.
      assertEquals("a+b", TextReplacer.replace("a.*b", ".*", "+"));
      assertTrue(PlaceholderFormatter.containsPlaceholder("hi $who", "who"));
      assertFalse(PlaceholderFormatter.containsPlaceholder("hi who", "who"));

      // A lazy value is computed only when its placeholder is in the text.
      AtomicInteger calls = new AtomicInteger();
      assertEquals("no who", PlaceholderFormatter.replaceVariableLazy("no who", "who", () -> "Ann" + calls.incrementAndGet()));
      assertEquals(0, calls.get());
      // The value is computed once and reused for both occurrences, so calls rises only to 1.
      assertEquals("Ann1 Ann1", PlaceholderFormatter.replaceVariableLazy("$who $who", "who", () -> "Ann" + calls.incrementAndGet()));
      assertEquals(1, calls.get());

      // A single-element array throws ArrayIndexOutOfBoundsException instead of replacing
      // anything.
      assertThrows(ArrayIndexOutOfBoundsException.class, () -> TextHelpers.replaceAll("$a", new CharSequence[]{"a"}));
   }

   // '&' and a code character become a section-sign code (lower case); the language file holds the '&' form.
   @Test
   void colourCodes() {
      // "&A" becomes a section sign with a lower-case "a", and "&l" likewise; "&z" is no code, and
      // a lone "&" stays.
      assertEquals("\u00a7aHi \u00a7l&z & &", Message.format("&AHi &l&z & &"));
      assertEquals("&aHi &l", Message.toConfigFormat("\u00a7aHi \u00a7l"));
      // convert strips the codes, leaving plain text.
      assertEquals("Hi x", ChatFormat.convert("\u00a7aHi \u00a7lx"));
   }

   @Test
   void durationParsingRules() throws Exception {
      DurationUnit unit = DurationUnit.DEFAULT;
      try (ConfigTest.Texts t = ConfigTest.Texts.units()) {
         // A bare number reads as milliseconds, so "1.5" gives 1.5.
         assertEquals(1.5D, unit.parse("1.5", -1.0D));
         // 1m is 60 000 ms, 30S is 30 000 ms (the upper-case unit is accepted), and the bare 250
         // adds 250 ms; the surrounding spaces are ignored.
         assertEquals(90000.0D + 250.0D, unit.parse(" 1m30S 250 ", -1.0D));
         // W is weeks: 1.5 × 604 800 000 ms, with a space allowed between the number and the unit.
         assertEquals(1.5D * 604800000L, unit.parse("1.5 W", -1.0D));
         // y counts 31 536 000 000 ms (365 days) and mo counts 2 592 000 000 ms (30 days).
         assertEquals(31536000000L + 2592000000L, unit.parse("1y1mo", -1.0D));
         // Null, blank, a unit without a number, a negative, an unknown unit, trailing junk, two
         // dots and a lone dot all give the fallback.
         for (String text : new String[]{null, " ", "d", "-5", "5x", "5d!", "1..2", "."}) {
            assertEquals(-1.0D, unit.parse(text, -1.0D), text);
         }
      }
      // Unit words are texts of the language file: without them only bare numbers read.
      assertEquals(-1.0D, unit.parse("5d", -1.0D));
   }

   @Test
   void durationFormattingRules() throws Exception {
      DurationUnit unit = DurationUnit.DEFAULT;
      try (ConfigTest.Texts t = ConfigTest.Texts.units()) {
         assertEquals("0s", TimeFormatter.format(unit, 0L, false));
         // Anything under one second formats as "0s".
         assertEquals("0s", TimeFormatter.format(unit, 999L, false));
         assertEquals("1w 1m", TimeFormatter.format(unit, 604800000L + 60000L, false));
         // One week plus one minute; with true the result here holds only the week part.
         assertEquals("1w", TimeFormatter.format(unit, 604800000L + 60000L, true));
         // Mask 0 passes every argument as given, so this matches the call above.
         assertEquals("1w", TimeFormatter.format$default(unit, 604800000L + 60000L, true, 0, null));
         // LanguageLoader falls back to a built-in pattern when the configured one fails like this.
         t.set(Message.TIME_FORMAT, "%d %d");
         assertThrows(IllegalFormatException.class, () -> TimeFormatter.format$default(unit, 0L, false, 2, null));
      }
   }

   @Test
   void idCodecRules() {
      PunishmentIdCodec codec = new PunishmentIdCodec(-7L);
      // The lower-cased code still parses to 42, so parsing ignores case.
      assertEquals(42L, codec.parse(codec.format(42L).toLowerCase()));
      // Long.MAX_VALUE round-trips, so the whole positive range fits.
      assertEquals(Long.MAX_VALUE, codec.parse(codec.format(Long.MAX_VALUE)));
      assertNotEquals(codec.format(42L), new PunishmentIdCodec(99L).format(42L));
      // Bit 40 of the seed leaves the code unchanged: seeds 5 and 5 | 1 << 40 format 42 the same
      // way.
      assertEquals(new PunishmentIdCodec(5L).format(42L), new PunishmentIdCodec(5L | 1L << 40).format(42L));
      // Empty, negative, overlong, underscore and decimal texts all parse to -1.
      for (String text : new String[]{"", "-1", "-A", "ZZZZZZZZZZZZZZZ", "ab_c", "1.5"}) {
         assertEquals(-1L, codec.parse(text), text);
      }
   }

   // The debug level: 0 is off, compared unsigned; lazy messages are computed only when written.
   @Test
   void debugLevels() throws Exception {
      try (ConfigTest.BukkitHost host = new ConfigTest.BukkitHost(this.dir.toFile())) {
         DebugLogger logger = new DebugLogger(host.plugin);
         AtomicInteger calls = new AtomicInteger();
         kotlin.Lazy<String> text = LazyKt.lazy(() -> "computed " + calls.incrementAndGet());
         // At level 0 nothing is written and the lazy text is never computed.
         logger.debug(text);
         logger.log(1, text);
         logger.logError(new IllegalStateException("level one"), 1);
         assertFalse(logger.isDebug());
         assertEquals(0, calls.get());
         assertTrue(host.records.isEmpty());

         // Mask 2 replaces the level 9 with the method's default level, and that call is written
         // even at verbosity 0.
         DebugLogger.logErrorWithDefaults(logger, new IllegalStateException("always"), 9, 2, null);
         assertTrue(host.logged("always"));

         logger.setVerbosity((byte) 2);
         // Verbosity 2 allows levels up to 2, but not 3.
         assertTrue(logger.isDebug() && logger.isLoggable(2) && !logger.isLoggable(3));
         // Level 3 is above 2, so the call is skipped and the text isn't computed.
         logger.log(3, text);
         assertEquals(0, calls.get());
         logger.debug(text);
         assertTrue(host.logged("computed 1"));

         // (byte) 200 is -56 as a signed byte, but read unsigned it is 200, so level 150 is
         // loggable.
         logger.setVerbosity((byte) 200);
         assertTrue(logger.isLoggable(150));
         // A level-1 error is now written.
         logger.logError(new IllegalStateException("level one"), 1);
         assertTrue(host.logged("level one"));
      }
   }
}
