/*
 * Holder that can't be instantiated freely; the marker-taking constructor just delegates to the
 * private one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class UtilityHolder {
   private UtilityHolder() {
   }

   public UtilityHolder(DefaultConstructorMarker marker) {
      this();
   }
}
