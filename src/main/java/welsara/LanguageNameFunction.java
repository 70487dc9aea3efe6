/*
 * One shared function that maps a Locale to its language code, returned as a CharSequence.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageNameFunction extends Lambda implements SqlFunction {
  protected static final LanguageNameFunction INSTANCE;

  private static String[] strings;

  @Override
  public Object apply(Object param) {
    return getLanguageName((Locale) param);
  }

  public final CharSequence getLanguageName(Locale it) {
    // Fails at once on a null locale, with a message taken from the string table filled in the
    // static initializer.
    Intrinsics.checkNotNullExpressionValue(it, strings[0]);
    // Locale.getLanguage gives the lowercase language code, or an empty string when the locale has
    // none.
    return (CharSequence) it.getLanguage();
  }

  static {
    // The table must be filled before the instance is built, so it is ready before any call.
    initStrings();
    LanguageNameFunction languageNameFunction = new LanguageNameFunction();
    INSTANCE = languageNameFunction;
  }

  public LanguageNameFunction() {
    super(1);
  }

  private static final void initStrings() {
    strings = new String[] { StringDecoder.decode("", -1693221869) };
  }
}
