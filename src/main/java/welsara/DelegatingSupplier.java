package welsara;

final class DelegatingSupplier extends jF implements Supplier2 {
   protected final ValueSource source;

   @Override
   public final Object get() {
      return this.source.compute();
   }

   DelegatingSupplier(ValueSource source) {
      super(0);
      this.source = source;
   }
}
