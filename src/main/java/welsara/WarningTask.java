package welsara;

final class WarningTask implements Runnable {
   protected final PluginHolder plugin;
   protected final DebugLogger condition;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public final void run() {
      if(this.condition.isEnabled()) {
         try {
            this.plugin.server.register(strings[0], new EventHandler2[]{(EventHandler2)(new WarningListener(this.plugin.server))} );
         } catch (Exception e) {
            this.plugin.server.getLogger().warning(strings[1]);
            this.plugin.server.getLogger().warning(strings[2]);
            e.printStackTrace();
         }

      }
   }

   WarningTask(PluginHolder plugin, DebugLogger condition) {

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
