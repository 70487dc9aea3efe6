/*
 * Gives each thread its own WeakHashMap on first get; its entries drop once their keys become
 * unreachable.
 */
package welsara;

import java.util.WeakHashMap;

public final class WeakMapThreadLocal extends ThreadLocal {
   protected WeakHashMap createMap() {
      return new WeakHashMap();
   }

   @Override
   public Object initialValue() {
      return this.createMap();
   }

   WeakMapThreadLocal() {
   }
}
