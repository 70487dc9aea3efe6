/*
 * Compares two characters for equality with optional case folding; the string table loaded at
 * class initialization is not read by the comparison.
 */
package welsara;

class CaseInsensitiveChars extends CharUtilsBase {

   private static String[] strings;


   /**
    * An exact match returns true at once; with ignoreCase it tries upper-case and then lower-case
    * forms, because some characters share a form in only one direction. For example 'a' and 'A'
    * match through toUpperCase, while 'a' and 'B' fail both checks.
    */
   public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
      if(ch1 == ch2) {
         return true;
      } else if(!ignoreCase) {
         return false;
      } else {
         char ch = ch1;
         if(Character.toUpperCase(ch) == Character.toUpperCase(ch2)) {
            return true;
         } else {
            ch = ch1;
            if(Character.toLowerCase(ch) == Character.toLowerCase(ch2)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1681668594), StringDecoder.decode("", -996012931), StringDecoder.decode("", -1989688210), StringDecoder.decode("", -465937073), StringDecoder.decode("", -1742884943), StringDecoder.decode("", 1537261555), StringDecoder.decode("", 1582281365), StringDecoder.decode("", 1077663771), StringDecoder.decode("", -326611686), StringDecoder.decode("", -1176520827), StringDecoder.decode("", -433010151), StringDecoder.decode("", -2030360191)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
