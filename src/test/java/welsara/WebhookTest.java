/*
 * Starts the plug-in once for the whole class in a shared temporary folder, and a fresh HTTP
 * server on a free loopback port before each test. The server answers one path with the fixed
 * bytes in JAR and every other path with 404, and it counts each request. Tests can therefore
 * check that nothing was sent, or that each download cost exactly one request. The plug-in's log
 * records go into the shared list, which is cleared before each test so the assertions see only
 * that test's records.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The punishment web hook and the run-time downloads, against an HTTP server on 127.0.0.1.
class WebhookTest {
   /**
    * The only body the server serves; downloaded files are compared with it byte for byte.
    */
   static final byte[] JAR = {'P', 'K', 3, 4, 1, 2, 3};

   /**
    * Static so that it lasts for the whole class: the plug-in started once keeps its data here,
    * and files written by one test remain for the next.
    */
   @TempDir
   static Path dir;
   static VelocityPlugin plugin;
   /**
    * Receives the plug-in's log records as text that begins with the level, such as WARN or ERROR.
    */
   static final List<String> log = Collections.synchronizedList(new ArrayList<>());
   HttpServer server;
   /**
    * An instance field, so under JUnit's default per-test instances each test starts counting at
    * zero.
    */
   final AtomicInteger requests = new AtomicInteger();

   // A transaction body, as the program's bodies are written.
   abstract static class Body extends Lambda implements SqlFunction {
      Body() {
         // Arity 1, matching the single database argument that apply takes.
         super(1);
      }
   }

   @BeforeAll
   static void startPlugin() throws Exception {
      plugin = ImportTest.start(dir.resolve("data"), log, new ArrayList<>());
   }

   @AfterAll
   static void stopPlugin() {
      plugin.shutdown();
   }

   // Serves JAR at /files/driver.jar, 404 elsewhere; counts the requests.
   @BeforeEach
   void startServer() throws Exception {
      // Port 0 lets the system pick a free port; url reads the port that was actually bound.
      server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
      server.createContext("/", exchange -> {
         requests.incrementAndGet();
         // Reads the whole request body before replying, so the exchange is fully consumed when it
         // is closed.
         exchange.getRequestBody().readAllBytes();
         boolean found = exchange.getRequestURI().getPath().equals("/files/driver.jar");
         // A length of -1 sends the 404 with no body; the 200 declares the exact byte count of
         // JAR.
         exchange.sendResponseHeaders(found ? 200 : 404, found ? JAR.length : -1);
         if (found) {
            exchange.getResponseBody().write(JAR);
         }
         exchange.close();
      });
      server.start();
      // Cleared here so that each test's assertions see only its own records; the checksum test
      // relies on this when it expects exactly one record.
      log.clear();
   }

   @AfterEach
   void stopServer() {
      server.stop(0);
   }

   String url(String scheme, String path) {
      return scheme + "://127.0.0.1:" + server.getAddress().getPort() + path;
   }

   // A punishment's web hook post, run in a transaction as NewPunishmentAction does: the request method is a hidden
   // name, so the post stops before it connects; the failure is logged with the request's prefix and the address, and
   // handed to the database service. Nothing reaches the server and nothing escapes the task.
   @Test
   void webhookPostThatFailsIsLoggedAndSendsNothing() {
      Punishment ban = new Punishment(PunishmentType.BAN, ImportTest.UUID, null, "Grief", null, "Admin", null, null, 1000L, 0L, (byte)0, false, false, false, 0L, 31744, null);
      NewPunishmentTask request = new NewPunishmentTask(ban, false, null, null, "banned", "[hook-7]", plugin, null, true, false, 0);
      String hook = url("https", "/hook");
      // Runs the task inside the database service's transaction, which supplies the session that
      // db is cast to.
      plugin.getService(DatabaseMigrator.class).runTransaction(true, new Body() {
         @Override
         public Object apply(Object db) {
            new WebhookTask(request, (DatabaseSession) db, hook, "Steve was banned").run();
            return null;
         }
      });
      // Zero requests shows that the post never reached the server.
      assertEquals(0, requests.get());
      assertTrue(log.stream().anyMatch(r -> r.startsWith("WARN") && r.contains("[hook-7]") && r.contains(hook)));
      assertTrue(log.stream().anyMatch(r -> r.startsWith("ERROR java.net.ProtocolException")));
   }

   // A download into a folder is named by the address's last path segment; one to a file path creates its folders.
   @Test
   void downloadWritesServedFile() throws Exception {
      String address = url("http", "/files/driver.jar");
      File folder = Files.createDirectories(dir.resolve("libs")).toFile();
      Downloader.download(Downloader.INSTANCE, folder.getPath(), address, null, null, 12, null);
      assertArrayEquals(JAR, Files.readAllBytes(folder.toPath().resolve("driver.jar")));
      // Neither drivers nor drivers/new exists yet, so this download must create both folders.
      Path file = dir.resolve("drivers/new/h2.jar");
      Downloader.download(Downloader.INSTANCE, file.toString(), address, null, null, 12, null);
      assertArrayEquals(JAR, Files.readAllBytes(file));
      // One request per download: the two downloads made no other calls to the server.
      assertEquals(2, requests.get());
   }

   // An address the server does not have fails the download and leaves no file.
   @Test
   void downloadOfMissingFileFailsAndWritesNothing() {
      Path file = dir.resolve("missing/lib.jar");
      // The server answers this path with 404.
      assertThrows(FileNotFoundException.class,
            () -> Downloader.download(Downloader.INSTANCE, file.toString(), url("http", "/files/lib.jar"), null, null, 12, null));
      assertFalse(Files.exists(file));
   }

   // A checksum mismatch (ChecksumMismatchException) is logged as its message alone (path, expected and actual sums), without
   // a stack trace.
   @Test
   void checksumMismatchIsLoggedAsMessageOnly() {
      File jar = dir.resolve("libs/bad.jar").toFile();
      plugin.getService(DatabaseMigrator.class).handleError(new ChecksumMismatchException(jar, "abc123", "def456"));
      // Exactly one record: since the log was cleared before the test, the error was logged once
      // and nothing else was written.
      assertEquals(1, log.size());
      String record = log.get(0);
      assertTrue(record.startsWith("ERROR"));
      assertTrue(record.contains(jar.getAbsolutePath()) && record.contains("abc123") && record.contains("def456"));
      // The exception's class name is absent, so the record holds the message and no exception
      // header or stack trace.
      assertFalse(record.contains("ChecksumMismatchException"));
   }
}
