package welsara;

import kotlin.jvm.functions.Function0;

final class DelegatingSupplier extends FunctionBase implements Function0 {
   protected final ValueSource source;

   @Override
   public final Object invoke() {
      return this.source.compute();
   }

   DelegatingSupplier(ValueSource source) {
      super(0);
      this.source = source;
   }
}
