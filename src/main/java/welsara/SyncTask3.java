package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SyncTask3 extends BaseTask implements Runnable {
   private final String uuid;
   private final String reason;
   private final String source;
   private final String target;

   @Override
   public void run() {
      if (!this.getPlugin().getConfig().isSyncEnabled()) {
         return;
      }
      this.getDatabase().runAsync(new UuidLookupTask(this));
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getReason() {
      return this.reason;
   }

   public final String getSource() {
      return this.source;
   }

   public final String getTarget() {
      return this.target;
   }

   public SyncTask3(@NotNull WelsaRaPlugin plugin, @Nullable String uuid, @NotNull String reason, @Nullable String source, @Nullable String target) {
      super(plugin);
      this.uuid = uuid;
      this.reason = reason;
      this.source = source;
      this.target = target;
   }
}
