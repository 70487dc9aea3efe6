/*
 * Lets code read and edit one ConfigurationSection of a loaded Bukkit configuration through
 * ConfigNode. Each getter passes straight to the section, so paths are relative to it and follow
 * Bukkit's rules. Child sections come back as new wrappers that carry the same parent
 * configuration. set writes into the live tree, so a later save of that configuration, without a
 * reload in between, includes the change. After the configuration reloads, a wrapper still sees
 * the old tree.
 */
package welsara;

import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A section of a Bukkit configuration file (BukkitConfiguration).
final class BukkitSection implements ConfigNode {
    /**
     * Only passed on to child sections; no method here reads it.
     */
    private final BukkitConfiguration config;
    private final ConfigurationSection section;

    BukkitSection(@NotNull BukkitConfiguration config, @NotNull ConfigurationSection section) {
        this.config = config;
        this.section = section;
    }

    @Override
    @Nullable
    public Object get(@NotNull String path) {
        return this.section.get(path);
    }

    @Override
    public boolean contains(@NotNull String path) {
        // Tests the value from get, so it is true exactly when get would return a non-null value.
        return this.section.get(path) != null;
    }

    @Override
    public boolean isSet(@NotNull String path) {
        return this.section.isSet(path);
    }

    @Override
    public boolean getBoolean(@NotNull String path) {
        return this.section.getBoolean(path);
    }

    @Override
    public boolean getBoolean(@NotNull String path, boolean def) {
        return this.section.getBoolean(path, def);
    }

    @Override
    public double getDouble(@NotNull String path) {
        return this.section.getDouble(path);
    }

    @Override
    public int getInt(@NotNull String path, int def) {
        return this.section.getInt(path, def);
    }

    @Override
    public long getLong(@NotNull String path, long def) {
        return this.section.getLong(path, def);
    }

    @Override
    @Nullable
    public String getString(@NotNull String path) {
        return this.section.getString(path);
    }

    @Override
    @Nullable
    public String getString(@NotNull String path, @Nullable String def) {
        return this.section.getString(path, def);
    }

    @Override
    @Nullable
    public List getList(@NotNull String path) {
        // Returns Bukkit's string list, which is empty rather than null when the path is missing.
        return this.section.getStringList(path);
    }

    @Override
    @NotNull
    public Collection getKeys(boolean deep) {
        return this.section.getKeys(deep);
    }

    @Override
    @Nullable
    public ConfigNode getSection(@NotNull String path) {
        ConfigurationSection child = this.section.getConfigurationSection(path);
        // Null when the path is missing or holds a plain value. A child shares this wrapper's
        // configuration reference.
        return child == null ? null : new BukkitSection(this.config, child);
    }

    @Override
    @NotNull
    public ConfigNode set(@NotNull String path, @Nullable Object value) {
        this.section.set(path, value);
        return this;
    }
}
