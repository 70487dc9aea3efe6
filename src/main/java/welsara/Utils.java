package welsara;

final class Utils {
   private Utils() {
   }
}
