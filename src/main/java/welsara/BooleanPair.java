package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class BooleanPair {
    private boolean first;
    private boolean second;

    /**
     * Gets the value of the first property.
     *
     * @return the first property.
     */
    public final boolean getFirst() {
        return first;
    }

    /**
     * Sets the value of the first property.
     *
     * @param value the new value.
     */
    public final void setFirst(boolean value) {
        this.first = value;
    }

    /**
     * Gets the value of the second property.
     *
     * @return the second property.
     */
    public final boolean getSecond() {
        return second;
    }

    /**
     * Sets the value of the second property.
     *
     * @param value the new value.
     */
    public final void setSecond(boolean value) {
        this.second = value;
    }

    public BooleanPair(boolean first, boolean second) {
        super();
        this.first = first;
        this.second = second;
    }

    public BooleanPair(boolean first, boolean second, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : first, (mask & 2) != 0 ? false : second);
    }

    public BooleanPair() {
        this(false, false, 3, (DefaultConstructorMarker) null);
    }
}
