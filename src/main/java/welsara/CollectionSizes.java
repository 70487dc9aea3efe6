package welsara;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collection size utilities.
 */
class CollectionSizes extends CollectionUtilsKt {
    private static String[] lookupStrings2;

    /**
     * Returns the size of a collection, or the default value for other iterables.
     *
     * @param defaultValue the size to return if the iterable is not a collection
     * @return the size of the collection or the default value
     */
    public static final int sizeOrDefault(@NotNull Iterable<?> receiver, int defaultValue) {
        Intrinsics.checkNotNullParameter(receiver, lookupStrings2[1]);
        return receiver instanceof Collection ? ((Collection<?>)receiver).size() : defaultValue;
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        String[] strings = {
                StringDecoder.decode("", -2107835131),
                StringDecoder.decode("", 1740985936),
                StringDecoder.decode("", -1278617),
                StringDecoder.decode("", 1029329727),
                StringDecoder.decode("", -88109433),
                StringDecoder.decode("", -1713376249),
                StringDecoder.decode("", 980191177)
        };
        lookupStrings2 = strings;
    }
}
