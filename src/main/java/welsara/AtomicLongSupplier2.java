/*
 * Stateless shared supplier that creates a new AtomicLong starting at zero on each invoke, so
 * callers can reuse INSTANCE.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function0;

final class AtomicLongSupplier2 extends Lambda implements Function0 {
   protected static final AtomicLongSupplier2 INSTANCE = new AtomicLongSupplier2();

   public final AtomicLong create() {
      return new AtomicLong();
   }

   @Override
   public Object invoke() {
      return create();
   }

   AtomicLongSupplier2() {
      super(0);
   }
}
