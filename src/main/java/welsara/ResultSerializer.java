/*
 * Gson serializer that writes a ValueHolder as its wrapped value alone, handing that value back to
 * the context so adapters registered for its type apply.
 */
package welsara;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class ResultSerializer implements JsonSerializer {
   protected final GsonStorage parent;

   ResultSerializer(GsonStorage parent) {
      this.parent = parent;
   }

   public JsonElement serializeResult(ValueHolder result, Type typeOfSrc, JsonSerializationContext context) {
      return context.serialize(result.value);
   }

   public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
      // Gson calls this untyped entry point; any source that is not a ValueHolder throws
      // ClassCastException.
      return serializeResult((ValueHolder) src, typeOfSrc, context);
   }
}
