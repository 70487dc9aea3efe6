/*
 * Resets every enforced database table for the TableResetTask that created it, running as a
 * SqlFunction on a DatabaseSession. A disabled session gets the UNAVAILABLE failure message and a
 * CommandAbortedException before anything is touched. Otherwise each enforced table is reset in
 * the order DatabaseTable.all lists them, and a notice is sent to the task afterwards.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class TableResetAction extends Lambda implements SqlFunction {
   protected final TableResetTask holder;
   private static String[] strings;

   @Override
   public Object apply(Object input) {
      this.resetTables((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   public final void resetTables(@NotNull DatabaseSession database) {
      if(database.isDisabled()) {
         BaseTask.messenger.fail((CharSequence) Message.UNAVAILABLE);
         throw new CommandAbortedException();
      }

      DatabaseTable[] types = DatabaseTable.all();
      Collection<DatabaseTable> enabled = new ArrayList<>();
      for(DatabaseTable type : types) {
         if(type.isEnforced()) {
            enabled.add(type);
         }
      }

      // The notice below is sent only after every reset has returned; an exception from one reset
      // stops the loop and skips the notice.
      for(DatabaseTable type : enabled) {
         database.reset(type);
      }

      PunishmentHelper.sendMessage(this.holder, (CharSequence) TextHelpers.concatString(ChatFormat.NOTICE, strings[0]));
   }

   TableResetAction(TableResetTask holder) {
      super(1);
      this.holder = holder;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -582323550)};
   }

   static {
      initStrings();
   }
}
