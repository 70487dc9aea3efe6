package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Who is logging in: the name, the UUID (text with dashes) and the address, as
 * {@link BukkitBridge#getPreLoginInfo(Object, boolean)} reads them from the pre-login event.
 */
final class LoginInfo {
   @NotNull
   private final String name;
   @NotNull
   private final String uuid;
   @Nullable
   private final String ip;

   LoginInfo(@NotNull String name, @NotNull String uuid, @Nullable String ip) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final String getUuid() {
      return this.uuid;
   }

   // Null when the host did not know the address.
   @Nullable
   public final String getIp() {
      return this.ip;
   }
}
