/*
 * Fills a private table of seven strings once, when the class is initialised, each decoded by
 * StringDecoder from its own integer key.
 */
package welsara;

class StringTable {
   private static String[] values;

   private static final void initValues() {
      values = new String[]{StringDecoder.decode("", 1924969411), StringDecoder.decode("", -327559886), StringDecoder.decode("", -1086759018), StringDecoder.decode("", 50748300), StringDecoder.decode("", -1757178104), StringDecoder.decode("", 2137157912), StringDecoder.decode("", -873525721)};
   }

   static {
      initValues();
   }
}
