/*
 * Runs one database action in a transaction with the command's sender set in a thread-local,
 * sending argument errors to that sender and SQL errors to the database's handler.
 */
package welsara;

import java.sql.SQLException;

final class CommandRunnable implements Runnable {
   protected final DatabaseMigrator database;
   protected final Sender sender;
   protected final SqlFunction action;

   @Override
   public final void run() {
      MessageSink holder = BaseTask.messenger;
      Sender sender = this.sender;

      try {
         holder.getCurrentSender().set(sender);

         try {
            // lets the SQLException catch compile when the call declares no checked exceptions
            if (false) {
               throw (SQLException) null;
            }
            DatabaseMigrator.runTransaction(this.database, false, this.action, 1, null);
         } catch (ArgumentException e) {
            // A null message is sent as the text null.
            BaseTask.sendMessage(this.sender, String.valueOf(e.getMessage()));
         } catch (SQLException e) {
            this.database.handleError(e);
         }
      } finally {
         // Cleared in finally so a reused thread does not carry this sender into later work, even
         // after an exception.
         holder.getCurrentSender().remove();
      }

   }

   CommandRunnable(DatabaseMigrator database, Sender sender, SqlFunction action) {
      this.database = database;
      this.sender = sender;
      this.action = action;
   }
}
