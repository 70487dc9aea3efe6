package welsara;

import java.util.Arrays;
import java.util.logging.Logger;

final class AsyncReportTask implements Runnable {

   protected final DebugLogger handler;
   protected final Config settings;
   protected final Logger logger;
   protected final Plugin2 context;
   private static String[] strings;


   @Override
   public final void run() {
      try {
         this.handler.setReporting(this.settings.isReportingEnabled() && BukkitBridge.INSTANCE.isPluginLoaded(strings[0]));
         if(this.handler.isReporting() && ChatCompat.isFolia()) {
            this.logger.warning(strings[1]);
         } else if(this.handler.isReporting()) {
            DebugLogger target = this.handler;
            Object[] reporters = new Object[]{new ServerReporter(this.context), new ConnectionReporter(this.context)};

            for(Object reporter : reporters) {
               ModuleLoader.attach((Flushable)this.handler, reporter);
            }

            DebugLogger.registerAll(target, Arrays.copyOf(reporters, reporters.length));
         }
      } catch (Throwable error) {
         this.logger.warning(strings[2]);
         if(!(error instanceof LinkageError) && !(error instanceof ReflectiveOperationException) || this.handler.isDebug()) {
            this.handler.printStackTrace(error);
         }
      }

   }

   AsyncReportTask(DebugLogger handler, Config settings, Logger logger, Plugin2 context) {
      super();
      this.handler = handler;
      this.settings = settings;
      this.logger = logger;
      this.context = context;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1874811763), StringDecoder.decode("", -1050877008), StringDecoder.decode("", 1704488432)};
   }

   static {
      initStrings();
   }
}
