package welsara;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;

final class LazyValue implements Supplier, Serializable {
   
   @Override
   public Object getValue() {
        
      Object current = _value;
      if (current != Markers.UNINITIALIZED) {
         return current;
      }
      
      Supplier2 init = this.initializer;
      if (init != null) {

         Object newValue = init.get();

         if (valueUpdater.compareAndSet(this, Markers.UNINITIALIZED, newValue)) {
            this.initializer = (Supplier2 <?>) null;
            return newValue;
         }
      }
      return _value;
   }

   @Override
   public boolean isInitialized() {
      return _value != Markers.UNINITIALIZED;
   }

   @Override
   public String toString() {
      return isInitialized() ? String.valueOf(getValue()) : strings[0];
   }

   private final Object wrapValue() {
      return new ValueWrapper(getValue());
   }


   private volatile Supplier2 <?> initializer;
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

   public LazyValue(@NotNull Supplier2 <?> initializer) {
      
      Checks.checkNotNull((Object) initializer, strings[1]);
      this.initializer = initializer;
      this._value = Markers.UNINITIALIZED;
      this.uninitialized = Markers.UNINITIALIZED;
   }

   static {
      initStrings();
      Companion = new LazyValueCompanion(null);
      String atomic_name = strings[2];
      valueUpdater =
          AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, atomic_name);
   }

   protected static final LazyValueCompanion Companion;
}
