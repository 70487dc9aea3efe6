/*
 * An immutable holder of one nullable picture link, set in the constructor.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** The picture-link sub-object of a webhook embed (PostEntry). */
final class EmbedPicture {
    private final String url;

    public final String getUrl() {
        return this.url;
    }

    EmbedPicture(@Nullable String url) {
        this.url = url;
    }
}
