/*
 * Resolves six Charset constants by name once, during class initialization, and keeps one instance
 * created through the private constructor. The static block builds the string table first, then
 * reads each charset name at an even index from 6 to 16 and pairs it with the check message at the
 * next odd index.
 */
package welsara;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

final class CharsetConstants {

   protected static final Charset charset1;
   protected static final Charset charset2;
   protected static final Charset charset3;
   protected static final Charset charset4;
   protected static final Charset charset5;
   protected static final Charset charset6;
   protected static final CharsetConstants INSTANCE;
   private static String[] strings;


   private CharsetConstants() {}

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1687121770), StringDecoder.decode("", 491083125), StringDecoder.decode("", -1820522709), StringDecoder.decode("", 642492590), StringDecoder.decode("", -1127003909), StringDecoder.decode("", -1049259254), StringDecoder.decode("", 1052833031), StringDecoder.decode("", 381536660), StringDecoder.decode("", -2015527816), StringDecoder.decode("", -1798362841), StringDecoder.decode("", 1099233266), StringDecoder.decode("", -410262881), StringDecoder.decode("", 949615825), StringDecoder.decode("", -131155977), StringDecoder.decode("", 811764750), StringDecoder.decode("", 1168451723), StringDecoder.decode("", -493529605), StringDecoder.decode("", -1685659870)};
   }

   static {
      // This call must come first, because the lookups below index the table, which is null until
      // it is built.
      initStrings();
      INSTANCE = new CharsetConstants();
      // Charset.forName throws if the name is unknown or unsupported; that aborts class
      // initialization, and any later use of this class then fails with NoClassDefFoundError.
      Charset loaded = Charset.forName(strings[6]);
      // Kotlin's checkNotNull throws a NullPointerException with the paired message if the lookup
      // returned null, so each field below is non-null once initialization succeeds.
      Intrinsics.checkNotNull(loaded, strings[7]);
      charset1 = loaded;
      loaded = Charset.forName(strings[8]);
      Intrinsics.checkNotNull(loaded, strings[9]);
      charset2 = loaded;
      loaded = Charset.forName(strings[10]);
      Intrinsics.checkNotNull(loaded, strings[11]);
      charset3 = loaded;
      loaded = Charset.forName(strings[12]);
      Intrinsics.checkNotNull(loaded, strings[13]);
      charset4 = loaded;
      loaded = Charset.forName(strings[14]);
      Intrinsics.checkNotNull(loaded, strings[15]);
      charset5 = loaded;
      loaded = Charset.forName(strings[16]);
      Intrinsics.checkNotNull(loaded, strings[17]);
      charset6 = loaded;
   }
}
