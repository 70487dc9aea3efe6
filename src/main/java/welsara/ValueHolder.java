/*
 * Mutable single-value holder whose toString prints the value, or "null" while unset.
 */
package welsara;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    protected Object value;
}
