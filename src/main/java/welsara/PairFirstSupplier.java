/*
 * Gives the pair's first value each time invoke is called; the pair is asked for it only then.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class PairFirstSupplier extends Lambda implements Function0 {
   protected final Pair pair;

   @Override
   public final Object invoke() {
      return this.pair.getFirst();
   }

   PairFirstSupplier(Pair pair) {
      super(0);
      this.pair = pair;
   }
}
