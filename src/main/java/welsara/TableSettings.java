/*
 * Holds the SQL dialect chosen for the configured database and builds a statement text from a
 * table and its definition fragments.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Schema settings of the configured database: the SQL dialect the tables are created and
 * altered with.
 */
final class TableSettings {
   @NotNull
   private final SqlDialect dialect;
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final SqlDialect getDialect() {
      return this.dialect;
   }

   /**
    * The create statement of the table from its column and key definitions, in the order given;
    * empty definitions are left out.
    */
   @NotNull
   public final String format(@NotNull DatabaseTable table, @NotNull String[] parts) {
      // The table is appended through its toString, right after the fixed prefix held in
      // strings[0].
      StringBuilder builder = new StringBuilder().append(strings[0]).append(table).append('(');
      boolean first = true;
      for (String part : parts) {
         // Skipping empty parts before the comma check keeps separators between kept parts only,
         // so {"id INT", "", "PRIMARY KEY(id)"} gives "(id INT,PRIMARY KEY(id))". A null part
         // would throw here.
         if (part.length() == 0) {
            continue;
         }
         if (!first) {
            builder.append(',');
         }
         builder.append(part);
         first = false;
      }
      return builder.append(')').toString();
   }

   public TableSettings(@NotNull SqlDialect dialect) {
      this.dialect = dialect;
   }

   // SQL text of this class: hidden, like all SQL of the plugin (the key is not known).
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
