/*
 * Extends BaseStrings and fills its own eight-entry static string table when initialized; this
 * runs after BaseStrings' table is built, because superclass initialization comes first.
 */
package welsara;

class MessageStrings extends BaseStrings {

   private static String[] strings3;


   private static final void initStrings3() {
      strings3 = new String[]{StringDecoder.decode("", -82801635), StringDecoder.decode("", 991692617), StringDecoder.decode("", -500160390), StringDecoder.decode("", -268349716), StringDecoder.decode("", -10406441), StringDecoder.decode("", 496113225), StringDecoder.decode("", -75051), StringDecoder.decode("", 2083740691)};
   }

   static {
      initStrings3();
   }
}
