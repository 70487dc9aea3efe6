/*
 * Static helpers that wrap arrays as collections or lists, report a list's last index, and shrink
 * small lists to compact forms. Each helper taking a receiver first runs a Kotlin null-parameter
 * check whose name string comes from lookupStrings; throwArithmetic uses the same table for its
 * message.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

class CollectionUtilsKt extends ArrayHelpersKt {
    /**
     * Filled once when the class is initialized; the methods read entries 0, 2, 3, 6, 9 and 27 out
     * of its 29.
     */
    private static String[] lookupStrings;

    /**
     * Wraps the array in a collection.
     */
    @NotNull
    public static final Collection<Object> asCollection(@NotNull Object... receiver) {
        Intrinsics.checkNotNullParameter(receiver, lookupStrings[0]);
        // Passes false as the wrapper flag, while toList and toArrayList pass true.
        return new ArrayAsCollection(receiver, false);
    }

    /**
     * Returns the shared empty list.
     */
    @NotNull
    public static final <T> List<T> emptyList() {
        // The same shared Kotlin empty list is returned on every call, so callers must not try to
        // add to it.
        return (List<T>) EmptyList.INSTANCE;
    }

    /**
     * Returns a new list holding the array's elements.
     */
    @NotNull
    public static final <T> List<T> toList(@NotNull T[] receiver) {
        Intrinsics.checkNotNullParameter(receiver, lookupStrings[2]);
        // An empty array yields a fresh ArrayList; otherwise the elements are copied into a new
        // ArrayList, so later writes to the array do not show in the list.
        return receiver.length == 0 ? (List<T>) new ArrayList() : new ArrayList(new ArrayAsCollection(receiver, true));
    }

    /**
     * Returns a new [ArrayList] of given elements.
     */
    @NotNull
    public static final <T> ArrayList<T> toArrayList(@NotNull T[] receiver) {
        Intrinsics.checkNotNullParameter(receiver, lookupStrings[3]);
        return receiver.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsCollection(receiver, true));
    }

    /** Returns the last valid index in the collection. */
    public static final int lastIndex(@NotNull List<?> receiver) {
        Intrinsics.checkNotNullParameter(receiver, lookupStrings[6]);
        // An empty list gives -1, so loops written as i <= lastIndex run zero times.
        return receiver.size() - 1;
    }

    public static final List compactList(@NotNull List<?> receiver) {
        Intrinsics.checkNotNullParameter(receiver, lookupStrings[9]);
        // Size 0 maps to Kotlin's shared empty list and size 1 to a single-element list; any
        // larger list, say of 3 elements, is returned as the same instance, not a copy.
        switch (receiver.size()) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return CollectionsKt.listOf(receiver.get(0));
            default:
                return receiver;
        }
    }

    public static final void throwArithmetic() {
        // Always throws, so callers can use it as an unconditional failure point.
        throw new ArithmeticException(lookupStrings[27]);
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        String[] strings = {
                StringDecoder.decode("", 1617663835),
                StringDecoder.decode("", -343311796),
                StringDecoder.decode("", -1169249400),
                StringDecoder.decode("", 597932573),
                StringDecoder.decode("", -1388129920),
                StringDecoder.decode("", -637763465),
                StringDecoder.decode("", 797306316),
                StringDecoder.decode("", 946122850),
                StringDecoder.decode("", 910028397),
                StringDecoder.decode("", 145360286),
                StringDecoder.decode("", -1633430366),
                StringDecoder.decode("", -196275077),
                StringDecoder.decode("", -585370704),
                StringDecoder.decode("", 50562093),
                StringDecoder.decode("", 1694404587),
                StringDecoder.decode("", 1371155792),
                StringDecoder.decode("", -265474029),
                StringDecoder.decode("", -1882363824),
                StringDecoder.decode("", -136302240),
                StringDecoder.decode("", -2080427013),
                StringDecoder.decode("", 1801388561),
                StringDecoder.decode("", 1542575889),
                StringDecoder.decode("", 906565542),
                StringDecoder.decode("", 315334061),
                StringDecoder.decode("", 788315329),
                StringDecoder.decode("", -431544837),
                StringDecoder.decode("", -579645560),
                StringDecoder.decode("", 1582146078),
                StringDecoder.decode("", -1907475100)
        };
        lookupStrings = strings;
    }
}
