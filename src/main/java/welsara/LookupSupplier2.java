package welsara;

final class LookupSupplier2 extends FunctionBase implements Supplier2 {
   protected final DebugLogger store;
   protected final String key;

   @Override
   public final Object get() {
      return this.store.lookup(this.key);
   }

   LookupSupplier2(DebugLogger store, String key) {
      super(0);
      this.store = store;
      this.key = key;
   }
}
