/*
 * Keeps a static registry from format class to one shared Storage instance. The registry is filled
 * once when the class loads, and YamlFormat is its only entry.
 */
package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

// Reads and writes DataNode trees in one file format; one provider per format class.
abstract class Storage {
   private static final Map<Class<?>, Storage> providers = new HashMap<>();

   static {
      providers.put(YamlFormat.class, new YamlFormat());
   }

   @NotNull
   public static Storage forClass(@NotNull Class<?> format) {
      // Looks up the exact class key, so a subclass of a registered format matches no entry.
      return providers.get(format);
   }

   @NotNull
   public abstract DataNode read(@NotNull Reader reader);

   @NotNull
   public abstract DataNode fromString(@NotNull String text);

   public abstract void write(@NotNull DataNode node, @NotNull Writer writer);
}
