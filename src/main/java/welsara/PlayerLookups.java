/*
 * Static holders for player lookups, built once when the class loads: a name Regex, one shared
 * JSONParser and a UuidResolver.
 */
package welsara;

import org.json.simple.parser.JSONParser;

final class PlayerLookups {

   private static final Regex namePattern;
   private static final JSONParser jsonParser;
   protected static final UuidResolver uuidResolver;
   private static String[] strings;


   public static final JSONParser jsonParser() {
      return jsonParser;
   }

   public static final Regex namePattern() {
      return namePattern;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 1873133603)};
      strings = decoded;
   }

   static {
      // This must run first, because namePattern is compiled from strings[0] two lines below.
      initStrings();
      uuidResolver = new UuidResolver(null);
      namePattern = new Regex(strings[0]);
      jsonParser = new JSONParser();
   }
}
