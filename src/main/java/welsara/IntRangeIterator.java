/*
 * Yields integers from start to end inclusive, moving by step: upward for a positive step,
 * downward otherwise.
 */
package welsara;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntRangeIterator
extends IntIterator {
    private final int step;
    private final int end;
    private boolean remaining;
    private int next;

    @Override
    public boolean hasNext() {
        return this.remaining;
    }

    @Override
    public int nextInt() {
        int n = this.next;
        // Iteration stops only when next equals end, so end should be start plus a whole number of
        // steps. For example, start 1, end 5, step 2 yields 1, 3, 5.
        if (n == this.end) {
            if (!this.remaining) {
                throw new NoSuchElementException();
            }
            this.remaining = false;
        } else {
            this.next += this.step;
        }
        return n;
    }

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // The range is empty when start is already past end in the step's direction, for example
        // start 5, end 3, step 1.
        this.remaining = this.step > 0 ? start <= this.end : start >= this.end;
        this.next = this.remaining ? start : this.end;
    }
}
