/*
 * Wraps one JDBC PreparedStatement of a DatabaseSession together with its SQL text and a running
 * parameter counter. Every typed setter first calls next, which advances the counter and receives
 * the value, and then binds that value on the wrapped statement at the returned position. The
 * calls must therefore be made in the order of the '?' marks. The counter only grows, and nothing
 * here sets it back. StatementLogger overrides next to record values and toString to show them.
 */
package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A prepared statement of one database session. Each setter binds the next parameter, in the
 * order the '?' marks appear in the SQL text, and returns this statement so binds can be chained.
 */
class SqlStatement implements Closeable {
   private final DatabaseSession database;
   private final PreparedStatement statement;
   @Nullable
   private final String sql;
   /**
    * Starts at 0 and is incremented before use, so the first bound parameter gets index 1,
    * matching JDBC's 1-based parameter numbering.
    */
   private int index;

   @NotNull
   public final DatabaseSession getDatabase() {
      return this.database;
   }

   @NotNull
   public final PreparedStatement getStatement() {
      return this.statement;
   }

   @Nullable
   public final String getSql() {
      return this.sql;
   }

   // Index of the next parameter; the value is passed along for subclasses that keep it.
   protected int next(@Nullable Object value) {
      return ++this.index;
   }

   public final SqlStatement setString(@Nullable String value) throws SQLException {
      // next runs before the driver call, so a subclass sees the value even when the bind then
      // fails.
      this.statement.setString(this.next(value), value);
      return this;
   }

   public final SqlStatement setLong(long value) throws SQLException {
      this.statement.setLong(this.next(value), value);
      return this;
   }

   public final SqlStatement setInt(int value) throws SQLException {
      this.statement.setInt(this.next(value), value);
      return this;
   }

   public final SqlStatement setByte(byte value) throws SQLException {
      this.statement.setByte(this.next(value), value);
      return this;
   }

   public final SqlStatement setBoolean(boolean value) throws SQLException {
      this.statement.setBoolean(this.next(value), value);
      return this;
   }

   public final SqlStatement setNumber(@NotNull Number value) throws SQLException {
      // setObject leaves the SQL type to the driver's mapping of the Number's runtime class.
      this.statement.setObject(this.next(value), value);
      return this;
   }

   public final SqlStatement setTimestamp(@Nullable Timestamp value) throws SQLException {
      this.statement.setTimestamp(this.next(value), value);
      return this;
   }

   // Binds the session's current time (database time when configured), as used by the
   // "still active" conditions.
   public final SqlStatement bindNow() throws SQLException {
      return this.setLong(this.database.currentTime());
   }

   @Override
   public void close() {
      try {
         this.statement.close();
      } catch (Throwable t) {
         // Rethrows the SQLException, or any other failure, unchanged and unwrapped, although
         // close declares no checked exception.
         throw sneakyThrow(t);
      }
   }

   @Override
   public String toString() {
      // Prints "null" when no SQL text was given.
      return String.valueOf(this.sql);
   }

   public SqlStatement(@NotNull DatabaseSession database, @NotNull PreparedStatement statement, @Nullable String sql) {
      this.database = database;
      this.statement = statement;
      this.sql = sql;
   }

   /**
    * The unchecked cast to T lets a checked Throwable leave without a throws clause, and the
    * RuntimeException return type lets callers write "throw sneakyThrow(t)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
