package welsara;

import java.awt.Color;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One embed of a webhook post (JsonPoster): title, text, link, its sub-objects, its fields and its colour. */
final class PostEntry {
    private final String title;
    private final String description;
    private final String url;
    private final EntryPlayer player;
    private final EntryLink link;
    private final EntryOnline online;
    private final EntryDownload download;
    private final List<EntryPlugin> plugins;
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

    public final EntryPlayer getPlayer() {
        return this.player;
    }

    public final EntryLink getLink() {
        return this.link;
    }

    public final EntryOnline getOnline() {
        return this.online;
    }

    public final EntryDownload getDownload() {
        return this.download;
    }

    @NotNull
    public final List<EntryPlugin> getPlugins() {
        return this.plugins;
    }

    public final Color getColor() {
        return this.color;
    }

    PostEntry(@Nullable String title, @Nullable String description, @Nullable String url, @Nullable EntryPlayer player, @Nullable EntryLink link, @Nullable EntryOnline online, @Nullable EntryDownload download, @NotNull List<EntryPlugin> plugins, @Nullable Color color) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.player = player;
        this.link = link;
        this.online = online;
        this.download = download;
        this.plugins = plugins;
        this.color = color;
    }
}
