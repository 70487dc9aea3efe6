package welsara;

import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class CompositeFunction extends jF implements aY {
  protected final aY first;

  protected final aY second;

  public final SqlStatement apply(@NotNull SqlStatement t) throws IOException, SQLException {
    this.first.a(t);
    return (SqlStatement) this.second.a(t);
  }

  @Override
  public Object a(Object obj) throws IOException, SQLException {
    return apply((SqlStatement) obj);
  }

  CompositeFunction(aY first, aY second) {
    super(1);
    this.first = first;
    this.second = second;
  }
}
