/*
 * Runnable that runs one migrator transaction with an ActionInvoker and then logs a severe message
 * through the plugin's logger.
 */
package welsara;

public final class ShutdownTask implements Runnable {
   protected final DatabaseMigrator migrator;
   private static String[] strings;

   @Override
   public final void run() {
      DatabaseMigrator.runTransaction(this.migrator, false, new ActionInvoker(this.migrator), 1, null);
      // The message is logged only after runTransaction returns normally; an exception from it
      // skips the log.
      this.migrator.plugin.getLogger().severe(strings[0]);
   }

   public ShutdownTask(DatabaseMigrator migrator) {
      this.migrator = migrator;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1065702921)};
   }

   static {
      initStrings();
   }
}
