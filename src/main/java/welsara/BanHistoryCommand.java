/*
 * Parses the arguments on the command's thread and hands the work to BanHistoryAction in a
 * database transaction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

/** A player's punishments of one kind in a server scope, marked when active, up to a limit (body: {@link BanHistoryAction}). */
public final class BanHistoryCommand extends AbstractCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // first cannot fail here: the command requires arguments, so executeSafely already rejected
      // an empty list.
      String name = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      String server = PunishmentHelper.resolveServerScope$default(this, sender, args, null, 4, null);
      // A missing or non-numeric second argument gives 10, e.g. Steve abc lists ten entries.
      int limit = ArgParser.parseIntOrDefault(args, 1, 10);
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new BanHistoryAction(this, name, server, limit), 1, null);
   }

   public BanHistoryCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
