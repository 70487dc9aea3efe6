/*
 * SnakeYAML calls representData only for objects it has mapped to this Represent, which is why the
 * cast to DataNode holds; the node's map field goes back through the shared CustomRepresenter, so
 * every value in it is written by that representer's own rules.
 */
package welsara;

import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.representer.Represent;

// Writes a DataNode as the YAML mapping of its values.
final class DataNodeRepresent implements Represent {
   private final CustomRepresenter representer;

   DataNodeRepresent(CustomRepresenter representer) {
      this.representer = representer;
   }

   @Override
   public Node representData(Object data) {
      return this.representer.represent(((DataNode) data).map);
   }
}
