/*
 * Turns debug reporting on only when the config flag is set and another plug-in, named by
 * strings[0], is loaded. It then attaches a chat packet reporter and a connection reporter to the
 * debug logger and logs them. On Folia it only logs a warning. Any throwable raised along the way
 * is caught and reported as a warning.
 */
package welsara;

import java.util.Arrays;
import java.util.logging.Logger;

final class ReportersTask implements Runnable {

   protected final DebugLogger debugLogger;
   protected final Config settings;
   protected final Logger logger;
   protected final WelsaRaPlugin plugin;
   private static String[] strings;


   @Override
   public final void run() {
      try {
         // The flag is stored first and both branches below read it back, so a false result skips
         // all further work.
         this.debugLogger.setReporting(this.settings.isReportingEnabled() && BukkitBridge.INSTANCE.isPluginLoaded(strings[0]));
         if(this.debugLogger.isReporting() && ChatCompat.isFolia()) {
            this.logger.warning(strings[1]);
         } else if(this.debugLogger.isReporting()) {
            // Both reporters are built before either is attached, so a failing constructor leaves
            // neither one attached.
            Object[] reporters = new Object[]{new ChatPacketReporter(this.plugin), new ConnectionReporter(this.plugin)};

            for(Object reporter : reporters) {
               ModuleLoader.attach(this.debugLogger, reporter);
            }

            DebugLogger.logReporters(this.debugLogger, Arrays.copyOf(reporters, reporters.length));
         }
      } catch (Throwable error) {
         this.logger.warning(strings[2]);
         // Linkage and reflection failures print a stack trace only in debug mode; every other
         // error always prints one.
         if(!(error instanceof LinkageError) && !(error instanceof ReflectiveOperationException) || this.debugLogger.isDebug()) {
            this.debugLogger.printStackTrace(error);
         }
      }

   }

   ReportersTask(DebugLogger debugLogger, Config settings, Logger logger, WelsaRaPlugin plugin) {
      this.debugLogger = debugLogger;
      this.settings = settings;
      this.logger = logger;
      this.plugin = plugin;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1874811763), StringDecoder.decode("", -1050877008), StringDecoder.decode("", 1704488432)};
   }

   static {
      initStrings();
   }
}
