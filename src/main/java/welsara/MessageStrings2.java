/*
 * Fills a private table of fourteen strings once, when the class is initialised, by decoding each
 * entry through StringDecoder; the shown code never reads the table.
 */
package welsara;

class MessageStrings2 extends MessageBase {
    private static String[] Payment;

   private static final void initPayment() {
      // Array order sets each string's index, and every entry is decoded from its own integer key.
      Payment = new String[]{StringDecoder.decode("", 536563170), StringDecoder.decode("", 903945016), StringDecoder.decode("", 665886150), StringDecoder.decode("", -2060766989), StringDecoder.decode("", 1353187533), StringDecoder.decode("", 528811600), StringDecoder.decode("", 587703418), StringDecoder.decode("", 1053180537), StringDecoder.decode("", 582620989), StringDecoder.decode("", 670226148), StringDecoder.decode("", -406317608), StringDecoder.decode("", 1436493792), StringDecoder.decode("", -1339094618), StringDecoder.decode("", 1726695930)};
   }

   static {
      initPayment();
   }
}
