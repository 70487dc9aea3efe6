/*
 * Adapts a Kotlin no-argument function to Runnable, so each run call invokes the wrapped task once
 * and discards its result.
 */
package welsara;

import kotlin.jvm.functions.Function0;

final class CallbackRunnable implements Runnable {

   private final Function0 task;


   @Override
   public final void run() {
      this.task.invoke();
   }

   CallbackRunnable(Function0 task) {
      super();
      this.task = task;
   }
}
