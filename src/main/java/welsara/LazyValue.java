/*
 * Computes a value on first request with a supplied function and caches it, letting several
 * threads race to compute it while only one result is kept. The constructor stores the function
 * and marks the value with Kotlin's UNINITIALIZED_VALUE placeholder. getValue runs the function
 * and publishes its result with an atomic compare-and-set through a field updater, and
 * isInitialized and toString test for the placeholder. The static block must fill the string table
 * first, because the constructor's null-check message and the updater's field name come from it.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

final class LazyValue implements Lazy, Serializable {
   
   @Override
   public Object getValue() {
        
      // A single read of the volatile field; once it holds anything other than the placeholder,
      // the cached result is returned without touching the initializer.
      Object current = _value;
      if (current != UNINITIALIZED_VALUE.INSTANCE) {
         return current;
      }
      
      // Copied to a local because a winning thread may set the field to null at any moment; a null
      // here means another thread has already published a value.
      Function0 init = this.initializer;
      if (init != null) {

         // Several threads can reach this call at once, so the function may run more than once;
         // only one of the results is kept.
         Object newValue = init.invoke();

         // Atomically swaps the placeholder for newValue in the field the updater names, and fails
         // if another thread swapped first. Only the winner clears the initializer, which releases
         // the function for collection.
         if (valueUpdater.compareAndSet(this, UNINITIALIZED_VALUE.INSTANCE, newValue)) {
            this.initializer = null;
            return newValue;
         }
      }
      // Reached by a thread that lost the race or found the initializer already cleared; it
      // returns whatever the field holds after the race.
      return _value;
   }

   @Override
   public boolean isInitialized() {
      return _value != UNINITIALIZED_VALUE.INSTANCE;
   }

   @Override
   public String toString() {
      // getValue is called only after isInitialized, so printing never triggers the computation; a
      // value not yet computed prints strings[0].
      return isInitialized() ? String.valueOf(getValue()) : strings[0];
   }

   private final Object wrapValue() {
      return new ValueWrapper(getValue());
   }


   private volatile Function0 <?> initializer;
   private volatile Object _value;
   private final Object uninitialized;
   private static final AtomicReferenceFieldUpdater valueUpdater; 
   private static String [] strings;

   private static final void initStrings() {
      strings = new String [] {
          StringDecoder.decode("", -88598655), 
          StringDecoder.decode("", -1872071725), 
          StringDecoder.decode("", 186106757) 
      };
   }

   public LazyValue(@NotNull Function0 <?> initializer) {
      
      // A null function fails here with strings[1] as the message, before any field is set.
      Intrinsics.checkNotNull(initializer, strings[1]);
      this.initializer = initializer;
      this._value = UNINITIALIZED_VALUE.INSTANCE;
      this.uninitialized = UNINITIALIZED_VALUE.INSTANCE;
   }

   static {
      // Must run first, because strings[1] and strings[2] are read by the constructor and by the
      // updater below.
      initStrings();
      Companion = new LazyValueCompanion(null);
      String atomic_name = strings[2];
      valueUpdater =
          AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, atomic_name);
   }

   protected static final LazyValueCompanion Companion;

   // The Kotlin companion object (SafePublicationLazyImpl.Companion); nothing calls its members.
   protected static final class LazyValueCompanion {
      LazyValueCompanion(DefaultConstructorMarker marker) {
      }
   }
}
