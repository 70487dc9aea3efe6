package welsara;

import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TextAppender {
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringCipher.decode("", -391059923), StringCipher.decode("", -1312238985),
                StringCipher.decode("", 189977839), StringCipher.decode("", -1533434840),
                StringCipher.decode("", 98603764), StringCipher.decode("", -884308428),
                StringCipher.decode("", -246988736), StringCipher.decode("", -697251835),
                StringCipher.decode("", 2069650862), StringCipher.decode("", 1630103581),
                StringCipher.decode("", 982443920)};
    }
    static { initStrings(); }
    public static final void appendValue(@NotNull Appendable sb, Object value, @Nullable SqlFunction appender) throws IOException,
            SQLException {
        Equality.checkNotNull(sb, strings[10]);
        if (appender != null) {
            sb.append((CharSequence)appender.apply(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            sb.append((CharSequence)value);
        } else if (value instanceof Character) {
            sb.append(((Character)value).charValue());
        } else {
            sb.append(String.valueOf(value));
        }
    }
}
