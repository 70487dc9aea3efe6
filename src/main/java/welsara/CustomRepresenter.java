/*
 * A SnakeYAML Representer that keeps its owning YamlThreadLocal and sends DataNode instances to
 * DataNodeRepresent when dumping.
 */
package welsara;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.representer.Representer;

class CustomRepresenter extends Representer {
   protected final YamlThreadLocal owner;

   CustomRepresenter(YamlThreadLocal owner, DumperOptions options) {
      super(options);
      this.owner = owner;
      this.representers.put(DataNode.class, new DataNodeRepresent(this));
   }
}
