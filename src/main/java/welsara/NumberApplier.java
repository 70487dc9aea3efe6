/*
 * Binds two numbers to a SqlStatement, the stored value and then the count, and returns the same
 * statement.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class NumberApplier
        extends Lambda
        implements SqlFunction {
    protected final Number value;
    protected final int count;
    @Override
    public Object apply(Object o) throws SQLException {
        return applyNumbers((SqlStatement)o);
    }
    public final SqlStatement applyNumbers(@NotNull SqlStatement receiver) throws SQLException {
        // Order matters: for value 2.5 and count 10, setNumber is called with 2.5 first and then
        // with Integer 10.
        Number[] values = new Number[]{this.value, Integer.valueOf(this.count)};

        for (Number number : values) {
            // An SQLException from either call stops the loop and is passed to the caller.
            receiver.setNumber(number);
        }
        return receiver;
    }
    NumberApplier(Number value, int count) {
        super(1);
        this.value = value;
        this.count = count;
    }
}
