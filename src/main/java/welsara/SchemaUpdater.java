/*
 * Callers set the current table with setType, add statements to the list returned by getQueries,
 * and then call apply. apply does not clear the list, so a second apply runs every statement
 * again.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects the column statements of a schema migration, table by table, and runs them in the
 * order they were queued. A forced updater queues a column's statements even when the column
 * already exists.
 */
final class SchemaUpdater {
   private final WelsaRaPlugin plugin;
   private final DatabaseSession database;
   private final boolean forced;
   /**
    * Returned as the live list by getQueries; this is how statements get queued.
    */
   private final List<PrefixedText> queries = new ArrayList<>();
   @Nullable
   private DatabaseTable type;

   @NotNull
   public final DebugLogger getHandle() {
      // The debug logger is fetched from the plug-in on each call rather than held in a field.
      return (DebugLogger) this.plugin.getService(DebugLogger.class);
   }

   @NotNull
   public final DatabaseSession getDatabase() {
      return this.database;
   }

   public final boolean isForced() {
      return this.forced;
   }

   @NotNull
   public final List<PrefixedText> getQueries() {
      return this.queries;
   }

   // The table whose columns are checked next.
   public final DatabaseTable getType() {
      return this.type;
   }

   public final void setType(@NotNull DatabaseTable type) {
      this.type = type;
   }

   // Runs every queued statement in order; the first failure stops the run and is thrown.
   public final void apply() {
      for (PrefixedText query : this.queries) {
         // Each statement is prepared only when its turn comes, so statements after a failure are
         // never prepared.
         SqlStatement statement = this.database.prepare(query);
         try {
            QueryExecutor.execute(statement);
         } finally {
            // The finally block closes the statement even when execution throws, before the
            // exception leaves the loop.
            statement.close();
         }
      }
   }

   public SchemaUpdater(@NotNull WelsaRaPlugin plugin, @NotNull DatabaseSession database, boolean forced) {
      this.plugin = plugin;
      this.database = database;
      this.forced = forced;
   }
}
