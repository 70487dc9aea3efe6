/*
 * Resolves the first argument to a player name and reads an int at index 1 of args, falling back
 * to the configured default amount. It then runs BanMessageSender inside a database transaction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

public final class CheckCommand extends AbstractCommand {
   private static String[] strings;

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // ArraysKt.first throws NoSuchElementException when args is empty.
      String playerName = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      int amount = ArgParser.parseIntOrDefault(args, 1, this.getDebugLogger().getConfig().getDefaultAmount());
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new BanMessageSender(this, playerName, sender, amount), 1, null);
   }

   public CheckCommand(@NotNull WelsaRaPlugin plugin) {
      // The static initializer fills strings before any constructor runs, so strings[0] is ready
      // here.
      super(strings[0], plugin);
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", -2051283443)};
   }

   static {
      loadStrings();
   }
}
