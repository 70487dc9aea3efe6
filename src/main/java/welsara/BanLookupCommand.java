/*
 * Resolves a player name and server scope from the arguments, then runs PlayerLookupAction for
 * them in a database transaction; arguments are required, so first always finds one.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

public final class BanLookupCommand extends AbstractCommand {
   private static String[] strings;

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      String name = PunishmentHelper.resolvePlayerName(
         this, (String) ArraysKt.first((Object[])args)
      );
      // The server scope is taken from the sender and the arguments, with the remaining parameters
      // left at their defaults.
      String server = PunishmentHelper.resolveServerScope$default(this, sender, args, null, 4, null);
      DatabaseMigrator.runTransaction(
         this.getDatabase(), false, new PlayerLookupAction(this, name, server), 1, null
      );
   }

   public BanLookupCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 965800383)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
