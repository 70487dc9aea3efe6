/*
 * Resolves the first argument to a player name, takes a row limit from tabComplete, and runs a
 * HistoryScopeQuery inside a database transaction. The PagedCommand methods all pass straight
 * through to TargetCompleterDefaults, with this command as the first argument. The command's name
 * comes from strings, which the static block fills before any constructor runs.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.ArraysKt;

/** The punishments a staff member gave, newest first, page by page (body: {@link HistoryScopeQuery}). */
public final class HistoryCommand extends AbstractCommand implements PagedCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // ArraysKt.first throws NoSuchElementException on an empty array, so at least one argument
      // is required.
      String name = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
      // Only the int result of tabComplete is used, with no skipped entries and index 0, and it
      // serves as the query's limit.
      int limit = this.tabComplete(this.getPlugin(), args, CollectionsKt.emptyList(), 0);
      DatabaseMigrator.runTransaction(this.getDatabase(), false, new HistoryScopeQuery(this, name, sender, args, limit), 1, null);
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

   public HistoryCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[0], plugin);
   }

   // The command's name.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
