/*
 * Resolves the first argument to a history key, reads the limit from argument 1 with a default of
 * 10, and runs HistoryListAction in a database transaction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

/** The stored names, UUIDs and addresses of a player or an address, up to a limit (body: {@link HistoryListAction}). */
public final class HistoryListCommand extends AbstractCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      String key = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      // The limit travels in a mutable IntBox, which the action reads through its filter field.
      IntBox limit = new IntBox();
      limit.value = ArgParser.parseIntOrDefault(args, 1, 10);
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new HistoryListAction(this, key, limit), 1, null);
   }

   public HistoryListCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
