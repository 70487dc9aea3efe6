package welsara;

final class MutePacketListenerTask implements Runnable {
   protected final PluginModule module;
   protected final DebugLogger logger;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public final void run() {
      if(this.logger.isReporting()) {
         try {
            this.module.plugin.registerListenersIfPresent(strings[0], new PluginListener[]{new MutePacketListener(this.module.plugin)});
         } catch (Exception | LinkageError e) {
            this.module.plugin.getLogger().warning(strings[1]);
            this.module.plugin.getLogger().warning(strings[2]);
            e.printStackTrace();
         }

      }
   }

   MutePacketListenerTask(PluginModule module, DebugLogger logger) {

      this.module = module;
      this.logger = logger;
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
