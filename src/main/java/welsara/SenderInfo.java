/*
 * An immutable value object that pairs a permission string with a category, duration limits and an
 * owner flag, with value-based equality, hashing and a labelled text form.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class SenderInfo {
   private final String permission;
   private final Category category;
   private final DurationLimits limits;
   private final BooleanFlag owner;
   private static String[] strings;

   public final String getPermission() {
      return this.permission;
   }

   public final Category getCategory() {
      return this.category;
   }

   public final DurationLimits getLimit() {
      return this.limits;
   }

   public final BooleanFlag getOwner() {
      return this.owner;
   }

   public SenderInfo(@NotNull String permission, @NotNull Category category, @NotNull DurationLimits limits, @NotNull BooleanFlag owner) {
      this.permission = permission;
      this.category = category;
      this.limits = limits;
      this.owner = owner;
   }

   /**
    * component2 and component3 mirror getCategory and getLimit for positional access.
    */
   public final Category component2() {
      return this.category;
   }

   public final DurationLimits component3() {
      return this.limits;
   }

   @Override
   public String toString() {
      // Joins the decoded labels with each field's own text form; a null field prints as null.
      return strings[0] + this.permission + strings[1] + this.category + strings[2] + this.limits + strings[3] + this.owner + strings[4];
   }

   @Override
   public int hashCode() {
      String permission = this.permission;
      // Combines the four field hashes as ((p*31 + c)*31 + l)*31 + o, so hashes 1, 2, 3 and 4 give
      // 29791 + 1922 + 93 + 4 = 31810; a null field counts as 0, and large values wrap on int
      // overflow.
      int hash1 = (permission != null ? permission.hashCode() : 0) * 31;
      Category category = this.category;
      int hash2 = (hash1 + (category != null ? category.hashCode() : 0)) * 31;
      DurationLimits limits = this.limits;
      int hash3 = (hash2 + (limits != null ? limits.hashCode() : 0)) * 31;
      BooleanFlag owner = this.owner;
      return hash3 + (owner != null ? owner.hashCode() : 0);
   }

   @Override
   public boolean equals(@Nullable Object o) {
      // The identity check returns true early; otherwise all four fields must match by null-safe
      // equals, the same fields hashCode uses, so equal objects hash alike.
      if (this != o) {
         if (o instanceof SenderInfo) {
            SenderInfo other = (SenderInfo)o;
            if (Intrinsics.areEqual((Object)this.permission, (Object)other.permission) && Intrinsics.areEqual(this.category, other.category) && Intrinsics.areEqual(this.limits, other.limits) && Intrinsics.areEqual(this.owner, other.owner)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1671504486), StringDecoder.decode("", 2054510831), StringDecoder.decode("", -554513210), StringDecoder.decode("", -1005014389), StringDecoder.decode("", -2105888)};
   }

   static {
      initStrings();
   }
}
