/*
 * Each invoke reads the file again, so the text shows the configuration as it is at that moment.
 * The LinkedHashMap keeps the order of getKeys, and toString renders it as {path=value, ...}.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

// The debug text of a loaded Config: every path of the main configuration with its value.
final class ConfigSupplier extends Lambda implements Function0 {
   protected final Config config;

   ConfigSupplier(Config config) {
      super(0);
      this.config = config;
   }

   @Override
   public Object invoke() {
      return this.describe();
   }

   public final String describe() {
      AbstractConfiguration file = this.config.getConfigFile();
      Map values = new LinkedHashMap<>();
      for (Object path : file.getKeys(true)) {
         values.put(path, file.get((String) path));
      }

      return values.toString();
   }
}
