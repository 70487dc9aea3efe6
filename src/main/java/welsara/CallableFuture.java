/*
 * Wraps a callable in a FutureTask and runs it inside the constructor, so get() returns at once
 * with the result or the exception the callable threw.
 */
package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.jetbrains.annotations.NotNull;

/**
 * A future that is done when made: the callable runs at once on the calling thread (a region-threaded server has no
 * main thread to hand it to).
 */
final class CallableFuture extends FutureTask {
   CallableFuture(@NotNull Callable callable) {
      super(callable);
      this.run();
   }
}
