/*
 * Tests the rules a punishment lookup relies on: whether a punishment is active at a given moment,
 * how temporary and permanent end times compare, how IP bans and wildcard addresses match, the
 * edge cases of the LIKE-style matcher, and how the driver loader treats a jar it is given. Every
 * punishment comes from the shared helper, which changes only the owner, address, end time and two
 * flags, so each test isolates one rule. The driver test writes its own jars into a JUnit
 * temporary folder.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SqlRulesTest {
   /**
    * The fixed owner id for most punishments here; tests compare it against other ids such as
    * "someone-else".
    */
   static final String UUID = "0f0e0d0c-0b0a-0908-0706-050403020100";

   /**
    * Only the owner, address, end time, IP-ban flag and enforced flag vary between tests; every
    * other argument is the same in each call.
    */
   static Punishment punishment(String uuid, String ip, long end, boolean ipban, boolean enforced) {
      return new Punishment(PunishmentType.BAN, uuid, ip, "r", null, "op", null, null, 1_000L, end, (byte) -1, false, ipban, enforced, 1L, 0, null);
   }

   // The active check a lookup applies: in force and not expired at the session's time.
   @Test
   void activeCheckUsesSessionTime() {
      DatabaseSession session = new NoOpSession(null, null);
      // Ending a minute after or a minute before the current time keeps both results stable
      // however long the calls take.
      long now = System.currentTimeMillis();
      assertTrue(EntryLookup.isActive(session, punishment(UUID, null, now + 60_000L, false, true)));
      assertFalse(EntryLookup.isActive(session, punishment(UUID, null, now - 60_000L, false, true)));
   }

   @Test
   void expiryRules() {
      Punishment temp = punishment(UUID, "1.2.3.4", 5_000L, false, true);
      // The end time is exclusive: at 4999 the ban still holds, at exactly 5000 it has ended.
      assertTrue(temp.isValidFor(UUID, null, 4_999L));
      assertFalse(temp.isValidFor(UUID, null, 5_000L));
      // Without the enforced flag the punishment never applies, even well before its end.
      assertFalse(punishment(UUID, null, 5_000L, false, false).isValidFor(UUID, null, 2_000L));
      // Both 0 and -1 as the end mark a permanent punishment, so it holds even at Long.MAX_VALUE.
      for (long end : new long[]{0L, -1L}) {
         Punishment permanent = punishment(UUID, null, end, false, true);
         assertTrue(permanent.isPermanent());
         assertTrue(permanent.isValidFor(UUID, null, Long.MAX_VALUE));
      }
      // This is not an IP ban, so sharing the address does not make it apply to another id; a null
      // id with no address matches nothing.
      assertFalse(temp.isValidFor("other", "1.2.3.4", 2_000L));
      assertFalse(temp.isValidFor(null, null, 2_000L));
   }

   // An IP ban applies to anyone on its address; a wildcard address takes the pattern path.
   @Test
   void ipBanMatching() {
      Punishment ipBan = punishment(UUID, "10.0.0.7", 0L, true, true);
      assertTrue(ipBan.isValidFor("someone-else", "10.0.0.7", 2_000L));
      assertFalse(ipBan.isValidFor("someone-else", "10.0.0.8", 2_000L));
      assertFalse(ipBan.isIpbanWildcard());
      Punishment wildcard = punishment(UUID, "10.0.%", 0L, true, true);
      assertTrue(wildcard.isIpbanWildcard());
      // An address outside the 10.0. pattern does not match the wildcard ban.
      assertFalse(wildcard.isValidFor("someone-else", "192.168.1.1", 2_000L));
      // The wildcard flag also needs the IP-ban flag: the same pattern on an ordinary ban is not a
      // wildcard.
      assertFalse(punishment(UUID, "10.0.%", 0L, false, true).isIpbanWildcard());
   }

   @Test
   void likeMatcherRules() {
      SqlLikeMatcher m = Punishment.matcher;
      // Both % and _ count as wildcards, as in SQL LIKE; a null string contains none.
      assertTrue(m.containsWildcard("1.2.%"));
      assertTrue(m.containsWildcard("1.2._"));
      assertFalse(m.containsWildcard("1.2.3.4"));
      assertFalse(m.containsWildcard(null));
      // Two nulls are not equal here, unlike Objects.equals.
      assertFalse(m.isEqual(null, null));
      assertTrue(m.matchesLike(true, "1.2.3.4", "1.2.3.4", false));
      // With the first flag false, even identical strings do not match; a null on either side
      // never matches.
      assertFalse(m.matchesLike(false, "1.2.3.4", "1.2.3.4", true));
      assertFalse(m.matchesLike(true, null, "1.2.3.4", true));
      assertFalse(m.matchesLike(true, "1.2.3.4", null, true));
      assertFalse(m.matchesLike(true, "1.2.3.4", "1.2.3.5", false));
   }

   // A jar in the driver folder is used before the class path: a damaged one is deleted and reported as a
   // ChecksumMismatchException (after which DatabaseMigrator.loadDriver downloads it again), and a checksum is checked before
   // the jar is opened.
   @Test
   void driverJarIsCheckedBeforeClassPath(@TempDir Path dir) throws Exception {
      DriverLoader loader = new DriverLoader();
      File damaged = Files.write(dir.resolve("damaged.jar"), new byte[]{1, 2, 3}).toFile();
      assertThrows(ChecksumMismatchException.class, () -> loader.load(new DriverSpec("d", "org.h2.Driver", null, null, null), damaged));
      assertFalse(damaged.exists());

      File jar = dir.resolve("driver.jar").toFile();
      // The jar holds one empty entry and no driver class, so the H2 driver returned below comes
      // from the test class path after the jar has been opened without error.
      try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
         out.putNextEntry(new ZipEntry("readme"));
      }
      assertInstanceOf(org.h2.Driver.class, loader.load(new DriverSpec("d", "org.h2.Driver", null, null, null), jar));
      // With the digest's name hidden (""), computing the checksum fails before the comparison that would raise
      // ChecksumMismatchException: either way the jar is not loaded.
      assertThrows(NoSuchAlgorithmException.class, () -> loader.load(new DriverSpec("d", "org.h2.Driver", null, null, "00"), jar));
   }
}
