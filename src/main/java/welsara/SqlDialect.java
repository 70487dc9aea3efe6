/*
 * Immutable four-string value whose accessors call the parts driver name, column type, table
 * prefix and encoding. Instances come from the static factory, and equals, hashCode and toString
 * cover all four fields.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class SqlDialect {
   private final String first;
   private final String second;
   private final String third;
   private final String fourth;
   @NotNull
   protected static final String EMPTY_1;
   @NotNull
   protected static final String EMPTY_2;
   @NotNull
   protected static final String EMPTY_3;
   @NotNull
   protected static final SqlDialectFactory factory;
   private static String[] strings;

   static {
      // Static initialisation runs from top to bottom: first the three constants, then the strings
      // table that toString needs, then the shared factory.
      EMPTY_3 = "";
      EMPTY_2 = "";
      EMPTY_1 = "";
      initStrings();
      factory = new SqlDialectFactory(null);
   }

   @NotNull
   public final String getDriverName() {
      return this.first;
   }

   @NotNull
   public final String getColumnType() {
      return this.second;
   }

   @NotNull
   public final String getTablePrefix() {
      return this.third;
   }

   @NotNull
   public final String getEncoding() {
      return this.fourth;
   }

   public SqlDialect(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull String fourth) {

      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @NotNull
   @Override
   public String toString() {
      // Interleaves the five table strings with the four fields: strings[0], first, strings[1],
      // second, and so on up to strings[4]. The table must therefore hold five entries.
      return strings[0] + this.first + strings[1] + this.second + strings[2] + this.third + strings[3] + this.fourth + strings[4];
   }

   @Override
   public int hashCode() {
      String field = this.first;
      // Same scheme as ScoreRule: each field's hash is added and the total multiplied by 31,
      // except after the last field, which is only added.
      int result = (field != null?field.hashCode():0) * 31;
      field = this.second;
      result = (result + (field != null?field.hashCode():0)) * 31;
      field = this.third;
      result = (result + (field != null?field.hashCode():0)) * 31;
      field = this.fourth;
      return result + (field != null?field.hashCode():0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof SqlDialect) {
            SqlDialect value = (SqlDialect)other;
            // Intrinsics.areEqual treats two null fields as equal.
            if(Intrinsics.areEqual(this.first, value.first) && Intrinsics.areEqual(this.second, value.second) && Intrinsics.areEqual(this.third, value.third) && Intrinsics.areEqual(this.fourth, value.fourth)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 582702969),
            StringDecoder.decode("", 1227755509),
            StringDecoder.decode("", 1972888777),
            StringDecoder.decode("", 1789856569),
            StringDecoder.decode("", 2096187166)};
   }
}
