package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SafeLazy implements LazyValue, Serializable {
   private Supplier2 initializer;
   private volatile Object value;
   private final Object lock;
   private static String[] strings;

   // Double-checked initialization: the initializer runs once under the lock and is then released.
   @Override
   public Object getValue() {
      Object current = this.value;
      if (current != Uninitialized.VALUE) {
         return current;
      } else {
         Object lockObject = this.lock;
         int outerMarker = 0;
         synchronized(lockObject) {
            int innerMarker = 0;
            Object currentLocked = this.value;
            Object result;
            if (currentLocked != Uninitialized.VALUE) {
               result = currentLocked;
            } else {
               Supplier2 init = this.initializer;
               Equality.requireNonNull(init);
               Object typedValue = init.get();
               this.value = typedValue;
               this.initializer = (Supplier2)null;
               result = typedValue;
            }

            return result;
         }
      }
   }

   @Override
   public boolean isInitialized() {
      return this.value != Uninitialized.VALUE;
   }

   @Override
   public String toString() {
      return this.isInitialized() ? String.valueOf(this.getValue()) : strings[0];
   }

   private final Object createSerialized() {
      return new ValueWrapper(this.getValue());
   }

   public SafeLazy(@NotNull Supplier2 initializer, @Nullable Object lock) {
      Equality.requireParameter(initializer, strings[1]);
      this.initializer = initializer;
      this.value = Uninitialized.VALUE;
      Object lockValue = lock;
      if (lock == null) {
         lockValue = this;
      }

      this.lock = lockValue;
   }

   // Default-argument constructor: bit 2 of the mask drops the given lock.
   public SafeLazy(Supplier2 initializer, Object lock, int mask, Utils marker) {
      this(initializer, (mask & 2) != 0 ? null : lock);
   }

   // Fills the decoded string table.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 879094683), StringDecoder.decode("", 1367085198)};
   }

   static {
      initStrings();
   }
}
