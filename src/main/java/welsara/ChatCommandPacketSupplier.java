/*
 * Resolves the client chat-command packet type through one shared zero-argument function, and
 * gives null instead of failing when that constant cannot be loaded.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import com.comphenix.protocol.PacketType;
import kotlin.jvm.functions.Function0;

final class ChatCommandPacketSupplier extends Lambda implements Function0 {
  protected static final ChatCommandPacketSupplier INSTANCE;

  public final PacketType get() {
    PacketType type;
    // Any Throwable raised while reading the constant, such as a linkage error, becomes a null
    // result, so callers must handle null.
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
  public Object invoke() {
    return get();
  }
}
