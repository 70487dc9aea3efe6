package welsara;

import org.jetbrains.annotations.Nullable;

final class SqlLikeMatcher {

   private static String[] strings;


   public final boolean isEqual(@Nullable String a, @Nullable String b) {
      return a != null && Intrinsics.areEqual((Object)a, (Object)b);
   }

   public final boolean matchesLike(boolean enabled, @Nullable String ref, @Nullable String b, boolean ignoreCase) {
      if(enabled && b != null && ref != null) {
         if(!Intrinsics.areEqual((Object)b, (Object)ref)) {
            if(!ignoreCase) {
               return false;
            }

            if(!(new Regex(TextReplacer.INSTANCE.replace((CharSequence)ref, strings[0], strings[1]))).matches((CharSequence)b)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final boolean containsWildcard(@Nullable String value) {
      return value != null && (StringUtils.containsChar((CharSequence)value, '%', false, 2, (Object)null) || StringUtils.containsChar((CharSequence)value, '_', false, 2, (Object)null));
   }

   private SqlLikeMatcher() {}

   public SqlLikeMatcher(DefaultsMarker marker) {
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
