package welsara;

import kotlin.collections.CollectionsKt;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

class CollectionsUtilKt extends CollectionsUtilBase {
   private static String[] strings;

   public static final boolean addAllTo(@NotNull Collection collection, @NotNull Iterable elements) {
      Intrinsics.checkNotNullParameter(collection, strings[11]);
      Intrinsics.checkNotNullParameter(elements, strings[12]);
      if (elements instanceof Collection) {
         return collection.addAll((Collection)elements);
      } else {
         boolean result = false;

         for (Object item : elements) {
            if (collection.add(item)) {
               result = true;
            }
         }

         return result;
      }
   }

   public static final boolean removeWhen(@NotNull Iterable iterable, @NotNull SqlFunction predicate) throws IOException, SQLException {
      Intrinsics.checkNotNullParameter(iterable, strings[29]);
      Intrinsics.checkNotNullParameter(predicate, strings[30]);
      return removeWhenMatches(iterable, predicate, true);
   }

   private static final boolean removeWhenMatches(Iterable iterable, SqlFunction predicate, boolean predicateResultToRemove) throws IOException, SQLException {
      boolean removed = false;

      for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
         Object t = iterator.next();
         if ((Boolean)predicate.apply(t) == predicateResultToRemove) {
            iterator.remove();
            removed = true;
         }
      }

      return removed;
   }

   public static final boolean removeListWhen(@NotNull List list, @NotNull SqlFunction predicate) throws IOException, SQLException {
      Intrinsics.checkNotNullParameter(list, strings[41]);
      Intrinsics.checkNotNullParameter(predicate, strings[42]);
      return removeListMatches(list, predicate, true);
   }

   private static final boolean removeListMatches(List list, SqlFunction predicate, boolean predicateResultToRemove) throws IOException, SQLException {
      if (!(list instanceof RandomAccess)) {
         if (list == null) {
            throw new NullPointerException(strings[43]);
         } else {
            return removeWhenMatches(TypeIntrinsics.asMutableIterable(list), predicate, predicateResultToRemove);
         }
      } else {
         // Move kept elements to the front, then trim the tail.
         int writeIndex = 0;
         int readIndex = 0;
         int lastIndex = CollectionsKt.getLastIndex(list);
         if (readIndex <= lastIndex) {
            while (true) {
               Object element = list.get(readIndex);
               boolean shouldBeInFirst = (Boolean)predicate.apply(element) != predicateResultToRemove;
               if (shouldBeInFirst) {
                  if (writeIndex != readIndex) {
                     list.set(writeIndex, element);
                  }

                  writeIndex++;
               }

               if (readIndex == lastIndex) {
                  break;
               }

               readIndex++;
            }
         }

         if (writeIndex < list.size()) {
            int removeIndex = CollectionsKt.getLastIndex(list);
            int mask = writeIndex;
            if (removeIndex >= writeIndex) {
               while (true) {
                  list.remove(removeIndex);
                  if (removeIndex == mask) {
                     break;
                  }

                  --removeIndex;
               }
            }

            return true;
         } else {
            return false;
         }
      }
   }

   // Replaces each element of the list by the transform's result, in place.
   public static final void replaceAll(@NotNull List list, @NotNull SqlFunction transform) throws IOException, SQLException {
      for (ListIterator iterator = list.listIterator(); iterator.hasNext(); ) {
         iterator.set(transform.apply(iterator.next()));
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{
         StringDecoder.decode("", -1747888088),
         StringDecoder.decode("", -252033863),
         StringDecoder.decode("", 843221086),
         StringDecoder.decode("", 1005854252),
         StringDecoder.decode("", 536427063),
         StringDecoder.decode("", -404062915),
         StringDecoder.decode("", 1715976369),
         StringDecoder.decode("", 1051183781),
         StringDecoder.decode("", 1593352436),
         StringDecoder.decode("", 179612793),
         StringDecoder.decode("", 1271063618),
         StringDecoder.decode("", 807353498),
         StringDecoder.decode("", -167427489),
         StringDecoder.decode("", 216237934),
         StringDecoder.decode("", 1570470122),
         StringDecoder.decode("", -179217131),
         StringDecoder.decode("", -617998975),
         StringDecoder.decode("", 1163140494),
         StringDecoder.decode("", -1127177788),
         StringDecoder.decode("", -1768323260),
         StringDecoder.decode("", 1185708405),
         StringDecoder.decode("", 1154934711),
         StringDecoder.decode("", 1384071486),
         StringDecoder.decode("", -704337106),
         StringDecoder.decode("", -218794090),
         StringDecoder.decode("", -950382296),
         StringDecoder.decode("", -2097985863),
         StringDecoder.decode("", 1209157190),
         StringDecoder.decode("", 543678702),
         StringDecoder.decode("", -1482716584),
         StringDecoder.decode("", 1296463281),
         StringDecoder.decode("", 1374473960),
         StringDecoder.decode("", 1818980926),
         StringDecoder.decode("", 1856802897),
         StringDecoder.decode("", -713911456),
         StringDecoder.decode("", 2009136051),
         StringDecoder.decode("", -2064476744),
         StringDecoder.decode("", 1214529819),
         StringDecoder.decode("", -768114954),
         StringDecoder.decode("", 2024657164),
         StringDecoder.decode("", -848674411),
         StringDecoder.decode("", 1550808816),
         StringDecoder.decode("", -533925991),
         StringDecoder.decode("", -1963354525)
      };
      strings = decoded;
   }

   static {
      initStrings();
   }
}
