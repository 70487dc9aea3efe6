/*
 * Saves a history record from the command's second and third arguments, plus an optional fourth,
 * then sends the sender a fixed confirmation. A disabled session aborts first.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class ReplyConsumer extends Lambda implements SqlFunction {
   protected final RecordAddTask command;
   private static String[] strings;

   @Override
   public Object apply(Object input) {
      this.sendReply((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   public final void sendReply(@NotNull DatabaseSession database) {
      if(database.isDisabled()) {
         BaseTask.messenger.fail((CharSequence) Message.UNAVAILABLE);
         throw new CommandAbortedException();
      }

      String extra = (String)null;
      // The fourth argument is optional; with only three arguments, null is passed as the extra
      // value.
      if(this.command.getArgs().length >= 4) {
         extra = this.command.getArgs()[3];
      }

      // Indexes 1 and 2 are read without a length check, so the command must supply at least three
      // arguments.
      database.saveHistory(this.command.getArgs()[1], this.command.getArgs()[2], extra, false, true);
      BaseTask.sendMessage(this.command.getSender(), (CharSequence) TextHelpers.concatString(ChatFormat.BASE, strings[0]));
   }

   ReplyConsumer(RecordAddTask command) {
      super(1);
      this.command = command;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1349744039)};
   }

   static {
      initStrings();
   }
}
