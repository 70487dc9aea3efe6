/*
 * One shared SQL function that returns the statement it is given unchanged, usable wherever a step
 * that changes nothing is needed.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class IdentityFunction extends Lambda implements SqlFunction {
  protected static final IdentityFunction INSTANCE;

  public final SqlStatement identity(@NotNull SqlStatement it) {
    return it;
  }

  static {
    INSTANCE = new IdentityFunction();
  }

  IdentityFunction() {
    super(1);
  }

  @Override
  public Object apply(Object obj) {
    return identity((SqlStatement) obj);
  }
}
