package welsara;

import org.jetbrains.annotations.NotNull;

// A message of several lines, written to the plugin's log one line at a time.
final class LogMessage implements Runnable {
   private final DebugLogger logger;
   private final String[] lines;

   @Override
   public void run() {
      for (String line : this.lines) {
         this.logger.log(line);
      }
   }

   LogMessage(@NotNull DebugLogger logger, @NotNull String[] lines) {
      this.logger = logger;
      this.lines = lines;
   }
}
