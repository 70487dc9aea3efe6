/*
 * Appends one value to an Appendable, choosing how to render it. A supplied function's result
 * comes first, then character sequences and characters are appended directly, and any other value
 * goes through String.valueOf.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

class TextAppender {
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -391059923), StringDecoder.decode("", -1312238985),
                StringDecoder.decode("", 189977839), StringDecoder.decode("", -1533434840),
                StringDecoder.decode("", 98603764), StringDecoder.decode("", -884308428),
                StringDecoder.decode("", -246988736), StringDecoder.decode("", -697251835),
                StringDecoder.decode("", 2069650862), StringDecoder.decode("", 1630103581),
                StringDecoder.decode("", 982443920)};
    }
    static { initStrings(); }
    public static final void appendValue(@NotNull Appendable sb, Object value, @Nullable SqlFunction appender) throws IOException,
            SQLException {
        Intrinsics.checkNotNull(sb, strings[10]);
        if (appender != null) {
            // The function's result is cast to CharSequence, so it must return one; exceptions
            // from the function or from append propagate to the caller.
            sb.append((CharSequence)appender.apply(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            sb.append((CharSequence)value);
        } else if (value instanceof Character) {
            // Unboxing selects append(char), so the character itself is appended rather than a
            // converted string.
            sb.append(((Character)value).charValue());
        } else {
            sb.append(String.valueOf(value));
        }
    }
}
