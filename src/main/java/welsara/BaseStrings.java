/*
 * Builds a private static table of strings once, when the class is initialized, from
 * StringDecoder.decode calls that each pass an empty string and an int key. MessageStrings, and
 * through it DefaultStrings, extend this class.
 */
package welsara;

class BaseStrings extends ComparableUtil {

   private static String[] strings2;


   private static final void initStrings() {
      // The table holds 26 entries in the fixed order of these calls, so a reader that indexes it
      // depends on that order.
      strings2 = new String[]{StringDecoder.decode("", 2006870028), StringDecoder.decode("", 425708145), StringDecoder.decode("", -1491960789), StringDecoder.decode("", 1870635451), StringDecoder.decode("", -28562328), StringDecoder.decode("", -1007121064), StringDecoder.decode("", -1632707812), StringDecoder.decode("", 1196566223), StringDecoder.decode("", 1142380079), StringDecoder.decode("", 289020747), StringDecoder.decode("", 1616635407), StringDecoder.decode("", -1261023995), StringDecoder.decode("", -1876073207), StringDecoder.decode("", -1145101159), StringDecoder.decode("", -1620101377), StringDecoder.decode("", -336061074), StringDecoder.decode("", -942384544), StringDecoder.decode("", 612137364), StringDecoder.decode("", -971225152), StringDecoder.decode("", 819165588), StringDecoder.decode("", -1530539900), StringDecoder.decode("", -791063493), StringDecoder.decode("", 1813521311), StringDecoder.decode("", -1441561257), StringDecoder.decode("", -1659504809), StringDecoder.decode("", -390682086)};
   }

   static {
      // Runs during class initialization, which Java completes for a superclass before any
      // subclass, so the table is filled before MessageStrings' static block runs.
      initStrings();
   }
}
