package welsara;

class MessageStrings2 extends MessageBase {
    private static String[] Payment;

   private static final void initPayment() {
      Payment = new String[]{MessageStrings.decode("", 536563170), MessageStrings.decode("", 903945016), MessageStrings.decode("", 665886150), MessageStrings.decode("", -2060766989), MessageStrings.decode("", 1353187533), MessageStrings.decode("", 528811600), MessageStrings.decode("", 587703418), MessageStrings.decode("", 1053180537), MessageStrings.decode("", 582620989), MessageStrings.decode("", 670226148), MessageStrings.decode("", -406317608), MessageStrings.decode("", 1436493792), MessageStrings.decode("", -1339094618), MessageStrings.decode("", 1726695930)};
   }

   static {
      initPayment();
   }
}
