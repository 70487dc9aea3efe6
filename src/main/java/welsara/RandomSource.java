/*
 * A plain java.util.Random with an extra constructor that takes a default-arguments mask.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Random;

/** A random number source; without a given seed it is seeded from the clock. */
final class RandomSource extends Random {
   public RandomSource(long seed) {
      super(seed);
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public RandomSource(long seed, int mask, DefaultConstructorMarker marker) {
      // With bit 1 set, the seed argument is ignored and System.nanoTime() is used, so runs
      // differ.
      this((mask & 1) != 0 ? System.nanoTime() : seed);
   }
}
