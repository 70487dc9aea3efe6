/*
 * Clears a caller's StringBuilder in place so it can be reused, and returns that same builder so
 * calls can be chained. A static string table is built once when the class initializes, before any
 * call can run. Its first entry supplies the name reported when a null builder is passed.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class BuilderUtil extends DefaultConfiguration {
   /**
    * Assigned once by the static initializer; resetBuilder reads index 0 as its parameter name.
    */
   private static String[] messages;

   static {
      // Runs once at class load, so messages is set before resetBuilder can read it; if decoding
      // throws here, class initialization fails.
      initStrings();
   }

   @NotNull
   public static final StringBuilder resetBuilder(@NotNull StringBuilder builder) {
      // Throws before touching the builder when it is null, naming the parameter with messages[0].
      Intrinsics.checkNotNullParameter(builder, messages[0]);
      // Setting the length to zero keeps the existing capacity, so a builder holding "abc" becomes
      // empty while its buffer stays allocated for reuse.
      builder.setLength(0);
      return builder;
   }

   private static final void initStrings() {
      // Each entry comes from StringDecoder.decode called with an empty string and an int, and
      // readers index the array by position, so the order of entries matters.
      messages = new String[]{StringDecoder.decode("", 1782152435), StringDecoder.decode("", 402791592), StringDecoder.decode("", 1035958690), StringDecoder.decode("", 1126501847), StringDecoder.decode("", -359072853), StringDecoder.decode("", 961687338), StringDecoder.decode("", 902119982), StringDecoder.decode("", 2042646755), StringDecoder.decode("", 1474118171), StringDecoder.decode("", 717835814), StringDecoder.decode("", -303173688), StringDecoder.decode("", -1051153125), StringDecoder.decode("", -1255420571), StringDecoder.decode("", 109305966), StringDecoder.decode("", 578686791), StringDecoder.decode("", 594238077), StringDecoder.decode("", -401891191), StringDecoder.decode("", -277484938), StringDecoder.decode("", 1005891205), StringDecoder.decode("", -1402018306), StringDecoder.decode("", 1912790842), StringDecoder.decode("", 1900229020), StringDecoder.decode("", -870968511), StringDecoder.decode("", 1290000000), StringDecoder.decode("", 2082351432), StringDecoder.decode("", 1312176899), StringDecoder.decode("", 1478705407), StringDecoder.decode("", -1911233315), StringDecoder.decode("", -519399059), StringDecoder.decode("", 1804714203), StringDecoder.decode("", -1597159790), StringDecoder.decode("", -884249137), StringDecoder.decode("", 1672574740), StringDecoder.decode("", 1968517870), StringDecoder.decode("", -1942182523), StringDecoder.decode("", 1968260912), StringDecoder.decode("", -1163853628), StringDecoder.decode("", 1329748324), StringDecoder.decode("", 1417640920), StringDecoder.decode("", 1388570700), StringDecoder.decode("", 1476421590), StringDecoder.decode("", -909062745), StringDecoder.decode("", 1698769931), StringDecoder.decode("", 1052659348), StringDecoder.decode("", 1985489625)};
   }
}
