/*
 * Turns command arguments into a ServerScope and sorts server names against a table of strings
 * built by StringDecoder when the class loads. resolveName scans the arguments for the first token
 * that has a server prefix or equals a marker token, and can remove that token from the list. A
 * prefixed value goes through resolveDisplayName, which maps reserved names to a fixed label and
 * special names to the sender's current server. isReservedName is shared by orDefault,
 * resolveDisplayName and matches.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class NameUtil {
   /**
    * Filled once by the static initializer, and every check below reads from it by index.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final ServerScope getDefaultValue() {
      return ServerScope.create();
   }

   public final boolean isReservedName(@Nullable String name) {
      // Index 0 is compared exactly, while indices 1 and 2 are compared ignoring case.
      return Intrinsics.areEqual((Object)name, (Object)strings[0]) || StringsKt.equals(name, strings[1], true) || StringsKt.equals(name, strings[2], true);
   }

   public final boolean isSpecialName(@Nullable String name) {
      return StringsKt.equals(name, strings[3], true) || StringsKt.equals(name, strings[4], true);
   }

   @NotNull
   public final ServerScope resolveName(@NotNull Sender sender, @NotNull List args, @NotNull String defaultServer, boolean removeArgument) {
      Iterator iterator = args.iterator();
      while(iterator.hasNext()) {
         String arg = (String)iterator.next();
         // The length guard keeps substring(7) from throwing on short tokens. The lowercased copy
         // is used only for the prefix test, so the extracted value keeps its original case.
         if(arg.length() >= 7) {
            if(StringsKt.startsWith(arg.toLowerCase(Locale.ENGLISH), strings[6], false)) {
               String value = arg.substring(7);
               String displayName = this.resolveDisplayName(value, defaultServer, sender);
               if(removeArgument) {
                  iterator.remove();
               }

               return new ServerScope(displayName);
            }
         }

         // Both forms are tested on each token in order, so the first matching token wins and
         // later tokens stay in the list.
         if(Intrinsics.areEqual((Object)arg, (Object)strings[8])) {
            if(removeArgument) {
               iterator.remove();
            }

            return new ServerScope(strings[9]);
         }
      }

      // When no token matches, the list is left untouched and ServerScope.create() supplies the
      // scope.
      return this.getDefaultValue();
   }

   public static ServerScope resolveNameDefaults(NameUtil nameUtil, Sender sender, List args, String defaultServer, boolean removeArgument, int mask, Object marker) {
      // Bit 8 of mask forces removeArgument to true, whatever value was passed in.
      if((mask & 8) != 0) {
         removeArgument = true;
      }

      return nameUtil.resolveName(sender, args, defaultServer, removeArgument);
   }

   @NotNull
   public final String orDefault(@Nullable String name) {
      if(name != null && !this.isReservedName(name)) {
         return name;
      }

      return strings[10];
   }

   @NotNull
   public final String resolveDisplayName(@NotNull String name, @NotNull String defaultServer, @NotNull Sender sender) {
      if(this.isReservedName(name)) {
         return strings[11];
      }

      if(this.isSpecialName(name)) {
         String serverName = sender.getServerName();
         // Falls back to defaultServer when the sender reports no server of its own.
         if(serverName == null) {
            serverName = defaultServer;
         }

         return serverName;
      }

      return name;
   }

   public final boolean matches(@NotNull String fst, @NotNull String snd) {

      // A reserved name on either side matches anything; otherwise the comparison ignores case, so
      // "Hub" and "hub" match unless either one is reserved.
      return !this.isReservedName(fst) && !this.isReservedName(snd)?StringsKt.equals(fst, snd, true):true;
   }

   private NameUtil() {
   }

   public NameUtil(DefaultConstructorMarker marker) {
      this();
   }


   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 530876858), StringDecoder.decode("", 547464391),
            StringDecoder.decode("", -1494322805), StringDecoder.decode("", -192193383),
            StringDecoder.decode("", -1776008599), StringDecoder.decode("", 1599486219),
            StringDecoder.decode("", 706229651), StringDecoder.decode("", -1629483656),
            StringDecoder.decode("", 306007584), StringDecoder.decode("", -1763462648), StringDecoder.decode("", -1302722924),
            StringDecoder.decode("", -1657046147)};
   }
}
