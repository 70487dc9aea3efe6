/*
 * Extends BaseMessageStrings and, during class initialization, fills a private static table with
 * four strings. Each string comes from StringDecoder.decode with its own int key.
 */
package welsara;

class MessageStrings3 extends BaseMessageStrings {
   private static String[] strings;

   // Fills the decoded string table.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -773935660), StringDecoder.decode("", 1400842675), StringDecoder.decode("", 2036603208), StringDecoder.decode("", -780262593)};
   }

   static {
      initStrings();
   }
}
