/*
 * Holds a value fixed at construction and exposes it through Kotlin's Lazy interface, so code that
 * expects a Lazy can receive an already computed value. toString renders a null value as "null".
 */
package welsara;

import java.io.Serializable;
import kotlin.Lazy;

public final class ValueWrapper implements Lazy, Serializable {

   private final Object value;


   @Override
   public String toString() {
      return String.valueOf(this.getValue());
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   // An already computed value is always initialized (Kotlin's InitializedLazyImpl).
   @Override
   public boolean isInitialized() {
      return true;
   }

   public ValueWrapper(Object value) {
      super();
      this.value = value;
   }
}
