/*
 * Handles one command on a worker thread: it opens a database session, stops with a paused notice
 * if the session is disabled, and checks extra permissions when the query argument contains either
 * of two decoded markers. It then runs an update on the history table with that argument bound to
 * three parameters and confirms to the sender. The statement is closed before the session through
 * nested finally blocks, and every exception goes to the database's error handler.
 */
package welsara;

class QueryTask2 extends BaseTask implements Runnable {

   private static String[] strings;

   protected final DatabaseMigrator database;
   protected final Sender sender;
   protected final String[] args;
   protected final WelsaRaCommand plugin;

   // It runs on the pool, where the thread has no command sender: its permission check asks the command's sender.
   @Override
   public Sender getSender() {
      return this.sender;
   }

   @Override
   public void run() {
      try {
         DatabaseSession connection = this.database.openDatabase();

         try {
            if (connection.isDisabled()) {
               this.sendMessage(this.sender, Message.DATABASE_PAUSED);
               // Returning here still closes the session through the outer finally.
               return;
            }

            // With fewer than two arguments this throws, and the task ends in handleError before
            // any statement is prepared.
            String query = this.args[1];
            if (query.contains(strings[0]) || query.contains(strings[1])) {
               PunishmentHelper.requireAnyMatch(this, new String[]{strings[2], strings[3]});
            }

            SqlStatement stmt = connection.prepare(strings[4] + DatabaseTable.HISTORY + strings[5]).setString(query).setString(query).setString(query);

            try {
               this.database.executeUpdateCount(stmt);
               this.sendMessage(this.sender, ChatFormat.PREFIX + strings[6]);
            } finally {
               if (stmt != null) {
                  stmt.close();
               }
            }
         } finally {
            if (connection != null) {
               connection.close();
            }
         }
      } catch (Exception e) {
         this.database.handleError(e);
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1781512067),
         StringDecoder.decode("", 1616319983),
         StringDecoder.decode("", 217121472),
         StringDecoder.decode("", 1047874852),
         StringDecoder.decode("", -1334527868),
         StringDecoder.decode("", 1449345),
         StringDecoder.decode("", -790890481)};
   }

   static {
      initStrings();
   }

   QueryTask2(WelsaRaCommand plugin, WelsaRaPlugin basePlugin, DatabaseMigrator database, Sender sender, String[] args) {
      super(basePlugin);
      this.plugin = plugin;
      this.database = database;
      this.sender = sender;
      this.args = args;
   }
}
