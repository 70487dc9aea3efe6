package welsara;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;

abstract class jF implements c, Serializable {
  private final int arity;

  private static String[] strings;

  @Override
  public String toString() {
    String string = Reflection.renderLambdaToString(this);
    hw.a((Object) string, strings[0]);
    return string;
  }

  private static final void initStrings() {
    strings = new String[] { StringDecoder.decode("", -165367646) };
  }

  static {
    initStrings();
  }

  public jF(int arity) {
    this.arity = arity;
  }
}
