/*
 * Implements a Kotlin zero-argument function (arity 0 in super). Each invocation looks up
 * DebugLogger through the holder's plugin, so the service is found at call time, not when the
 * holder is built.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DebugLoggerSupplier extends Lambda implements Function0 {
  protected final ServerMessenger holder;

  @Override
  public Object invoke() {
    return get();
  }

  public final DebugLogger get() {
    return (DebugLogger) this.holder.plugin.getService(DebugLogger.class);
  }

  DebugLoggerSupplier(ServerMessenger holder) {
    super(0);
    this.holder = holder;
  }
}
