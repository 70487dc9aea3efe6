/*
 * Builds one regular expression from a table of string fragments when the class loads and keeps it
 * in template. The constructor is private, so INSTANCE is the only instance.
 */
package welsara;

final class FloatLiteralPattern {
   private static String[] strings;

   protected static final Regex template;
   protected static final FloatLiteralPattern INSTANCE;

   private static final void initStrings() {
      // Fills the fragment table; it must run before the rest of the static block reads strings.
      strings = new String[]{StringDecoder.decode("", 458386373), StringDecoder.decode("", -448032009), StringDecoder.decode("", -428172330), StringDecoder.decode("", 577839422), StringDecoder.decode("", 171978290), StringDecoder.decode("", 1900289735), StringDecoder.decode("", -1760948852), StringDecoder.decode("", -1640106218), StringDecoder.decode("", 345822575), StringDecoder.decode("", 2104916604), StringDecoder.decode("", 1078783530), StringDecoder.decode("", -884638881), StringDecoder.decode("", -2124030954), StringDecoder.decode("", -1880851716), StringDecoder.decode("", 1872786182), StringDecoder.decode("", 992864467), StringDecoder.decode("", 314437952)};
   }

   private FloatLiteralPattern() {
   }

   static {
      initStrings();
      INSTANCE = new FloatLiteralPattern();
      // base and sep are reused several times below, and prefixed is strings[2] followed by base,
      // so changing one fragment changes every place it is spliced in.
      String base = strings[0];
      String sep = strings[1];
      String prefixed = strings[2] + base;
      // joined ends with a literal ')', and group is wrapped in '(' and ')'. The final pattern is
      // strings[15], then group, then strings[16].
      String joined = strings[3] + sep + strings[4] + strings[5] + sep + strings[6] + sep + ')';
      String group = '(' + base + strings[7] + base + strings[8] + prefixed + strings[9] + strings[10] + base + strings[11] + prefixed + strings[12] + strings[13] + joined + strings[14] + base + ')';
      String pattern = strings[15] + group + strings[16];
      template = new Regex(pattern);
   }
}
