/*
 * Immutable value that pairs a text with a key, with equality and hash based on both fields.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class TextKeyPair {
  private final CharSequence text;

  private final String key;

  private static String[] strings;

  public final CharSequence getText() {
    return this.text;
  }

  public final String getKey() {
    return this.key;
  }

  @Override
  public String toString() {
    // The text is appended through its own toString, and the pieces between the fields come from
    // the string table filled in the static initializer.
    return (new StringBuilder()).append(strings[0]).append(this.text).append(strings[1]).append(this.key).append(strings[2]).toString();
  }

  @Override
  public int hashCode() {
    // The hash is 31 times the text hash plus the key hash, with null counted as 0; a text hash of
    // 2 and a key hash of 5 give 67.
    int i = ((this.text != null) ? this.text.hashCode() : 0) * 31;
    String str = this.key;
    return i + ((str != null) ? str.hashCode() : 0);
  }

  @Override
  public boolean equals(@Nullable Object paramObject) {
    // The same reference is equal at once. Otherwise, only another TextKeyPair with equal text and
    // key is equal. Because text is compared with equals, a String and a StringBuilder with the
    // same characters do not match.
    if (this != paramObject) {
      if (paramObject instanceof TextKeyPair) {
        TextKeyPair textKeyPair = (TextKeyPair) paramObject;
        return (Intrinsics.areEqual(this.text, textKeyPair.text) && Intrinsics.areEqual((Object) this.key, (Object) textKeyPair.key));
      }
      return false;
    }
    return true;
  }

  private static final void initStrings() {
    strings = new String[] { StringDecoder.decode("", -1752066137), StringDecoder.decode("", 636515302), StringDecoder.decode("", 60607368) };
  }

  static {
    initStrings();
  }

  public TextKeyPair(@NotNull CharSequence text, @NotNull String key) {
    this.text = text;
    this.key = key;
  }
}
