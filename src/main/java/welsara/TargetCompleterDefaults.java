/*
 * Holds PagedCommand's shared logic as static methods that take the command as their first
 * argument. page finds the requested page number in the arguments. tabComplete turns that number
 * into an item count, and collectTargets uses it to cut one page out of the targets before sending
 * one line per punishment. findEntry caches history lookups in a map the caller passes, and
 * collectTargets passes one map per call, so each UUID is looked up at most once per listing.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** The bodies of {@link PagedCommand}'s methods, shared by every paged command. */
final class TargetCompleterDefaults {
   public static final int tabComplete(@NotNull PagedCommand command, @NotNull WelsaRaPlugin plugin, @Nullable String[] args, @NotNull Collection skipped, int index) {
      int pageSize = (int)plugin.getService(DebugLogger.class).getConfig().getPageSize();
      // Page times page size: page 3 with a page size of 10 gives 30.
      return page(args, skipped, index) * pageSize;
   }

   public static final void collectTargets(@NotNull PagedCommand command, @NotNull DatabaseSession database, @NotNull Collection targets, @Nullable HistoryEntry entry, @Nullable String[] args, @Nullable AbstractCommand outputCommand, int index) {
      BaseTask output = outputCommand != null ? outputCommand : (BaseTask)command;
      List shown = CollectionsKt.toList((Iterable)targets);
      if (args != null) {
         int pageSize = (int)command.getDebugLogger().getConfig().getPageSize();
         // Drops (page - 1) * pageSize items and takes pageSize, so page 2 with size 10 shows
         // items 11 to 20. Without args, all targets are shown.
         shown = CollectionsKt.take((Iterable)CollectionsKt.drop((Iterable)shown, (page(args, CollectionsKt.emptyList(), index) - 1) * pageSize), pageSize);
      }

      if (entry != null) {
         PunishmentHelper.sendMessage(output, database.format((CharSequence)Message.HISTORY_HEADER, entry));
      }

      HashMap names = new HashMap();
      for (Punishment punishment : (Iterable<Punishment>)shown) {
         CharSequence line = Message.forType(punishment.getType());
         if (database.isApplicable(punishment)) {
            // Only punishments the session reports as applicable get the permanent or temporary
            // suffix.
            line = line.toString() + String.valueOf((CharSequence)(punishment.isPermanent() ? Message.PERMANENT_SUFFIX : Message.TEMPORARY_SUFFIX));
         }

         // With a given entry, every line uses it; otherwise each line looks up its punishment's
         // uuid through the shared names cache.
         HistoryEntry target = entry != null ? entry : command.findEntry(database, names, punishment.getUuid());
         PunishmentHelper.sendMessage(output, database.format(line, punishment, target));
      }
   }

   public static final HistoryEntry findEntry(@NotNull PagedCommand command, @NotNull DatabaseSession database, @NotNull HashMap values, @Nullable String key) {
      if (key == null) {
         return null;
      }

      // Uses containsKey rather than a null check, so a lookup that found nothing is cached as
      // null and not repeated.
      if (!values.containsKey(key)) {
         values.put(key, database.findHistory(key));
      }

      return (HistoryEntry)values.get(key);
   }

   // The page number is the first number after the target argument at index (1 when there is none).
   private static final int page(@Nullable String[] args, @NotNull Collection skipped, int index) {
      if (args != null) {
         // Scans only the arguments after index and skips any listed in skipped; zero, negatives
         // and non-numbers are passed over. For example, {"Steve", "x", "0", "2"} with index 0
         // gives 2.
         for (int i = index + 1; i < args.length; ++i) {
            Integer number = skipped.contains(args[i]) ? null : StringsKt.toIntOrNull(args[i]);
            if (number != null && number > 0) {
               return number;
            }
         }
      }

      return 1;
   }
}
