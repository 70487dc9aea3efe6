/*
 * Looks up the history entry for the name in the command's second argument, updates it and tells
 * the sender. It aborts when the session is disabled or no entry is found.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class MessageConsumer extends Lambda implements SqlFunction {
   protected final SyncTask2 command;
   private static String[] strings;

   @Override
   public Object apply(Object input) {
      this.sendMessage((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   public final void sendMessage(@NotNull DatabaseSession database) {
      // Checked before any query, so a disabled session fails with UNAVAILABLE instead of touching
      // the database.
      if(database.isDisabled()) {
         BaseTask.messenger.fail((CharSequence) Message.UNAVAILABLE);
         throw new CommandAbortedException();
      }

      HistoryEntry entry = database.findHistory(this.command.getArgs()[1]);
      if(entry != null) {
         // The entry found is written back before the confirmation naming the player is sent.
         database.updateHistory(entry);
         BaseTask.sendMessage(this.command.getSender(), (CharSequence) (ChatFormat.BASE.toString() + strings[0] + ChatFormat.HIGHLIGHT + entry.getName() + ChatFormat.BASE + strings[1]));
         return;
      }

      BaseTask.messenger.fail(Message.PLAYER_NOT_FOUND);
      throw new CommandAbortedException();
   }

   MessageConsumer(SyncTask2 command) {
      super(1);
      this.command = command;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1151543366),
              StringDecoder.decode("", -885038632)};
   }

   static {
      initStrings();
   }
}
