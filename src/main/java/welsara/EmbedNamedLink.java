/*
 * An immutable pair of a nullable name and link, set once in the package-private constructor.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

/** The name and link sub-object of a webhook embed (PostEntry). */
final class EmbedNamedLink {
    private final String name;
    private final String url;

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    EmbedNamedLink(@Nullable String name, @Nullable String url) {
        this.name = name;
        this.url = url;
    }
}
