/*
 * Holder of three strings, exposed only through getters; the shown code assigns none of them.
 */
package welsara;

final class StringTriple {
   private String first;
   private String second;
   private String third;

   public final String getFirst() {
      return this.first;
   }

   public final String getSecond() {
      return this.second;
   }

   public final String getThird() {
      return this.third;
   }
}
