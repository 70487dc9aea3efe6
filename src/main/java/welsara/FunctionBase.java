package welsara;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

abstract class FunctionBase implements kotlin.jvm.internal.FunctionBase, Serializable {
  private final int arity;

  private static String[] strings;

  @Override
  public String toString() {
    String string = Reflection.renderLambdaToString(this);
    Intrinsics.checkNotNullExpressionValue((Object) string, strings[0]);
    return string;
  }

  private static final void initStrings() {
    strings = new String[] { StringDecoder.decode("", -165367646) };
  }

  static {
    initStrings();
  }

  public FunctionBase(int arity) {
    this.arity = arity;
  }

  @Override
  public int getArity() {
    return this.arity;
  }
}
