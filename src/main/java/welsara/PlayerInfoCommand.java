/*
 * Resolves the first argument to a player key with resolvePlayerName and passes it to
 * MessageSendAction inside one database transaction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

/** Shows what is stored about a player (body: {@link MessageSendAction}). */
public final class PlayerInfoCommand extends AbstractCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // ArraysKt.first throws NoSuchElementException on an empty array, so at least one argument
      // must reach execute.
      String key = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new MessageSendAction(this, key), 1, null);
   }

   public PlayerInfoCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
