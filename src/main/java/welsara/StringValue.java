/*
 * A no-argument function that reads the holder's value at call time, so later changes are seen; a
 * non-String value throws ClassCastException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class StringValue
        extends Lambda
        implements Function0 {
    protected final ValueHolder wrapper;
    @Override
    public final Object invoke() {
        return (String)this.wrapper.value;
    }
    StringValue(ValueHolder wrapper) {
        super(0);
        this.wrapper = wrapper;
    }
}
