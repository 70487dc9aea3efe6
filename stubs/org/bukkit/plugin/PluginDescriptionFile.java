// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): a plug-in's plugin.yml (name, version, main
// class, depend, softdepend, commands), read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(InputStream in) {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
        if (!(loaded instanceof Map)) {
            throw new IllegalArgumentException("plugin.yml is not a map");
        }
        Map<?, ?> map = (Map<?, ?>) loaded;
        // The name is kept as it is; Bukkit rejects characters other than letters, digits, spaces,
        // '_', '.' and '-', and turns spaces into '_'.
        name = text(map, "name", true);
        main = text(map, "main", true);
        // The version is optional here; Bukkit rejects a plugin.yml without one.
        version = text(map, "version", false);
        // A depend or softdepend that is not a list is ignored here; Bukkit rejects the
        // plugin.yml.
        depend = list(map.get("depend"));
        softDepend = list(map.get("softdepend"));
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> properties = new LinkedHashMap<>();
                if (entry.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
                        properties.put(String.valueOf(property.getKey()), property.getValue());
                    }
                }
                found.put(String.valueOf(entry.getKey()), properties);
            }
        }
        commands = Collections.unmodifiableMap(found);
    }

    private static String text(Map<?, ?> map, String key, boolean required) {
        Object value = map.get(key);
        if (value == null && required) {
            throw new IllegalArgumentException("plugin.yml has no " + key);
        }
        return value == null ? null : value.toString();
    }

    private static List<String> list(Object value) {
        List<String> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                result.add(String.valueOf(element));
            }
        }
        return Collections.unmodifiableList(result);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
