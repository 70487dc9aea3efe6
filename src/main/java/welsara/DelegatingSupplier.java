package welsara;

import kotlin.jvm.functions.Function0;

final class DelegatingSupplier extends FunctionBase implements Function0 {
   protected final Pair source;

   @Override
   public final Object invoke() {
      return this.source.getFirst();
   }

   DelegatingSupplier(Pair source) {
      super(0);
      this.source = source;
   }
}
