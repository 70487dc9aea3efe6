/*
 * An immutable value. The constructor stores each part exactly as given and the getters return it
 * unchanged. Every part except the field list may be null.
 */
package welsara;

import java.awt.Color;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One embed of a webhook post (JsonPoster): title, text, picture, its sub-objects, its fields and its colour. */
final class PostEntry {
    private final String title;
    private final String description;
    private final String url;
    private final EmbedNamedLink namedLink;
    private final EmbedPicture picture;
    private final EmbedText textPart;
    private final EmbedAuthor author;
    /**
     * The list is stored as passed, without a copy, so later changes the caller makes to it show
     * up here.
     */
    private final List<EmbedField> fields;
    /**
     * Null when no colour was given to the constructor.
     */
    private final Color color;

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getUrl() {
        return this.url;
    }

    public final EmbedNamedLink getNamedLink() {
        return this.namedLink;
    }

    public final EmbedPicture getPicture() {
        return this.picture;
    }

    public final EmbedText getTextPart() {
        return this.textPart;
    }

    public final EmbedAuthor getAuthor() {
        return this.author;
    }

    @NotNull
    public final List<EmbedField> getFields() {
        return this.fields;
    }

    public final Color getColor() {
        return this.color;
    }

    PostEntry(@Nullable String title, @Nullable String description, @Nullable String url, @Nullable EmbedNamedLink namedLink, @Nullable EmbedPicture picture, @Nullable EmbedText textPart, @Nullable EmbedAuthor author, @NotNull List<EmbedField> fields, @Nullable Color color) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.namedLink = namedLink;
        this.picture = picture;
        this.textPart = textPart;
        this.author = author;
        this.fields = fields;
        this.color = color;
    }
}
