package welsara;

import org.jetbrains.annotations.NotNull;

public final class PermissionCheckedTask extends BaseTask {
   private static String[] strings;

   @Override
   public void run() {
      if (!this.config().isEnabled()) {
         context.reply(Message.DISABLED);
         throw new UnexpectedException();
      } else {
         this.database().execute(new DfFilterConsumer(this));
      }
   }

   public PermissionCheckedTask(@NotNull Plugin2 plugin2) {
      super(plugin2);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 615513941)};
   }

   static {
      initStrings();
   }
}
