package welsara;

public final class ShutdownTask implements Runnable {
   protected final DatabaseMigrator sender;
   private static String[] strings;

   @Override
   public final void run() {
      DatabaseMigrator migrator = this.sender;
      DatabaseMigrator.runTransaction(migrator, false, (SqlFunction)(new ActionInvoker(migrator)), 1, (Object)null);
      Flushable component = this.sender;
      component.plugin.getLogger().severe(strings[0]);
   }

   public ShutdownTask(DatabaseMigrator sender) {
      this.sender = sender;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1065702921)};
   }

   static {
      initStrings();
   }
}
