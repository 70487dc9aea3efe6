/*
 * Carries the server name that scopes a punishment query and is also a CharSequence whose text is
 * the SQL fragment. bind() puts the name into a statement, while length, charAt and subSequence
 * all read through toString(). The name is fixed at construction, so one instance always binds the
 * same value.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Server-scope condition of a punishment query: its text is the SQL fragment appended to the
 * query, and bind() binds the fragment's parameter. Without a server given, the scope is the one
 * of this server.
 */
class WhereClause implements CharSequence {
   @NotNull
   private final String value;
   /**
    * Filled once by the static initializer before any instance exists; toString reads entry 0.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   public void bind(@NotNull SqlStatement statement) throws SQLException {
      statement.setString(this.value);
   }

   @Override
   public String toString() {
      // The text comes from the static table, so every instance has the same fragment whatever its
      // server.
      return strings[0];
   }

   @Override
   public final int length() {
      return this.toString().length();
   }

   @Override
   public final char charAt(int index) {
      return this.toString().charAt(index);
   }

   @Override
   public final CharSequence subSequence(int start, int end) {
      return this.toString().subSequence(start, end);
   }

   public WhereClause(@NotNull WelsaRaPlugin plugin, @Nullable String server) {
      // A null server falls back to the migrator service's server name, so bind() always has a
      // name to set.
      this.value = server != null ? server : ((DatabaseMigrator) plugin.getService(DatabaseMigrator.class)).getServerName();
   }

   // SQL text of this class: hidden, like all SQL of the plugin (the key is not known).
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0)};
   }
}
