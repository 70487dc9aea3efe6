package welsara;

import java.util.HashMap;

final class HashMapSupplier extends jF implements ci {
  protected static final HashMapSupplier INSTANCE;

  public final HashMap get() {
    return new HashMap();
  }

  static {
    HashMapSupplier hashMapSupplier = new HashMapSupplier();
    INSTANCE = hashMapSupplier;
  }

  HashMapSupplier() {
    super(0);
  }

  @Override
  public Object a_3() {
    return get();
  }
}
