package welsara;

final class SqlStrings {
   private static String[] strings;

   protected static final Regex template;
   protected static final SqlStrings INSTANCE;

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 458386373), StringCipher.decode("", -448032009), StringCipher.decode("", -428172330), StringCipher.decode("", 577839422), StringCipher.decode("", 171978290), StringCipher.decode("", 1900289735), StringCipher.decode("", -1760948852), StringCipher.decode("", -1640106218), StringCipher.decode("", 345822575), StringCipher.decode("", 2104916604), StringCipher.decode("", 1078783530), StringCipher.decode("", -884638881), StringCipher.decode("", -2124030954), StringCipher.decode("", -1880851716), StringCipher.decode("", 1872786182), StringCipher.decode("", 992864467), StringCipher.decode("", 314437952)};
   }

   private SqlStrings() {
   }

   static {
      initStrings();
      INSTANCE = new SqlStrings();
      String base = strings[0];
      String sep = strings[1];
      String prefixed = strings[2] + base;
      String joined = strings[3] + sep + strings[4] + strings[5] + sep + strings[6] + sep + ')';
      String group = '(' + base + strings[7] + base + strings[8] + prefixed + strings[9] + strings[10] + base + strings[11] + prefixed + strings[12] + strings[13] + joined + strings[14] + base + ')';
      String pattern = strings[15] + group + strings[16];
      template = new Regex(pattern);
   }
}
