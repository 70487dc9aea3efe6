/*
 * Builds two prefixed texts for a given table by combining decoded constants with the table's
 * string form. Before the second text is joined, each of its parts is checked to be non-empty.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class HashPairFunction extends Lambda implements SqlFunction {
   protected final TableSettings context;
   private static String[] strings;

   @Override
   public Object apply(Object input) {
      return this.hashPair((DatabaseTable)input);
   }

   public final PrefixedText[] hashPair(@NotNull DatabaseTable type) {
      PrefixedText[] pair = new PrefixedText[2];
      // The first element is the decoded prefix plus the table, followed by strings[1], strings[3]
      // and strings[2] in that order.
      pair[0] = PrefixedText.wrap(PrefixedText.append(PrefixedText.of(new StringBuilder().insert(0, strings[0])
              .append(type).toString()), strings[1] + strings[3] + strings[2]));
      // first is a new text from strings[4] plus the table, set with strings[5]; it is reused
      // inside the second element.
      String first = PrefixedText.set(PrefixedText.of(new StringBuilder().insert(0, strings[4])
              .append(type).toString()), strings[5]);
      CharSequence second = strings[6];
      CharSequence[] parts = new CharSequence[]{first, second};
      // both parts must be non-empty before they are joined
      for(CharSequence part : parts) {
         if(part.length() == 0) {
            // An empty part aborts the whole call, so no array is returned with a half-built
            // second element.
            throw new IllegalArgumentException(strings[7].toString());
         }
      }
      // The second element is first, then the separator strings[8], then second.
      pair[1] = PrefixedText.wrap(PrefixedText.of(new StringBuilder().append(PrefixedText.asText(first))
              .append(strings[8]).append(second).toString()));
      return pair;
   }

   HashPairFunction(TableSettings context) {
      super(1);
      this.context = context;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -437076594),
              StringDecoder.decode("", 279086742),
              StringDecoder.decode("", -1086270483),
              StringDecoder.decode("", 57838401),
              StringDecoder.decode("", -724456412),
              StringDecoder.decode("", 1300862398),
              StringDecoder.decode("", 1985488602),
              StringDecoder.decode("", 2087022694),
              StringDecoder.decode("", 343917339)};
   }

   static {
      initStrings();
   }
}
