package welsara;

import org.json.simple.parser.JSONParser;

final class Defaults2 {

   private static final Regex matcher;
   private static final JSONParser fallback;
   protected static final UuidResolver nullContext;
   private static String[] strings;


   public static final JSONParser jsonParser() {
      return fallback;
   }

   public static final Regex namePattern() {
      return matcher;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 1873133603)};
      strings = decoded;
   }

   static {
      initStrings();
      nullContext = new UuidResolver(null);
      matcher = new Regex(strings[0]);
      fallback = new JSONParser();
   }
}
