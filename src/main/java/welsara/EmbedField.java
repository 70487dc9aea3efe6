/*
 * An immutable embed field: a nullable name and value plus the inline flag. They are set once
 * through the package-private constructor and read back through plain getters.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** One name/value field of a webhook embed (PostEntry); inline fields share a row. */
final class EmbedField {
    private final String name;
    private final String value;
    private final boolean inline;

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean getInline() {
        return this.inline;
    }

    EmbedField(@Nullable String name, @Nullable String value, boolean inline) {
        this.name = name;
        this.value = value;
        this.inline = inline;
    }
}
