/*
 * Singleton wrapper over the LuckPerms API that accepts the API and user handles as plain Objects
 * and casts them back before each call. Callers get the API from getApi, load a user with
 * loadUser, and then pass those handles to the prefix, suffix, weight and permission lookups, all
 * of which read the user's cached data.
 */
package welsara;

import java.util.Iterator;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

final class LuckPermsHelper {

   protected static final LuckPermsHelper INSTANCE;
   private static String[] strings;


   public final Object getApi() {
      return LuckPermsProvider.get();
   }

   public final LuckPerms asLuckPerms(@NotNull Object api) {
      // Null is rejected with a NullPointerException carrying a message from the string table; a
      // non-null object of another type fails in the cast with ClassCastException.
      if(api == null) {
         throw new NullPointerException(strings[0]);
      } else {
         return (LuckPerms)api;
      }
   }

   public final User asUser(@NotNull Object user) {
      if(user == null) {
         throw new NullPointerException(strings[1]);
      } else {
         return (User)user;
      }
   }

   public final Object loadUser(@NotNull Object api, @NotNull String uuid) {
      // Returns null without calling LuckPerms when NameValidator rejects the text as a UUID;
      // otherwise join() blocks the calling thread until the user has loaded.
      return !NameValidator.isUuid(uuid)?null:this.asLuckPerms(api).getUserManager().loadUser(UUID.fromString(uuid)).join();
   }

   public final Set getLoadedGroups(@NotNull Object api) {
      return this.asLuckPerms(api).getGroupManager().getLoadedGroups();
   }

   public final String getPrefix(@NotNull Object user) {
      return this.asUser(user).getCachedData().getMetaData().getPrefix();
   }

   public final String getSuffix(@NotNull Object user) {
      return this.asUser(user).getCachedData().getMetaData().getSuffix();
   }

   // Weight of the user's primary group, or 0 when the group is not loaded or has no weight.
   public final int getWeight(@NotNull Object api, @NotNull Object user) {
      Set groups = this.getLoadedGroups(api);
      String primaryGroup = this.asUser(user).getCachedData().getMetaData().getPrimaryGroup();
      Iterator iterator = groups.iterator();
      Object found;
      while(true) {
         if(iterator.hasNext()) {
            Object next = iterator.next();
            Group candidate = (Group)next;
            // Names are compared with Kotlin's null-tolerant equality, and the loop stops at the
            // first loaded group whose name matches, leaving found null if none does.
            if(!Intrinsics.areEqual(candidate.getName(), primaryGroup)) {
               continue;
            }

            found = next;
            break;
         }

         found = null;
         break;
      }

      Group matched = (Group)found;
      OptionalInt weight;
      if(matched != null) {
         weight = matched.getWeight();
         // A matched group whose getWeight returns null also falls through to the empty default
         // below.
         if(weight != null) {
            return weight.orElse(0);
         }
      }

      weight = OptionalInt.empty();
      return weight.orElse(0);
   }

   public final boolean hasPermission(@NotNull Object user, @NotNull String permission) {
      // asBoolean turns an undefined permission into false, so an unset node is treated the same
      // way as an explicit denial.
      return this.asUser(user).getCachedData().getPermissionData().checkPermission(permission).asBoolean();
   }

   private LuckPermsHelper() {}

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 347984919), StringDecoder.decode("", 1342181399)};
   }

   static {
      initStrings();
      INSTANCE = new LuckPermsHelper();
   }
}
