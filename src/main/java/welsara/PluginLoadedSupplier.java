/*
 * A singleton Function0. invoke boxes the result of get(), which asks BukkitBridge anew on every
 * call whether the plug-in named by strings[0] is loaded.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class PluginLoadedSupplier extends Lambda implements Function0 {
  protected static final PluginLoadedSupplier INSTANCE;

  private static String[] strings;

  public final boolean get() {
    return BukkitBridge.INSTANCE.isPluginLoaded(strings[0]);
  }

  static {
    // strings is set before INSTANCE is created, so get() never reads a null array.
    initStrings();
    INSTANCE = new PluginLoadedSupplier();
  }

  PluginLoadedSupplier() {
    super(0);
  }

  @Override
  public Object invoke() {
    return get();
  }

  private static final void initStrings() {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = StringDecoder.decode("", -901337090);
    strings = arrayOfString;
  }
}
