/*
 * Per-string check that copies the text after a fixed prefix into a shared holder. Each later
 * match overwrites output.value, so when it is applied repeatedly the last match is the one kept.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

/**
 * Stores the remainder of a string that starts with the prefix; returns false in that case, true otherwise.
 */
final class PrefixStripper extends Lambda implements SqlFunction {
    protected final String prefix;
    protected final ValueHolder output;
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1212811434)};
    }
    static { initStrings(); }
    PrefixStripper(String prefix, ValueHolder output) {
        super(1);
        this.prefix = prefix;
        this.output = output;
    }

    @Override
    public Object apply(Object text) {
        // Casting means a non-String argument throws ClassCastException.
        return this.stripPrefix((String) text);
    }

    public final boolean stripPrefix(@NotNull String it) {
        // The match is case-sensitive. For example, with prefix "ab", "abcd" stores "cd" and
        // returns false, while "xabc" returns true and leaves output unchanged.
        if (StringsKt.startsWith(it, this.prefix, false)) {
            this.output.value = it.substring(this.prefix.length());
            return false;
        } else {
            return true;
        }
    }
}
