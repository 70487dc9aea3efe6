/*
 * Reads and writes go through find or the same dot walk, which splits the path on every dot.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A tree of YAML values for the proxies' configuration files; paths are dotted ("a.b.c").
 * Nested maps are held as DataNodes. getString and getSection throw ClassCastException when the stored value has
 * another type (ProxyConfiguration reports it); the other getters return their default then.
 */
final class DataNode {
    /**
     * The constructor and set store every nested map as a DataNode, so find can walk sections with
     * an instanceof test.
     */
    final Map<String, Object> map;

    DataNode() {
        this.map = new LinkedHashMap<>();
    }

    DataNode(@NotNull Map<?, ?> map) {
        this.map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            // Keys become text through String.valueOf, so the YAML keys 1 and "1" land on the same
            // entry and the later one wins. The conversion recurses into nested maps but not into
            // lists, so a map inside a list stays a plain Map.
            this.map.put(String.valueOf(entry.getKey()), value instanceof Map ? new DataNode((Map<?, ?>) value) : value);
        }
    }

    // The node that holds the last part of the path, or null when a part on the way is missing.
    @Nullable
    private DataNode find(@NotNull String path) {
        DataNode node = this;
        int start = 0;
        // For "a.b.c" the loop walks "a", then "b", and returns the node for b; a path with no dot
        // returns this node. A part that exists but is not a section also gives null.
        for (int dot; (dot = path.indexOf('.', start)) >= 0; start = dot + 1) {
            Object child = node.map.get(path.substring(start, dot));
            if (!(child instanceof DataNode)) {
                return null;
            }
            node = (DataNode) child;
        }
        return node;
    }

    private static String lastPart(@NotNull String path) {
        // lastIndexOf gives -1 when there is no dot, so the whole path is the key.
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @Nullable
    public Object get(@NotNull String path) {
        DataNode node = this.find(path);
        return node == null ? null : node.map.get(lastPart(path));
    }

    public boolean containsKey(@NotNull String path) {
        DataNode node = this.find(path);
        return node != null && node.map.containsKey(lastPart(path));
    }

    public void set(@NotNull String path, @Nullable Object value) {
        DataNode node = this;
        int start = 0;
        for (int dot; (dot = path.indexOf('.', start)) >= 0; start = dot + 1) {
            String part = path.substring(start, dot);
            Object child = node.map.get(part);
            // A part that is missing or holds a scalar is replaced by a new empty section, so
            // setting "a.b" over a scalar at "a" drops that scalar.
            if (!(child instanceof DataNode)) {
                child = new DataNode();
                node.map.put(part, child);
            }
            node = (DataNode) child;
        }

        // A null value removes the key, so get then returns null and containsKey returns false;
        // sections created on the way stay, even if empty.
        if (value == null) {
            node.map.remove(lastPart(path));
        } else {
            node.map.put(lastPart(path), value instanceof Map ? new DataNode((Map<?, ?>) value) : value);
        }
    }

    @Nullable
    public DataNode getSection(@NotNull String path) {
        // A missing path gives null.
        return (DataNode) this.get(path);
    }

    @NotNull
    public Collection<String> getKeys() {
        // Only this node's top-level keys, in insertion order, copied so that the caller can
        // change the set without touching the tree.
        return new LinkedHashSet<>(this.map.keySet());
    }

    public boolean getBoolean(@NotNull String path, boolean def) {
        Object value = this.get(path);
        // Only an actual Boolean counts; the text "true" gives def.
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public double getDouble(@NotNull String path) {
        Object value = this.get(path);
        // A missing value, or one that is not a number, gives 0.0.
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0D;
    }

    public int getInt(@NotNull String path, int def) {
        Object value = this.get(path);
        // Any Number is narrowed with intValue, so 3.9 gives 3 and a long beyond the int range
        // wraps.
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public long getLong(@NotNull String path, long def) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    @Nullable
    public String getString(@NotNull String path) {
        return (String) this.get(path);
    }

    @Nullable
    public String getString(@NotNull String path, @Nullable String def) {
        Object value = this.get(path);
        // def is used only when the value is missing.
        return value != null ? (String) value : def;
    }

    @NotNull
    public List getList(@NotNull String path) {
        Object value = this.get(path);
        // A missing value, or one that is not a list, gives a new empty list; a stored list is
        // returned as is, so changes to it change the tree.
        return value instanceof List ? (List) value : new ArrayList<>();
    }
}
