/*
 * Wraps Collections.singleton in a generic helper that returns an immutable one-element set,
 * passing it through Kotlin's not-null check, whose message comes from a string table filled when
 * the class loads.
 */
package welsara;

import java.util.Collections;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

class SingletonSets {
   
   public static final <T> Set <T> singletonSet(T element) {
      
      Set set = Collections.singleton(element);
      Intrinsics.checkNotNullExpressionValue((Object) set, strings[0]);
      return (Set) set;
   }

   private static String[] strings;

   private static final void initStrings() {
      
      strings = new String[] { 
          StringDecoder.decode("", 1657911086), 
          StringDecoder.decode("", 401204555), 
          StringDecoder.decode("", 289572444), 
          StringDecoder.decode("", 276597966), 
          StringDecoder.decode("", -577986636) 
      };
   }

   static {
      initStrings();
   }
}
