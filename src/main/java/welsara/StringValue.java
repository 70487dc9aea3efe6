package welsara;

final class StringValue
        extends FunctionBase
        implements Supplier2 {
    protected final ValueHolder wrapper;
    @Override
    public final Object get() {
        return (String)this.wrapper.value;
    }
    StringValue(ValueHolder wrapper) {
        super(0);
        this.wrapper = wrapper;
    }
}
