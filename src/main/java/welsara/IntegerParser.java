package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

class IntegerParser extends NumberParser {

   private static String[] strings;

   @Nullable
   public static final Integer parseInt(@NotNull String text) {
      Intrinsics.checkNotNullParameter(text, strings[4]);
      return StringsFacade.parseIntRadix(text, 10);
   }

   // Accumulates the value as a negative number so that the minimum value fits.
   @Nullable
   public static final Integer parseIntRadix(@NotNull String text, int radix) {
      Intrinsics.checkNotNullParameter(text, strings[5]);
      CharsKt.checkRadix(radix);
      int length = text.length();
      if (length == 0) {
            return null;
         } else {
            char first = text.charAt(0);
            int index;
            boolean negative;
            int limit;
            if (Intrinsics.compare(first, 48) < 0) {
               if (length == 1) {
                  return null;
               }

               index = 1;
               if (first == 45) {
                  negative = true;
                  limit = Integer.MIN_VALUE;
               } else {
                  if (first != 43) {
                     return null;
                  }

                  negative = false;
                  limit = -2147483647;
               }
            } else {
               index = 0;
               negative = false;
               limit = -2147483647;
            }

            int limitBeforeMul = -59652323;
            int result = 0;

            for(int end = length; index < end; ++index) {
               int digit = CharsKt.digitOf(text.charAt(index), radix);
               if (digit < 0) {
                  return null;
               }

               if (result < limitBeforeMul) {
                  if (limitBeforeMul != -59652323) {
                     return null;
                  }

                  limitBeforeMul = limit / radix;
                  if (result < limitBeforeMul) {
                     return null;
                  }
               }

               result *= radix;
               int lowest = limit + digit;
               if (result < lowest) {
                  return null;
               }

               result -= digit;
            }

            return negative ? (Integer)result : (Integer)(-result);
         }
   }

   @Nullable
   public static final Long parseLong(@NotNull String text) {
      Intrinsics.checkNotNullParameter(text, strings[6]);
      return StringsFacade.parseLongRadix(text, 10);
   }

   // Accumulates the value as a negative number so that the minimum value fits.
   @Nullable
   public static final Long parseLongRadix(@NotNull String text, int radix) {
      Intrinsics.checkNotNullParameter(text, strings[7]);
      CharsKt.checkRadix(radix);
      int length = text.length();
      if (length == 0) {
            return null;
         } else {
            char first = text.charAt(0);
            int index;
            boolean negative;
            long limit;
            if (Intrinsics.compare(first, 48) < 0) {
               if (length == 1) {
                  return null;
               }

               index = 1;
               if (first == 45) {
                  negative = true;
                  limit = Long.MIN_VALUE;
               } else {
                  if (first != 43) {
                     return null;
                  }

                  negative = false;
                  limit = -9223372036854775807L;
               }
            } else {
               index = 0;
               negative = false;
               limit = -9223372036854775807L;
            }

            long limitBeforeMul = -256204778801521550L;
            long result = 0L;

            for(int end = length; index < end; ++index) {
               int digit = CharsKt.digitOf(text.charAt(index), radix);
               if (digit < 0) {
                  return null;
               }

               if (result < limitBeforeMul) {
                  if (limitBeforeMul != -256204778801521550L) {
                     return null;
                  }

                  limitBeforeMul = limit / (long)radix;
                  if (result < limitBeforeMul) {
                     return null;
                  }
               }

               result *= (long)radix;
               long lowest = limit + (long)digit;
               if (result < lowest) {
                  return null;
               }

               result -= (long)digit;
            }

            return negative ? (Long)result : (Long)(-result);
         }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1894114407), StringDecoder.decode("", -1318726476), StringDecoder.decode("", 979609254), StringDecoder.decode("", 1226630692), StringDecoder.decode("", -151968340), StringDecoder.decode("", 2129685181), StringDecoder.decode("", -1121709763), StringDecoder.decode("", 1323081209), StringDecoder.decode("", -1359522698), StringDecoder.decode("", -1797025508)};
   }

   static {
      initStrings();
   }
}
