package welsara;

import java.util.concurrent.Executor;

class SafeExecutor implements Executor {
   @Override
   public void execute(Runnable runnable) {
      try {
         runnable.run();
      } catch (Exception e) {
         Loggers.forClass(ExecutorSupport.class).warn("Failed to execute: %s", new Object[]{runnable.toString(), e});
      }

   }
}
