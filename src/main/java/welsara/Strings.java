/*
 * Holds one non-final static string that classes in this package can reassign.
 */
package welsara;

class Strings {
   protected static String defaultValue = "";

   public Strings() {
   }
}
