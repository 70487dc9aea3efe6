package welsara;

import org.jetbrains.annotations.NotNull;

public final class MuteNoticeTask extends BaseTask implements Runnable {
   private final Punishment handler;
   private final CharSequence query;

   @Override
   public void run() {
      this.getDatabase().runAsync(new MuteNoticeAction(this));
   }

   public final Punishment getHandler() {
      return this.handler;
   }

   public final CharSequence getQuery() {
      return this.query;
   }

   public MuteNoticeTask(@NotNull WelsaRaPlugin plugin, @NotNull Punishment handler, @NotNull CharSequence query) {
      super(plugin);
      this.handler = handler;
      this.query = query;
   }
}
