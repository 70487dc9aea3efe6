/*
 * Chains two SQL functions on one statement: the first runs only for its effect, then the second's
 * result is returned.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class CompositeFunction extends Lambda implements SqlFunction {
  protected final SqlFunction first;

  protected final SqlFunction second;

  public final SqlStatement apply(@NotNull SqlStatement t) throws IOException, SQLException {
    // The first function's return value is dropped, so its work reaches the second only through
    // changes it makes to t itself.
    this.first.apply(t);
    return (SqlStatement) this.second.apply(t);
  }

  @Override
  public Object apply(Object obj) throws IOException, SQLException {
    return apply((SqlStatement) obj);
  }

  CompositeFunction(SqlFunction first, SqlFunction second) {
    super(1);
    this.first = first;
    this.second = second;
  }
}
