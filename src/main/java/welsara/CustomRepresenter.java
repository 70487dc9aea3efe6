package welsara;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.representer.Representer;

class CustomRepresenter extends Representer {
   protected final YamlThreadLocal plugin;

   CustomRepresenter(YamlThreadLocal plugin, DumperOptions options) {
      super(options);
      this.plugin = plugin;
      this.representers.put(DataNode.class, new DataNodeRepresent(this));
   }
}
