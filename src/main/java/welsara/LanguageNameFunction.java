package welsara;

import java.util.Locale;

public final class LanguageNameFunction extends jF implements aY {
  protected static final LanguageNameFunction INSTANCE;

  private static String[] strings;

  @Override
  public Object a(Object param) {
    return getLanguageName((Locale) param);
  }

  public final CharSequence getLanguageName(Locale it) {
    hw.a(it, strings[0]);
    return (CharSequence) it.getLanguage();
  }

  static {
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
