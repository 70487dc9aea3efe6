/*
 * Wraps one boolean with value-based equality and hashing, so two flags holding the same value are
 * equal and hash alike (true to 1, false to 0); the text form puts the value between two decoded
 * strings set up once by the static initializer.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

final class BooleanFlag {

  private final boolean value;
  private static String[] strings;

  static {
    initStrings();
  }

  public BooleanFlag(boolean value) {
    this.value = value;
  }

  public final boolean getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    return strings[0] + this.value + strings[1];
  }

  @Override
  public int hashCode() {
    return this.value ? 1 : 0;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // The same instance or another BooleanFlag goes on to the value comparison; null and any other
    // type fail the instanceof test and return false.
    if (this != other && !(other instanceof BooleanFlag)) {
      return false;
    } else {
      return this.value == ((BooleanFlag) other).value;
    }
  }

  private static final void initStrings() {
    strings = new String[]{StringDecoder.decode("",
        -339612695), StringDecoder.decode("", -1572464319)};
  }
}
