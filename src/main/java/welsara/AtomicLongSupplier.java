package welsara;

import java.util.concurrent.atomic.AtomicLong;

final class AtomicLongSupplier extends jF implements ci {
  protected static final AtomicLongSupplier INSTANCE;

  public final AtomicLong get() {
    return new AtomicLong();
  }

  static {
    AtomicLongSupplier atomicLongSupplier = new AtomicLongSupplier();
    INSTANCE = atomicLongSupplier;
  }

  AtomicLongSupplier() {
    super(0);
  }

  @Override
  public Object a_3() {
    return get();
  }
}
