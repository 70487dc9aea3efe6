package welsara;

final class WarningTask implements Runnable {
   protected final Flushable plugin;
   protected final DebugLogger condition;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public final void run() {
      if(this.condition.isReporting()) {
         try {
            this.plugin.plugin.registerCommand(strings[0], new EventHandler2[]{(EventHandler2)(new WarningListener(this.plugin.plugin))} );
         } catch (Exception | LinkageError e) {
            this.plugin.plugin.getLogger().warning(strings[1]);
            this.plugin.plugin.getLogger().warning(strings[2]);
            e.printStackTrace();
         }

      }
   }

   WarningTask(Flushable plugin, DebugLogger condition) {

      this.plugin = plugin;
      this.condition = condition;
   }


   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("",
            483511930),
            StringDecoder.decode("",
            -1610939967),
            StringDecoder.decode("",
            -396870005)};
   }
}
