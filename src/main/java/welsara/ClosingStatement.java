/*
 * Wraps a prepared statement so that closing it also closes an attached Closeable.
 */
package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ClosingStatement extends DelegatingStatement {
  private final Closeable delegate;

  @Override
  public void close() throws SQLException {
    // The closeable is closed in a finally block, so it is closed even when closing the statement
    // throws; a null closeable is skipped. If both throw, the closeable's exception replaces the
    // statement's. Either one is rethrown unchanged, including an IOException that close() does
    // not declare.
    try {
      try {
        super.close();
      } finally {
        Closeable closeable = this.delegate;
        if (closeable != null)
          closeable.close();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public ClosingStatement(PreparedStatement delegate, Closeable closeable) {
    super(delegate);
    this.delegate = closeable;
  }

  // Rethrows checked exceptions (such as the closeable's IOException) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
