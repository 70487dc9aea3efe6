/*
 * Declares what the plugin needs from any command source, player or console: identity, messaging,
 * permission checks, kicking and the platform handle. Shared code can then work without depending
 * on one server platform.
 */
package welsara;

import java.util.UUID;

import lombok.NonNull;

import org.jetbrains.annotations.Nullable;
import org.json.simple.parser.ParseException;

interface Sender {

  /**
   * A shared zero-length array for empty results.
   */
  Sender[] EMPTY_ARRAY = new Sender[0];

  UUID NIL_UUID = new UUID(0L, 0L);

  void dispatchCommand(@NonNull String name);

  @NonNull String getDisplayName();

  @NonNull UUID getUniqueId();

  @Nullable String getServerName();

  @NonNull String getName();

  @NonNull String getUuidString();

  boolean isPlayer();

  void sendMessage(String text);

  void sendJsonMessage(String text)
      throws ParseException;

  boolean hasPermission(@Nullable String permission);

  boolean isConsole();

  boolean isConnected();

  void sendPluginMessage(String channel, byte[] data);

  void kick(@NonNull String prefix);

  @Nullable String getIp();

  @NonNull Object getHandle();
}
