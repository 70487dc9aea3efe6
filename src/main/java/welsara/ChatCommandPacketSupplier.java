package welsara;

import com.comphenix.protocol.PacketType;

final class ChatCommandPacketSupplier extends jF implements ci {
  protected static final ChatCommandPacketSupplier INSTANCE;

  public final PacketType get() {
    PacketType type;
    try {
      type = PacketType.Play.Client.CHAT_COMMAND;
    } catch (Throwable e) {
      type = null;
    }
    return type;
  }

  static {
    ChatCommandPacketSupplier chatCommandPacketSupplier = new ChatCommandPacketSupplier();
    INSTANCE = chatCommandPacketSupplier;
  }

  ChatCommandPacketSupplier() {
    super(0);
  }

  @Override
  public Object a_3() {
    return get();
  }
}
