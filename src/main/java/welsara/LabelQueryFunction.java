/*
 * Shared stateless mapper that turns a database table into wrapped SQL text: a decoded prefix
 * joined with the table's string form, followed by a fixed decoded suffix.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LabelQueryFunction extends Lambda implements SqlFunction {
   protected static final LabelQueryFunction INSTANCE;
   private static String[] strings;

   public final PrefixedText map(@NotNull DatabaseTable type) {
      String text = PrefixedText.of(strings[0] + type);
      String suffix = strings[1];
      return PrefixedText.wrap(PrefixedText.append(text, (CharSequence)suffix));
   }

   @Override
   public Object apply(Object it) {
      return this.map((DatabaseTable)it);
   }

   LabelQueryFunction() {
      super(1);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 706428665), StringDecoder.decode("", -305777046)};
   }

   static {
      // Both assignments happen during class initialization, so strings is set before any caller
      // can reach INSTANCE and call map.
      initStrings();
      INSTANCE = new LabelQueryFunction();
   }
}
