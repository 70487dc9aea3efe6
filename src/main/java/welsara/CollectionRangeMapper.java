/*
 * Wraps a search for the first of several strings in a text as a two-argument function. The
 * function returns the match position paired with the length of the matched string, or null when
 * no item occurs from the given index.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;

final class CollectionRangeMapper extends Lambda implements Function2 {
    protected final List items;
    protected final boolean ignoreCase;
    private static final String[] messages = new String[1];

    static {
        messages[0] = StringDecoder.decode("", 1556474599);
    }

    public final Pair findRange(@NotNull CharSequence text, int fromIndex) {
        Pair match = RangeSearch.findAnyOf(text, items, fromIndex, ignoreCase, false);

        if (match == null) {
            return null;
        }

        // Keeps the match position but replaces the matched string with its length, so a match of
        // "ab" at index 4 becomes the pair (4, 2).
        return new Pair(match.getFirst(), ((String) match.getSecond()).length());
    }

    @Override
    public Object invoke(Object text, Object fromIndex) {
        return findRange((CharSequence) text, ((Number) fromIndex).intValue());
    }

    CollectionRangeMapper(List items, boolean ignoreCase) {
        // The 2 passed to Lambda is the function's arity, matching the two arguments that invoke
        // unpacks.
        super(2);
        this.items = items;
        this.ignoreCase = ignoreCase;
    }
}
