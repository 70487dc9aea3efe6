/*
 * Immutable empty Set singleton: its queries report no elements, its mutators throw
 * UnsupportedOperationException, and deserialization resolves back to INSTANCE. Exception messages
 * and parameter names come from the strings array, which the static block fills before INSTANCE is
 * created.
 */
package welsara;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.CollectionToArray;

public final class EmptySet implements Set, Serializable, KMappedMarker {
    private static final long serialVersionUID = 3406603774387020532L;
    protected static final EmptySet INSTANCE;
    private static String[] strings;

    public boolean equals(@Nullable Object other) {
        // Equal to any empty Set of any class, as the Set contract requires.
        return other instanceof Set && ((Set) other).isEmpty();
    }

    public int hashCode() {
        // Zero matches the Set hash rule: the sum of element hashes over no elements.
        return 0;
    }

    public String toString() {
        return strings[0];
    }

    public int emptySize() {
        return 0;
    }

    @Override
    public final int size() {
        return emptySize();
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean containsVoid(@NotNull Void element) {
        Intrinsics.checkNotNullParameter(element, strings[1]);
        return false;
    }

    @Override
    public final boolean contains(Object element) {
        // Both branches yield false, so contains never reports a member.
        if (element instanceof Void) {
            return containsVoid((Void)element);
        }
        return false;
    }

    public boolean containsAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, strings[2]);
        // True only when the argument is itself empty; a null argument fails the not-null check
        // above.
        return elements.isEmpty();
    }

    public Iterator iterator() {
        // Returns the one shared EmptyListIterator instance instead of allocating one per call.
        return EmptyListIterator.INSTANCE;
    }

    private final Object readResolve() {
        // Swaps the deserialized copy for INSTANCE, so serialization never leaves a second
        // instance behind.
        return INSTANCE;
    }

    private EmptySet() {
    }

    static {
        // Must come first, because the instance's methods index into strings.
        initStrings();
        INSTANCE = new EmptySet();
    }

    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException(strings[4]);
    }

    public void clear() {
        throw new UnsupportedOperationException(strings[5]);
    }

    public boolean remove(Object obj) {
        throw new UnsupportedOperationException(strings[6]);
    }

    public boolean removeAll(Collection o) {
        throw new UnsupportedOperationException(strings[7]);
    }

    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException(strings[8]);
    }

    public boolean add(Object obj) {
        throw new UnsupportedOperationException(strings[9]);
    }

    public Object[] toArray() {
        // Kotlin's CollectionToArray helper builds the array from this empty collection.
        return CollectionToArray.toArray(this);
    }

    public Object[] toArray(Object[] objArr) {
        return CollectionToArray.toArray(this, objArr);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -869651445), StringDecoder.decode("", 133144363), StringDecoder.decode("", -1433648290), StringDecoder.decode("", 1601817820), StringDecoder.decode("", 1640217505), StringDecoder.decode("", -2106706779), StringDecoder.decode("", -1762819056), StringDecoder.decode("", 1076630017), StringDecoder.decode("", -474689869), StringDecoder.decode("", 1384732034)};
    }
}
