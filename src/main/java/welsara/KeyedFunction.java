package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

final class KeyedFunction extends FunctionBase implements Function1 {
   protected static final KeyedFunction INSTANCE = new KeyedFunction();
   private static String[] strings;

   @Override
   public Object invoke(Object input) {
      return this.keyedHash((PunishmentType2)input);
   }

   public final PrefixedText keyedHash(@NotNull PunishmentType2 type) {
      return PrefixedText.of(PrefixedText.ref(PrefixedText.create(new StringBuilder().insert(0, strings[0])
              .append(type).toString()), strings[1]));
   }

   KeyedFunction() {
      super(1);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1827015891),
              StringDecoder.decode("", -1804443417)};
   }

   static {
      initStrings();
   }
}
