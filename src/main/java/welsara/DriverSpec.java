package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class DriverSpec {
   private final String returnType;
   private final String parameters;
   private final String owner;
   private final String name;
   private final String modifiers;
   private static String[] strings;

   @Override
   public String toString() {
      return this.returnType + ' ' + this.name + strings[4] + this.parameters + ')';
   }

   public final String getName() {
      return this.returnType;
   }

   public final String getClassName() {
      return this.parameters;
   }

   public final String getUrl() {
      return this.owner;
   }

   public final String getChecksum() {
      return this.modifiers;
   }

   public DriverSpec(@NotNull String returnType, @NotNull String parameters, @Nullable String owner, @Nullable String name, @Nullable String modifiers) {
      this.returnType = returnType;
      this.parameters = parameters;
      this.owner = owner;
      this.name = name;
      this.modifiers = modifiers;
   }

   @Override
   public int hashCode() {
      String field = this.returnType;
      int hash = ((field != null ? field.hashCode() : 0) * 31 + (this.parameters != null ? this.parameters.hashCode() : 0)) * 31 + (this.owner != null ? this.owner.hashCode() : 0);
      field = this.name;
      hash = (hash * 31 + (field != null ? field.hashCode() : 0)) * 31;
      field = this.modifiers;
      return hash + (field != null ? field.hashCode() : 0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         boolean result = false;
         if (!(other instanceof DriverSpec)) {
            return result;
         }

         DriverSpec that = (DriverSpec)other;
         if (!Intrinsics.areEqual(this.returnType, that.returnType) || !Intrinsics.areEqual(this.parameters, that.parameters) || !Intrinsics.areEqual(this.owner, that.owner) || !Intrinsics.areEqual(this.name, that.name) || !Intrinsics.areEqual(this.modifiers, that.modifiers)) {
            result = false;
            return result;
         }
      }

      return true;
   }

   // Fills the decoded string table.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -924922546), StringDecoder.decode("", 406585916), StringDecoder.decode("", 1328264477), StringDecoder.decode("", 1862689229), StringDecoder.decode("", 35722671)};
   }

   static {
      initStrings();
   }
}
