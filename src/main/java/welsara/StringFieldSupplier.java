/*
 * Lazily returns the holder's current value cast to String, so it sees whatever was stored there
 * after creation.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class StringFieldSupplier extends Lambda implements Function0 {
   protected final ValueHolder source;

   @Override
   public final Object invoke() {
      return (String) this.source.value;
   }

   StringFieldSupplier(ValueHolder source) {
      super(0);
      this.source = source;
   }
}
