/*
 * Takes no arguments. execute turns the online players into a list and runs PlayerListAction in
 * one transaction. This command is the sink for the messages, and the stored check command builds
 * each player's summary.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

/** Lists the online players whose punishment count reaches the configured threshold (body: {@link PlayerListAction}). */
public final class PlayerListCommand extends AbstractCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   private final CheckCommand check;

   @Override
   public boolean isArgsRequired() {
      // Returning false lets the command run with an empty argument array.
      return false;
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new PlayerListAction(this, ArraysKt.asList(this.getPlugin().getOnlinePlayers()), this.check), 1, null);
   }

   /** check is the player check command, whose summary each listed player gets. */
   public PlayerListCommand(@NotNull CheckCommand check, @NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
      this.check = check;
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
