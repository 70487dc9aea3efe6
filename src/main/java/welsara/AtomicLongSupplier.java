/*
 * Supplies a new AtomicLong, starting at zero, on each call through one shared zero-argument
 * function instance, so every caller gets its own counter.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function0;

final class AtomicLongSupplier extends Lambda implements Function0 {
  protected static final AtomicLongSupplier INSTANCE;

  public final AtomicLong get() {
    return new AtomicLong();
  }

  static {
    INSTANCE = new AtomicLongSupplier();
  }

  AtomicLongSupplier() {
    super(0);
  }

  @Override
  public Object invoke() {
    return get();
  }
}
