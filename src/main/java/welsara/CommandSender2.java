package welsara;

import java.util.UUID;

import lombok.NonNull;

import org.jetbrains.annotations.Nullable;
import org.json.simple.parser.ParseException;

interface CommandSender2 {

  CommandSender2[] EMPTY_ARRAY = new CommandSender2[0];

  UUID NIL_UUID = new UUID(0L, 0L);

  void setDisplayName(@NonNull String name);

  @NonNull String getName2();

  @NonNull UUID getUniqueId2();

  @Nullable String getCustomName();

  @NonNull String getNickname();

  @NonNull String getLocale();

  boolean isOnline2();

  void sendMessage(String text);

  void executeCommand(String text)
      throws ParseException;

  boolean hasPermission(@Nullable String permission);

  boolean isOp();

  boolean isBot();

  void sendPluginMessage2(String channel, byte[] data);

  void setPrefix(@NonNull String prefix);

  @Nullable String getPrefix();

  @NonNull Object getHandle();
}
