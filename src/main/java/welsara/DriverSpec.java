/*
 * Describes one JDBC driver: the value that getName returns, the driver class, the download
 * address, a display name and an optional checksum. DriverLoader uses only the class name and the
 * checksum. equals and hashCode compare all five fields, so two specs that differ only in url or
 * name are different.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class DriverSpec {
   private final String returnType;
   private final String className;
   private final String url;
   private final String name;
   private final String checksum;
   /**
    * Holds the decoded string table. The entry at index 4 separates the name from the class name
    * in toString.
    */
   private static String[] strings;

   @Override
   public String toString() {
      // Builds the first field, a space, the name field, the separator string, the class name and
      // a closing ')'. A null name is printed as "null".
      return this.returnType + ' ' + this.name + strings[4] + this.className + ')';
   }

   public final String getName() {
      // Returns the first constructor argument, returnType, and not the name field.
      return this.returnType;
   }

   public final String getClassName() {
      return this.className;
   }

   public final String getUrl() {
      return this.url;
   }

   public final String getChecksum() {
      return this.checksum;
   }

   /**
    * Only returnType and className are required. The url, name and checksum may be null, and a
    * null checksum makes DriverLoader skip verification.
    */
   public DriverSpec(@NotNull String returnType, @NotNull String className, @Nullable String url, @Nullable String name, @Nullable String checksum) {
      this.returnType = returnType;
      this.className = className;
      this.url = url;
      this.name = name;
      this.checksum = checksum;
   }

   @Override
   public int hashCode() {
      String field = this.returnType;
      // Combines the five field hashes with multiplier 31, counting null as 0. When every field is
      // null, each step yields 0, so the result is 0.
      int hash = ((field != null ? field.hashCode() : 0) * 31 + (this.className != null ? this.className.hashCode() : 0)) * 31 + (this.url != null ? this.url.hashCode() : 0);
      field = this.name;
      hash = (hash * 31 + (field != null ? field.hashCode() : 0)) * 31;
      field = this.checksum;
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
         // Compares each field with Intrinsics.areEqual, which is null-safe, so two null fields
         // count as equal.
         if (!Intrinsics.areEqual(this.returnType, that.returnType) || !Intrinsics.areEqual(this.className, that.className) || !Intrinsics.areEqual(this.url, that.url) || !Intrinsics.areEqual(this.name, that.name) || !Intrinsics.areEqual(this.checksum, that.checksum)) {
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
