package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

final class IdentityFunction extends FunctionBase implements Function1 {
  protected static final IdentityFunction INSTANCE;

  public final SqlStatement identity(@NotNull SqlStatement it) {
    return it;
  }

  static {
    IdentityFunction identityFunction = new IdentityFunction();
    INSTANCE = identityFunction;
  }

  IdentityFunction() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    return identity((SqlStatement) obj);
  }
}
