/*
 * Represents a sequence of ints from first by step, with last stored as IntRanges.align computes
 * it from the start, end and step. Iteration hands the three fields to IntRangeIterator, and
 * equals, hashCode and toString all derive from them, treating every empty progression as one
 * value.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public class IntProgression implements Iterable, KMappedMarker {

    public final int getFirst() { return this.first; }
    public final int getLast() { return this.last; }
    public final int getStep() { return this.step; }

    public IntIterator intIterator() { return (IntIterator)( new IntRangeIterator(this.first, this.last, this.step) ); }
    @Override public Iterator iterator() { return this.intIterator(); }

    /**
     * Emptiness depends on direction: first 5, last 1, step 1 is empty, while the same bounds with
     * step -1 are not.
     */
    public boolean isEmpty() { return this.step > 0 ? this.first > this.last: this.first < this.last; }

    /**
     * Any two empty progressions are equal whatever their fields, matching the fixed hash of -1
     * below.
     */
    @Override public boolean equals(@Nullable final Object other) { return other instanceof IntProgression &&
            (this.isEmpty() && ((IntProgression) other).isEmpty() || this.first == ((IntProgression) other).first
            && this.last == ((IntProgression) other).last && this.step == ((IntProgression) other).step); }

    /**
     * For a non-empty progression, first 1, last 3, step 1 gives 31 * (31 * 1 + 3) + 1 = 1055.
     */
    public int hashCode() { return this.isEmpty() ? -0x1 : 0x1f * (0x1f * this.first + this.last) + this.step; }

    /**
     * A negative step is printed negated, after a different separator, so the printed step is
     * always positive.
     */
    @Override public String toString() { return (this.step > 0) ?
            (this.first + IntProgression.strings[0x0] +
                    this.last + IntProgression.strings[0x1] + this.step) :
            (this.first + IntProgression.strings[0x2] + this.last + IntProgression.strings[0x3] + -this.step); }

    private final int first; private final int step; private final int last;

    public IntProgression(final int startInclusive,final int endInclusive,final int step) {
        if(step == 0) { throw new IllegalArgumentException(IntProgression.strings[0x4]); }
        // Integer.MIN_VALUE is refused because negating it, as toString does, overflows back to
        // itself.
        if(step == Integer.MIN_VALUE) { throw new IllegalArgumentException(IntProgression.strings[0x5]); }
        this.first = startInclusive; this.last = IntRanges.align(startInclusive, endInclusive, step); this.step = step;
    }

    protected static final IntProgressionCompanion Companion = new IntProgressionCompanion(null);

    // The Kotlin companion object (IntProgression.Companion); nothing calls its members.
    protected static final class IntProgressionCompanion {
        IntProgressionCompanion(DefaultConstructorMarker marker) {
        }
    }
    private static String[] strings;
    static { final int l= 0x6; strings= new String[l]; strings[0x0]= StringDecoder.decode("", 493936888); strings[0x1]= StringDecoder.decode("", -1783521152); strings[0x2]= StringDecoder.decode("", 814782582); strings[0x3]= StringDecoder.decode("", 184198876); strings[0x4]= StringDecoder.decode("", 794272857); strings[0x5]= StringDecoder.decode("", 1537190248); }
}
