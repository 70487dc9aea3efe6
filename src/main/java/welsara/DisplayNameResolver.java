/*
 * Chooses a sender's visible name: the configured bot name when connected, else the display name
 * or plain name, as the configuration's name flag decides.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class DisplayNameResolver {
  public static final String resolveDisplayName(@NotNull Sender sender) {
    final Config cfg = ((DebugLogger) Platform.INSTANCE.getPlugin().getService(DebugLogger.class)).getConfig();

    return sender.isConnected()
        ? cfg.getBotName()
        : cfg.shouldUseName()
        ? sender.getDisplayName()
        : sender.getName();
  }
}
