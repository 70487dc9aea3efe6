/*
 * Gives each thread its own SnakeYAML instance on first get, so no Yaml object is shared across
 * threads. Each one dumps in block style and uses a CustomRepresenter that receives this thread
 * local.
 */
package welsara;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

class YamlThreadLocal extends ThreadLocal {
   protected final YamlFormat format;

   YamlThreadLocal(YamlFormat format) {
      super();
      this.format = format;
   }

   protected Yaml createYaml() {
      DumperOptions dumpopt = new DumperOptions();
      dumpopt.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
      CustomRepresenter reps = new CustomRepresenter(this, dumpopt);
      return new Yaml(new Constructor(new LoaderOptions()), reps, dumpopt);
   }

   @Override
   protected Yaml initialValue() {
      return this.createYaml();
   }
}
