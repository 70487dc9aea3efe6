package welsara;

import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;
import lombok.SneakyThrows;

final class CompositeFunction extends FunctionBase implements Function1 {
  protected final Function1 first;

  protected final Function1 second;

  public final SqlStatement apply(@NotNull SqlStatement t) throws IOException, SQLException {
    this.first.invoke(t);
    return (SqlStatement) this.second.invoke(t);
  }

  @Override
  @SneakyThrows
  public Object invoke(Object obj) {
    return apply((SqlStatement) obj);
  }

  CompositeFunction(Function1 first, Function1 second) {
    super(1);
    this.first = first;
    this.second = second;
  }
}
