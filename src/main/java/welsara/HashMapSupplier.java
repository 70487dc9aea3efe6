/*
 * Supplies a new empty HashMap on each call through one shared zero-argument function instance, so
 * callers never share a map.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.HashMap;
import kotlin.jvm.functions.Function0;

final class HashMapSupplier extends Lambda implements Function0 {
  protected static final HashMapSupplier INSTANCE;

  public final HashMap get() {
    return new HashMap();
  }

  static {
    INSTANCE = new HashMapSupplier();
  }

  HashMapSupplier() {
    super(0);
  }

  @Override
  public Object invoke() {
    return get();
  }
}
