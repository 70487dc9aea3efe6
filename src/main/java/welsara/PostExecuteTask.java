/*
 * run only queues an ExecuteStatementAction through the migrator's runAsync and returns, so the
 * calling thread does not wait for the database.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Runs once the tables have been created: records this build's version in the settings table
 * (or reads the stored database time zone when the row exists), away from the server thread.
 */
final class PostExecuteTask implements Runnable {
   private final DatabaseMigrator database;

   @Override
   public void run() {
      this.database.runAsync(new ExecuteStatementAction(this.database));
   }

   PostExecuteTask(@NotNull DatabaseMigrator database) {
      this.database = database;
   }
}
