/*
 * Shows a player's name history. After a configuration and console check, it resolves the first
 * argument to a name and reads an optional count from the second argument, defaulting to 10. Both
 * are handed to NameHistoryAction inside a transaction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

public final class NameHistoryCommand extends AbstractCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      if(this.getDebugLogger().getConfig().isReasonEnabled() && !sender.isConsole()) {
         BaseTask.messenger.fail(Message.REASON_DISABLED);
         throw new CommandAbortedException();
      }

      String name = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      // The count is boxed because NameHistoryAction changes it while listing.
      IntBox reason = new IntBox();
      reason.value = ArgParser.parseIntOrDefault(args, 1, 10);
      DatabaseMigrator.runTransaction(this.getDatabase(), false, (SqlFunction)new NameHistoryAction(this, name, reason), 1, null);
   }

   public NameHistoryCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1181091564)};
   }
}
