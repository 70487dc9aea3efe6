/*
 * Wraps one DataNode sub-tree of a ProxyConfiguration; every reader and set works on paths
 * relative to that node. The owning configuration is passed down to nested sections, so a cast
 * error from getSection at any depth is logged by its logTypeError against that configuration's
 * file.
 */
package welsara;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A section of a proxy configuration file (ProxyConfiguration).
final class ProxySection implements ConfigNode {
    private final ProxyConfiguration config;
    private final DataNode node;

    ProxySection(@NotNull ProxyConfiguration config, @NotNull DataNode node) {
        this.config = config;
        this.node = node;
    }

    @Override
    @Nullable
    public Object get(@NotNull String path) {
        return this.node.get(path);
    }

    @Override
    public boolean contains(@NotNull String path) {
        // This is true only for a non-null value; isSet below is true even for a key whose value
        // is null.
        return this.node.get(path) != null;
    }

    @Override
    public boolean isSet(@NotNull String path) {
        return this.node.containsKey(path);
    }

    @Override
    public boolean getBoolean(@NotNull String path) {
        return this.node.getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(@NotNull String path, boolean def) {
        return this.node.getBoolean(path, def);
    }

    @Override
    public double getDouble(@NotNull String path) {
        return this.node.getDouble(path);
    }

    @Override
    public int getInt(@NotNull String path, int def) {
        return this.node.getInt(path, def);
    }

    @Override
    public long getLong(@NotNull String path, long def) {
        return this.node.getLong(path, def);
    }

    @Override
    @Nullable
    public String getString(@NotNull String path) {
        return this.node.getString(path);
    }

    @Override
    @Nullable
    public String getString(@NotNull String path, @Nullable String def) {
        return this.node.getString(path, def);
    }

    @Override
    @Nullable
    public List getList(@NotNull String path) {
        return this.node.getList(path);
    }

    @Override
    @NotNull
    public Collection getKeys(boolean deep) {
        // deep is not used; the keys always come from the node's getKeys().
        return this.node.getKeys();
    }

    @Override
    @Nullable
    public ConfigNode getSection(@NotNull String path) {
        DataNode data;
        try {
            data = this.node.getSection(path);
        } catch (ClassCastException e) {
            this.config.logTypeError(path, e);
            return null;
        }

        // Nested sections keep the same config, so their errors still name the same file.
        return data == null ? null : new ProxySection(this.config, data);
    }

    @Override
    @NotNull
    public ConfigNode set(@NotNull String path, @Nullable Object value) {
        this.node.set(path, value);
        // Returns this section, not the configuration, so sets on the same section can be chained.
        return this;
    }
}
