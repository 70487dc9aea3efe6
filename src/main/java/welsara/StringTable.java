package welsara;

class StringTable {
   private static String[] values;

   private static final void initValues() {
      values = new String[]{MessageStrings.decode("", 1924969411), MessageStrings.decode("", -327559886), MessageStrings.decode("", -1086759018), MessageStrings.decode("", 50748300), MessageStrings.decode("", -1757178104), MessageStrings.decode("", 2137157912), MessageStrings.decode("", -873525721)};
   }

   static {
      initValues();
   }
}
