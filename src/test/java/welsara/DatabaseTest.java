/*
 * Exercises the database service the Velocity start class creates. The plug-in is started once for
 * the class in a shared temp folder and shut down after all tests. The first two tests check the
 * service when it has no pool: sessions are NoOpSession and transactions still run their body. The
 * rest drive the SQL layer directly on in-memory H2 databases: statements of a disabled session
 * are skipped, driver loading falls back to the class path, and parameters bind in order.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.concurrent.atomic.AtomicReference;

import com.velocitypowered.api.proxy.ProxyServer;
import host.VelocityLogger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The database service as the program makes it: the Velocity start class on the stand-in proxy, data folder in a temp dir.
class DatabaseTest {
   @TempDir
   static Path dir;
   static VelocityPlugin plugin;
   /**
    * Looked up once after start and shared by all tests, so no test may change its state in a way
    * another relies on.
    */
   static DatabaseMigrator service;

   // A transaction body, as the program's bodies are written (a lambda class on Lambda).
   abstract static class Body extends Lambda implements SqlFunction {
      Body() {
         super(1);
      }
   }

   @BeforeAll
   static void start() {
      plugin = new VelocityPlugin(new ProxyServer(), new VelocityLogger("tdb"), dir);
      plugin.initialize();
      // The service is found by its class among the started plug-in's modules.
      service = plugin.getService(DatabaseMigrator.class);
   }

   @AfterAll
   static void stop() {
      // Stops the plug-in and its modules once all tests have run.
      plugin.shutdown();
   }

   // With the hidden config file name the settings hold no driver specs: the start path reports the error and leaves
   // the service without a pool, so every session handed out is the NoOpSession.
   @Test
   void startWithoutSettingsLeavesServiceDisconnected() {
      assertTrue(plugin.isEnabled());
      assertNotNull(service);
      // With no pool there is no data source and no raw connection, and both session entry points
      // hand back NoOpSession.
      assertFalse(service.isAvailable());
      assertNull(service.getDataSource());
      assertNull(service.openConnection());
      assertInstanceOf(NoOpSession.class, service.openDatabase());
      assertInstanceOf(NoOpSession.class, service.connect(true));
   }

   @Test
   void transactionWhileDownRunsOnNoOpSession() {
      AtomicReference<DatabaseSession> seen = new AtomicReference<>();
      // The body records the session it receives. The service hands it a TransactionSession
      // wrapped around the NoOpSession.
      service.runTransaction(false, new Body() {
         @Override
         public Object apply(Object db) {
            seen.set((DatabaseSession) db);
            return null;
         }
      });
      DatabaseSession db = seen.get();
      assertInstanceOf(NoOpSession.class, ((TransactionSession) db).getDelegate());
      assertTrue(db.isDisabled());
      assertFalse(db.isConnectionValid());
      assertSame(plugin, db.getPlugin());
      assertSame(plugin, ((TransactionSession) db).getDelegate().getPlugin());
      // Queries on the down session answer empty, with no entry and a zero count, because no
      // database is behind them.
      assertNull(db.findEntryByKey("u", "1.2.3.4", PunishmentType.BAN, false, false));
      assertEquals(0, db.countPunishments("u", PunishmentType.MUTE, null, true));
      // An SQL error of the body is not ignorable while the plug-in runs.
      SQLException error = new SQLException("x");
      // The very same exception instance reaches the caller, not a wrapper around it.
      assertSame(error, assertThrows(SQLException.class, () -> service.runTransaction(false, new Body() {
         @Override
         public Object apply(Object db) throws SQLException {
            throw error;
         }
      })));
   }

   // The SQL layer runs nothing for a statement of a session that is down.
   @Test
   void statementsOfDisabledSessionAreNotRun() throws Exception {
      // A named in-memory H2 database used only by this test; it lasts while c is open.
      try (Connection c = DriverManager.getConnection("jdbc:h2:mem:tdb_down");
           Statement st = c.createStatement()) {
         st.execute("CREATE TABLE t (v INT)");
         NoOpSession down = new NoOpSession(plugin, null);
         // -1 signals that the update was not run, and the row count below proves the insert never
         // reached the table.
         assertEquals(-1, service.executeUpdateCount(new SqlStatement(down, c.prepareStatement("INSERT INTO t VALUES (1)"), null)));
         // The select is not run either; the result set handed back has no rows.
         assertFalse(service.executeStatement(new SqlStatement(down, c.prepareStatement("SELECT 1"), null)).next());
         ResultSet rows = st.executeQuery("SELECT COUNT(*) FROM t");
         rows.next();
         assertEquals(0, rows.getInt(1));
      }
   }

   // No driver jar in the data folder: the driver comes from the plug-in's class path, or there is none.
   @Test
   void loadDriverFallsBackToClassPath() {
      // Both calls pass true. The first finds H2's driver on the class path, and the second names
      // no existing class and yields null.
      assertInstanceOf(org.h2.Driver.class, service.loadDriver(new DriverSpec("embedded", "org.h2.Driver", null, null, null), true));
      assertNull(service.loadDriver(new DriverSpec("missing", "welsara.NoSuchDriver", null, null, null), true));
   }

   // Each setter binds the next '?' in order; bindNow binds the session's time.
   @Test
   void statementBindsInOrder() throws Exception {
      try (Connection c = DriverManager.getConnection("jdbc:h2:mem:tdb_bind")) {
         // A live session over the H2 connection, so its statements really run.
         SqlSession session = new SqlSession(plugin, c);
         session.createStatement().execute(
               "CREATE TABLE t (s VARCHAR(20), l BIGINT, i INT, y TINYINT, b BOOLEAN, n DECIMAL(5,1), ts TIMESTAMP, now BIGINT)");
         // 1_000_000 ms is 1000 seconds after the epoch; reading it back must give an equal
         // Timestamp.
         Timestamp ts = new Timestamp(1_000_000L);
         // before and after bracket the insert, so the time bindNow bound must fall between them.
         long before = System.currentTimeMillis();
         // Eight setters for eight placeholders: each binds the next position, and bindNow fills
         // the last BIGINT with the current millis.
         SqlStatement insert = session.prepare("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?)")
               .setString("a").setLong(7L).setInt(3).setByte((byte) 2).setBoolean(true).setNumber(1.5).setTimestamp(ts).bindNow();
         assertEquals(1, service.executeUpdateCount(insert));
         long after = System.currentTimeMillis();
         // The placeholders are bound in the WHERE order l, s, i, which differs from the column
         // order, so binding follows placeholder order.
         ResultSet rs = service.executeStatement(session.prepare("SELECT * FROM t WHERE l = ? AND s = ? AND i = ?").setLong(7L).setString("a").setInt(3));
         assertTrue(rs.next());
         assertEquals(2, rs.getByte("y"));
         assertTrue(rs.getBoolean("b"));
         // DECIMAL(5,1) holds 1.5 exactly, so an exact comparison is valid.
         assertEquals(1.5, rs.getDouble("n"));
         assertEquals(ts, rs.getTimestamp("ts"));
         assertTrue(rs.getLong("now") >= before && rs.getLong("now") <= after);
      }
   }
}
