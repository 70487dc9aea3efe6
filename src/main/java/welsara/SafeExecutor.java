/*
 * Runs each task at once on the calling thread; an Exception is logged as a warning and swallowed,
 * while an Error still propagates.
 */
package welsara;

import java.util.concurrent.Executor;

import org.slf4j.LoggerFactory;

class SafeExecutor implements Executor {
   @Override
   public void execute(Runnable runnable) {
      try {
         runnable.run();
      } catch (Exception e) {
         LoggerFactory.getLogger(SafeExecutor.class).warn("Failed to execute: {}", new Object[]{runnable.toString(), e});
      }

   }
}
