/*
 * An immutable holder of one nullable text value, set in the constructor.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** The one-value text sub-object of a webhook embed (PostEntry). */
final class EmbedText {
    private final String value;

    public final String getValue() {
        return this.value;
    }

    EmbedText(@Nullable String value) {
        this.value = value;
    }
}
