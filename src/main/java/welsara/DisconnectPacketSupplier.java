package welsara;

import com.comphenix.protocol.PacketType;

final class DisconnectPacketSupplier extends jF implements ci {
  protected static final DisconnectPacketSupplier INSTANCE;

  public final PacketType get() {
    PacketType type;
    try {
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
  public Object a_3() {
    return get();
  }
}
