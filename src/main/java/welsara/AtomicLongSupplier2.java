package welsara;

import java.util.concurrent.atomic.AtomicLong;

final class AtomicLongSupplier2 extends jF implements Supplier2 {
   protected static final AtomicLongSupplier2 INSTANCE = new AtomicLongSupplier2();

   public final AtomicLong create() {
      return new AtomicLong();
   }

   @Override
   public Object get() {
      return create();
   }

   AtomicLongSupplier2() {
      super(0);
   }
}
