package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * A shared single-instance function that maps a database table to a PrefixedText: the first stored
 * string plus the table's string form, then the second stored string appended, and the result
 * wrapped.
 */
final class KeyFormatter
        extends Lambda
        implements SqlFunction {
    private static String[] strings;
    protected static final KeyFormatter INSTANCE;
    @Override
    public Object apply(Object o) {
        return this.format((DatabaseTable)o);
    }
    public final PrefixedText format(@NotNull DatabaseTable it) {
        return PrefixedText.wrap(PrefixedText.append(PrefixedText.of(strings[0] + it), strings[1]));
    }

    KeyFormatter() {
        super(1);
    }

    static {
        // The strings are filled when the class loads, before INSTANCE exists and before any
        // format call can read them.
        initStrings();
        INSTANCE = new KeyFormatter();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -405606151), StringDecoder.decode("", -1668866332)};
    }
}
