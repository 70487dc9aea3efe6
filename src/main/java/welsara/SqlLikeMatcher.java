/*
 * Null-aware string comparisons in the style of SQL LIKE: plain equality, a check for the % and _
 * wildcard characters, and a match that turns the pattern into a regular expression by text
 * replacement and tests the whole value against it.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class SqlLikeMatcher {

   private static String[] strings;


   public final boolean isEqual(@Nullable String a, @Nullable String b) {
      // A null first argument is never equal to anything, not even to null.
      return a != null && Intrinsics.areEqual((Object)a, (Object)b);
   }

   public final boolean matchesLike(boolean enabled, @Nullable String pattern, @Nullable String value, boolean allowWildcards) {
      // Returns false when disabled or when either string is null. An exact match returns true
      // even without wildcards, and only otherwise is the pattern rewritten and matched against
      // the full value.
      if(enabled && value != null && pattern != null) {
         if(!Intrinsics.areEqual((Object)value, (Object)pattern)) {
            if(!allowWildcards) {
               return false;
            }

            if(!(new Regex(TextReplacer.replace((CharSequence)pattern, strings[0], strings[1]))).matches((CharSequence)value)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final boolean containsWildcard(@Nullable String value) {
      return value != null && (StringsKt.contains((CharSequence)value, '%', false) || StringsKt.contains((CharSequence)value, '_', false));
   }

   private SqlLikeMatcher() {}

   public SqlLikeMatcher(DefaultConstructorMarker marker) {
      this();
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 2002545904), StringDecoder.decode("", 1194632503)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
