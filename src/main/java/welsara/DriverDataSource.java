/*
 * Adapts a JDBC Driver to the DataSource interface by opening every connection through the driver
 * itself, with a fixed URL and property set, rather than through DriverManager. The login timeout
 * is read from and written to DriverManager's JVM-wide setting. Log writers and unwrapping are
 * refused with UnsupportedOperationException, and isWrapperFor always reports false.
 */
package welsara;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.jetbrains.annotations.NotNull;

public final class DriverDataSource implements DataSource {
   private final Driver driver;
   private final String url;
   private final Properties properties;

   @Override
   public Connection getConnection() throws SQLException {
      // Each call opens a new connection. Under the JDBC Driver contract, connect returns null
      // when the driver does not accept the URL.
      return this.driver.connect(this.url, this.properties);
   }

   // Credentials are ignored; the driver properties are always used.
   @Override
   public Connection getConnection(@NotNull String username, @NotNull String password) throws SQLException {
      return this.getConnection();
   }

   @Override
   public int getLoginTimeout() {
      return DriverManager.getLoginTimeout();
   }

   @Override
   public void setLoginTimeout(int seconds) {
      // This changes the timeout for every DriverManager user in the JVM, not only for this
      // source.
      DriverManager.setLoginTimeout(seconds);
   }

   @Override
   public PrintWriter getLogWriter() {
      throw new UnsupportedOperationException();
   }

   public Void rejectLogWriter(@NotNull PrintWriter pw) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setLogWriter(PrintWriter pw) {
      this.rejectLogWriter(pw);
   }

   @Override
   public <T> T unwrap(@NotNull Class<T> iface) {
      throw new UnsupportedOperationException();
   }

   /**
    * Because this always answers false, callers that check first never reach unwrap, which would
    * throw.
    */
   @Override
   public boolean isWrapperFor(@NotNull Class<?> iface) {
      return false;
   }

   @Override
   public Logger getParentLogger() {
      return null;
   }

   public DriverDataSource(@NotNull String url, @NotNull Driver driver, @NotNull Properties properties) {
      this.url = url;
      this.driver = driver;
      this.properties = properties;
   }
}
