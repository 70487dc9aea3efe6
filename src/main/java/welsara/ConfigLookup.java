/*
 * Keeps the given map itself rather than a copy, so later changes to that map show through in
 * lookups.
 */
package welsara;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A table of texts by key that the settings module builds from the configuration (DebugLogger, null while none is
 * configured). The login check looks the joining address up in it (a text found turns the login away with it), the
 * punishment texts look a server scope up in it, and {@link ConfigValueSupplier} resolves a placeholder lazily.
 */
final class ConfigLookup {
   @NotNull
   private final Map values;

   ConfigLookup(@NotNull Map values) {
      this.values = values;
   }

   // The text for the key, or null when the table has none.
   @Nullable
   public final String resolve(@NotNull String key) {
      Object value = this.values.get(key);
      // Values that are not strings become text through toString; a key mapped to null reads the
      // same as a missing key.
      return value == null ? null : value.toString();
   }
}
