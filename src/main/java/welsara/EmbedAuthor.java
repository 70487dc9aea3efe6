/*
 * An immutable holder of an embed author's name, link and icon link. Any of them may be null, and
 * they are set only through the package-private constructor.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** The name, link and icon sub-object of a webhook embed (PostEntry). */
final class EmbedAuthor {
    private final String name;
    private final String url;
    private final String iconUrl;

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    EmbedAuthor(@Nullable String name, @Nullable String url, @Nullable String iconUrl) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }
}
