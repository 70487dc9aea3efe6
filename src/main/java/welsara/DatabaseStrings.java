/*
 * Extends MessageStrings3 and fills one private static string table when the class is initialized.
 * Each entry comes from StringDecoder.decode, called with an empty first argument and its own int
 * key, in array order.
 */
package welsara;

class DatabaseStrings extends MessageStrings3 {
   /**
    * Assigned once, by the static initializer. Because it is private, only this class can reach
    * it.
    */
   private static String[] strings6;

   // Fills the decoded string table.
   private static final void initStrings6() {
      // The whole array is built eagerly in one expression. If any decode call throws, class
      // initialization fails and the class cannot be used afterwards.
      strings6 = new String[]{StringDecoder.decode("", -1334779699), StringDecoder.decode("", -34458589), StringDecoder.decode("", -509579297), StringDecoder.decode("", 942660712), StringDecoder.decode("", -1269534171), StringDecoder.decode("", 1233644797), StringDecoder.decode("", -339456217), StringDecoder.decode("", 1986611750), StringDecoder.decode("", 925924165), StringDecoder.decode("", 36734298), StringDecoder.decode("", 499880406), StringDecoder.decode("", -2020510503), StringDecoder.decode("", 384642238), StringDecoder.decode("", -1328423346), StringDecoder.decode("", -1024457324), StringDecoder.decode("", 34963195), StringDecoder.decode("", 2086545177), StringDecoder.decode("", -1829715176), StringDecoder.decode("", 176339291), StringDecoder.decode("", -1504547806), StringDecoder.decode("", -1559878895), StringDecoder.decode("", -979425508), StringDecoder.decode("", -670548960), StringDecoder.decode("", 773412845), StringDecoder.decode("", 1061411919), StringDecoder.decode("", 1848008991), StringDecoder.decode("", -1201839343), StringDecoder.decode("", -878761015), StringDecoder.decode("", 243640002), StringDecoder.decode("", -1897865499), StringDecoder.decode("", 1357065984), StringDecoder.decode("", -1694218515), StringDecoder.decode("", -622703272), StringDecoder.decode("", -1470185765), StringDecoder.decode("", 13212185), StringDecoder.decode("", 902155472), StringDecoder.decode("", -1793755910), StringDecoder.decode("", -1360419392), StringDecoder.decode("", -582689238), StringDecoder.decode("", 506020575), StringDecoder.decode("", -519005823), StringDecoder.decode("", -382860070), StringDecoder.decode("", -778904403), StringDecoder.decode("", -1387812265), StringDecoder.decode("", -1901070684), StringDecoder.decode("", -1343073543), StringDecoder.decode("", -234070477), StringDecoder.decode("", -1169720144), StringDecoder.decode("", -802834401), StringDecoder.decode("", 852911600), StringDecoder.decode("", -797747584), StringDecoder.decode("", 2131968218), StringDecoder.decode("", -1178544211), StringDecoder.decode("", 1622068205), StringDecoder.decode("", -676022261), StringDecoder.decode("", 1824467888), StringDecoder.decode("", -980262720), StringDecoder.decode("", -1049446270), StringDecoder.decode("", 239691011), StringDecoder.decode("", -1196354287), StringDecoder.decode("", 1382640277), StringDecoder.decode("", 188024374), StringDecoder.decode("", 742798957), StringDecoder.decode("", 591795373), StringDecoder.decode("", -9893353), StringDecoder.decode("", -1755839973)};
   }

   static {
      // The JVM initializes superclasses first, so this runs after the static tables of
      // MessageStrings3 and BaseMessageStrings are filled.
      initStrings6();
   }
}
