/*
 * Extends WhereClause with a boolean flag that affects only the text form. bind passes the
 * inherited value to the statement as a string parameter unless it equals one decoded string.
 * toString chooses among three decoded strings, based on the value and the flag.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class NamedFlagSerializer extends WhereClause {
    private final boolean flag;
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1823131605), StringDecoder.decode("", -308867140), StringDecoder.decode("", -1987874452), StringDecoder.decode("", -106707352), StringDecoder.decode("", -1711415701)};
    }

    @Override
    public void bind(@NotNull SqlStatement statement) throws SQLException {
        // areEqual accepts a null value and compares without throwing.
        if (Intrinsics.areEqual(getValue(), strings[0])) {
            return;
        }
        statement.setString(getValue());
    }

    public String toString() {
        if (Intrinsics.areEqual(getValue(), strings[1])) {
            return strings[2];
        }
        if (this.flag) {
            return strings[3];
        }
        return strings[4];
    }

    public NamedFlagSerializer(@NotNull WelsaRaPlugin plugin, @Nullable String alt, boolean flag) {
        super(plugin, alt);
        this.flag = flag;
    }

    public NamedFlagSerializer(WelsaRaPlugin plugin2, String str, boolean z, int i, DefaultConstructorMarker defaultsMarker) {
        // Bit 4 of the mask means the caller left out flag, so it defaults to true: mask 4 gives
        // true, and mask 0 keeps z.
        this(plugin2, str, (i & 4) != 0 ? true : z);
    }
}
