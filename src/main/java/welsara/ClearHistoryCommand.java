/*
 * Resolves the first argument to a player key, then runs ClearHistoryAction in a database
 * transaction. The action gets the full args array and reads the duration at indexes 1 and 2.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

/** Deletes a player's punishment history, all of it or what is older than a duration (body: {@link ClearHistoryAction}). */
public final class ClearHistoryCommand extends AbstractCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // ArraysKt.first throws NoSuchElementException on an empty args array.
      String key = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new ClearHistoryAction(this, key, args), 1, null);
   }

   public ClearHistoryCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
