/*
 * Static helpers shared by SqlSession queries: binder composition, the name equality condition,
 * the insert column and placeholder lists, and the batch size kept in SqlSession's static
 * cleanupCounter.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * Companion of {@link SqlSession}: combines the parameter binders of a query and builds the
 * parts of the punishment insert.
 */
final class SqlFilterFactory {
   private static String[] strings;

   static {
      initStrings();
   }

   // The binder that binds nothing.
   public final SqlFunction empty() {
      return SqlSession.getBaseFilter();
   }

   /**
    * Returns the binder itself, unchanged.
    */
   public final SqlFunction wrap(@NotNull SqlFunction binder) {
      return binder;
   }

   // Runs first, then second, on the same statement.
   public final SqlFunction and(@NotNull SqlFunction first, @NotNull SqlFunction second) {
      return new CompositeFunction(first, second);
   }

   // Equality test of the given name-history column against one parameter.
   public final String nameCondition(@NotNull String column) {
      // The placeholder follows strings[0], so callers bind exactly one value.
      return column + strings[0] + '?';
   }

   /**
    * Column list and '?' list of the punishment insert, in the order SqlSession.insert binds its
    * values: uuid, ip, reason, banned-by uuid and name, time, until, template, server scope and
    * origin, the four flags, and for a warning the warned flag.
    */
   public final Pair buildInsert(@NotNull Punishment entry) {
      // A warning gets 15 columns and placeholders, any other type 14. strings[1] through
      // strings[count] name the columns. With three columns the result would be fields a,b,c and
      // values ?,?,?.
      int count = entry.getType() == PunishmentType.WARNING ? 15 : 14;
      StringBuilder fields = new StringBuilder();
      StringBuilder values = new StringBuilder();
      for (int i = 1; i <= count; i++) {
         if (i > 1) {
            fields.append(',');
            values.append(',');
         }
         fields.append(strings[i]);
         values.append('?');
      }
      return new Pair(fields.toString(), values.toString());
   }

   // Number of players whose punishments one cache query loads (configurable, 6 by default).
   public final int getBatchSize() {
      // Static and shared by every session, so setSize affects all later queries.
      return SqlSession.getCleanupCounter();
   }

   public final void setSize(int size) {
      SqlSession.setCleanupCounter(size);
   }

   private SqlFilterFactory() {
   }

   public SqlFilterFactory(DefaultConstructorMarker marker) {
      this();
   }

   // SQL texts of this class: hidden, like all SQL of the plugin (the keys are not known).
   private static final void initStrings() {
      // Index 0 serves nameCondition and indexes 1 to 15 serve buildInsert, so the table needs all
      // 16 entries.
      strings = new String[16];
      for (int i = 0; i < strings.length; i++) {
         strings[i] = StringDecoder.decode("", 0);
      }
   }
}
