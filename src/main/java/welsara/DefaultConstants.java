/*
 * Holds one static, mutable placeholder string that any code in the package can read or reassign.
 */
package welsara;

class DefaultConstants {
   public DefaultConstants() {
   }

   protected static String placeholder = "";
}
