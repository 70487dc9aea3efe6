package welsara;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class ArrayHelpersKt {
   private static String[] strings;

   public static final List listOf(Object element) {
      List list = Collections.singletonList(element);
      Intrinsics.checkNotNullExpressionValue(list, strings[0]);
      return list;
   }

   public static final Object[] copyArray(@NotNull Object[] input, boolean isVarargs) {
      Intrinsics.checkNotNullParameter(input, strings[8]);
      Object[] result;
      if (!(isVarargs && Intrinsics.areEqual(input.getClass(), Object[].class))) {
         result = Arrays.copyOf(input, input.length, Object[].class);
         Intrinsics.checkNotNullExpressionValue(result, strings[9]);
         return result;
      } else {
         result = input;
         return result;
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 1618514395), StringDecoder.decode("", 887856292), StringDecoder.decode("", 420013570), StringDecoder.decode("", 1245064444), StringDecoder.decode("", 1965448161), StringDecoder.decode("", -647510056), StringDecoder.decode("", -387439607), StringDecoder.decode("", -1922736801), StringDecoder.decode("", -867881862), StringDecoder.decode("", 745903655), StringDecoder.decode("", 1671070716), StringDecoder.decode("", -1253418263)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
