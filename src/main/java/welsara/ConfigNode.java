/*
 * ConfigSupplier lists every path with getKeys(true) and reads each one with get.
 */
package welsara;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A loaded configuration tree or one of its sections: values reached by dotted paths.
 * Implemented by the configuration files ({@link AbstractConfiguration}) and by their section wrappers.
 */
interface ConfigNode {
    @Nullable
    Object get(@NotNull String path);

    // A value is stored under the path.
    boolean contains(@NotNull String path);

    // The path is set in this tree itself.
    boolean isSet(@NotNull String path);

    /**
     * The overloads without a default leave the missing-value result to the implementation; the
     * other overloads return def then.
     */
    boolean getBoolean(@NotNull String path);

    boolean getBoolean(@NotNull String path, boolean def);

    double getDouble(@NotNull String path);

    int getInt(@NotNull String path, int def);

    long getLong(@NotNull String path, long def);

    @Nullable
    String getString(@NotNull String path);

    @Nullable
    String getString(@NotNull String path, @Nullable String def);

    @Nullable
    List getList(@NotNull String path);

    /**
     * deep selects whether nested paths are included as well as this node's own keys.
     */
    @NotNull
    Collection getKeys(boolean deep);

    /**
     * Returns null where the path holds no section.
     */
    @Nullable
    ConfigNode getSection(@NotNull String path);

    /**
     * Returns a non-null node, so callers can chain calls.
     */
    @NotNull
    ConfigNode set(@NotNull String path, @Nullable Object value);
}
