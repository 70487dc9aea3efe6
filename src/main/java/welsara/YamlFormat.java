/*
 * Reads and writes Storage trees as YAML through SnakeYAML, and each thread takes its own Yaml
 * from the thread-local field. Reading loads a LinkedHashMap, so the document's key order is kept,
 * and writing dumps the node's map.
 */
package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.yaml.snakeyaml.Yaml;

// The YAML provider of Storage, on SnakeYAML (one Yaml per thread, see YamlThreadLocal).
final class YamlFormat extends Storage {
   private final YamlThreadLocal yaml = new YamlThreadLocal(this);

   @Override
   @NotNull
   public DataNode read(@NotNull Reader reader) {
      return toNode(((Yaml) this.yaml.get()).loadAs(reader, LinkedHashMap.class));
   }

   @Override
   @NotNull
   public DataNode fromString(@NotNull String text) {
      return toNode(((Yaml) this.yaml.get()).loadAs(text, LinkedHashMap.class));
   }

   @Override
   public void write(@NotNull DataNode node, @NotNull Writer writer) {
      ((Yaml) this.yaml.get()).dump(node.map, writer);
   }

   // An empty document loads as null: it is an empty tree.
   private static DataNode toNode(Map<?, ?> map) {
      // Wrapping null instead of passing it on spares callers a null check.
      return map == null ? new DataNode() : new DataNode(map);
   }
}
