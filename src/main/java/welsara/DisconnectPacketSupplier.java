/*
 * Resolves the login-phase server disconnect packet type through one shared zero-argument
 * function, and gives null instead of failing when the constant cannot be loaded.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import com.comphenix.protocol.PacketType;
import kotlin.jvm.functions.Function0;

final class DisconnectPacketSupplier extends Lambda implements Function0 {
  protected static final DisconnectPacketSupplier INSTANCE;

  public final PacketType get() {
    PacketType type;
    try {
      // Any Throwable raised while reading the constant, such as a linkage error, becomes a null
      // result.
      type = PacketType.Login.Server.DISCONNECT;
    } catch (Throwable e) {
      type = null;
    }
    return type;
  }

  static {
    DisconnectPacketSupplier disconnectPacketSupplier = new DisconnectPacketSupplier();
    INSTANCE = disconnectPacketSupplier;
  }

  DisconnectPacketSupplier() {
    super(0);
  }

  @Override
  public Object invoke() {
    return get();
  }
}
