package welsara;

final class DelegatingSupplier2
        extends FunctionBase
        implements Supplier2 {
    protected final Pair delegate;
    @Override
    public final Object get() {
        return this.delegate.getSecond();
    }
    DelegatingSupplier2(Pair delegate) {
        super(0);
        this.delegate = delegate;
    }
}
