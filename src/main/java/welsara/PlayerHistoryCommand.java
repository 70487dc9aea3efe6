/*
 * Registers under the name in strings[0]. execute hands the sender and the raw arguments to a
 * ServerScopedQuery, run in one database transaction. Tab completion, target collection and entry
 * lookup for PagedCommand all go to the shared TargetCompleterDefaults, with this command as
 * owner.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A player's punishments of every kind in a server scope, newest first, page by page (body: {@link ServerScopedQuery}). */
public final class PlayerHistoryCommand extends AbstractCommand implements PagedCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // execute only hands off the work: argument parsing and paging happen inside
      // ServerScopedQuery.
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new ServerScopedQuery(this, args, sender), 1, null);
   }

   @Override
   public int tabComplete(@NotNull WelsaRaPlugin plugin, @Nullable String[] args, @NotNull Collection skipped, int index) {
      return TargetCompleterDefaults.tabComplete(this, plugin, args, skipped, index);
   }

   @Override
   public void collectTargets(@NotNull DatabaseSession database, @NotNull Collection targets, @Nullable HistoryEntry entry, @Nullable String[] args, @Nullable AbstractCommand command, int index) {
      TargetCompleterDefaults.collectTargets(this, database, targets, entry, args, command, index);
   }

   @Override
   public HistoryEntry findEntry(@NotNull DatabaseSession database, @NotNull HashMap values, @Nullable String key) {
      return TargetCompleterDefaults.findEntry(this, database, values, key);
   }

   public PlayerHistoryCommand(@NotNull WelsaRaPlugin plugin) {
      // The static initializer has filled strings before any constructor can run, so strings[0] is
      // already set here.
      super(strings[0], plugin);
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
