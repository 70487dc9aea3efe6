package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MuteRefreshTask extends BaseTask implements Runnable {
   private final String name;
   private final String uuid;
   private final String ip;
   private final String server;

   @Override
   public void run() {
      if (!this.getDebugLogger().getConfig().isSyncEnabled()) {
         return;
      }
      this.getDatabase().runAsync(new MuteRefreshAction(this));
   }

   public final String getName() {
      return this.name;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getIp() {
      return this.ip;
   }

   public final String getServer() {
      return this.server;
   }

   public MuteRefreshTask(@NotNull WelsaRaPlugin plugin, @Nullable String name, @NotNull String uuid, @Nullable String ip, @Nullable String server) {
      super(plugin);
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
      this.server = server;
   }
}
