/*
 * Contract for commands that list punishments page by page. tabComplete works out how many of the
 * newest entries a page needs. collectTargets sends them. findEntry resolves the player shown in a
 * header, using the values map as a cache for the length of one listing.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A command that lists punishments page by page; the shared bodies are in {@link TargetCompleterDefaults}. */
interface PagedCommand {
   @NotNull
   DebugLogger getDebugLogger();

   /** How many of the newest entries the page the arguments ask for needs. */
   int tabComplete(@NotNull WelsaRaPlugin plugin, @Nullable String[] args, @NotNull Collection skipped, int index);

   /** Sends the entries: with args the page they ask for, with entry a header for that player first. */
   void collectTargets(@NotNull DatabaseSession database, @NotNull Collection targets, @Nullable HistoryEntry entry, @Nullable String[] args, @Nullable AbstractCommand command, int index);

   /** The stored player for key, looked up once per listing through values. */
   @Nullable
   HistoryEntry findEntry(@NotNull DatabaseSession database, @NotNull HashMap values, @Nullable String key);
}
