package welsara;

final class StringFieldSupplier extends FunctionBase implements Supplier2 {
   protected final ValueHolder source;

   @Override
   public final Object get() {
      return (String) this.source.value;
   }

   StringFieldSupplier(ValueHolder source) {
      super(0);
      this.source = source;
   }
}
