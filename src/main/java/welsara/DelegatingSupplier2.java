package welsara;

import kotlin.jvm.functions.Function0;

final class DelegatingSupplier2
        extends FunctionBase
        implements Function0 {
    protected final Pair delegate;
    @Override
    public final Object invoke() {
        return this.delegate.getSecond();
    }
    DelegatingSupplier2(Pair delegate) {
        super(0);
        this.delegate = delegate;
    }
}
