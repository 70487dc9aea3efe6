/*
 * Static helpers only: each call finds the DatabaseMigrator through the statement's own database
 * and plugin, then hands the statement to it.
 */
package welsara;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

/**
 * Runs session statements through the database service's executor, so that a paused session and
 * the per-driver locking apply to every query.
 */
final class QueryExecutor {

   // Executes any statement; the result is empty when the statement produced no rows.
   public static ResultSet execute(@NotNull SqlStatement statement) {
      return executor(statement).executeStatement(statement);
   }

   public static int executeUpdate(@NotNull SqlStatement statement) {
      return executor(statement).executeUpdateCount(statement);
   }

   // Binds the parameters with the given function, then executes.
   public static ResultSet executeWith(@NotNull SqlStatement statement, @NotNull SqlFunction binder) throws IOException, SQLException {
      // The binder must return the SqlStatement to execute; any other result fails the cast before
      // anything runs.
      return execute((SqlStatement) binder.apply(statement));
   }

   private static DatabaseMigrator executor(SqlStatement statement) {
      return (DatabaseMigrator) statement.getDatabase().getPlugin().getService(DatabaseMigrator.class);
   }

   /**
    * No instances; the constructor is private.
    */
   private QueryExecutor() {
   }
}
