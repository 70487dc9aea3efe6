/*
 * Implements Kotlin's Lazy with locked, once-only initialization. The value starts as the
 * UNINITIALIZED_VALUE marker. The first getValue runs the initializer under a lock and caches the
 * result. Later calls return the volatile field without taking the lock. The lock is either the
 * one passed in or the instance itself. createSerialized forces the value and wraps it in a
 * ValueWrapper.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

final class SafeLazy implements Lazy, Serializable {
   private Function0 initializer;
   private volatile Object value;
   private final Object lock;
   private static String[] strings;

   // Double-checked initialization: the initializer runs once under the lock and is then released.
   @Override
   public Object getValue() {
      // The volatile field is read once into a local, so the check and the return see the same
      // value.
      Object current = this.value;
      if (current != UNINITIALIZED_VALUE.INSTANCE) {
         return current;
      } else {
         Object lockObject = this.lock;
         synchronized(lockObject) {
            // This re-check under the lock stops a second thread that waited on the lock from
            // running the initializer again.
            Object currentLocked = this.value;
            Object result;
            if (currentLocked != UNINITIALIZED_VALUE.INSTANCE) {
               result = currentLocked;
            } else {
               Function0 init = this.initializer;
               Intrinsics.checkNotNull(init);
               Object typedValue = init.invoke();
               this.value = typedValue;
               // This line is reached only after invoke returns normally. If invoke throws, the
               // value stays the marker and the initializer is kept, so the next call tries again.
               this.initializer = null;
               result = typedValue;
            }

            return result;
         }
      }
   }

   @Override
   public boolean isInitialized() {
      return this.value != UNINITIALIZED_VALUE.INSTANCE;
   }

   @Override
   public String toString() {
      // This does not force initialization; while the value is unset, the text is strings[0].
      return this.isInitialized() ? String.valueOf(this.getValue()) : strings[0];
   }

   private final Object createSerialized() {
      return new ValueWrapper(this.getValue());
   }

   public SafeLazy(@NotNull Function0 initializer, @Nullable Object lock) {
      Intrinsics.checkNotNullParameter(initializer, strings[1]);
      this.initializer = initializer;
      this.value = UNINITIALIZED_VALUE.INSTANCE;
      Object lockValue = lock;
      // With no lock supplied, the instance synchronizes on itself.
      if (lock == null) {
         lockValue = this;
      }

      this.lock = lockValue;
   }

   // Default-argument constructor: bit 2 of the mask drops the given lock.
   public SafeLazy(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
      // With mask 2, (2 & 2) != 0, so null is passed and the instance becomes its own lock. With
      // mask 0, the given lock is kept.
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
