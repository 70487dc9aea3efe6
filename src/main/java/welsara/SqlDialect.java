package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class SqlDialect {
   private final String driverName;
   private final String columnType;
   private final String tablePrefix;
   private final String encoding;
   @NotNull
   protected static final String EMPTY_1;
   @NotNull
   protected static final String EMPTY_2;
   @NotNull
   protected static final String EMPTY_3;
   @NotNull
   protected static final PunishmentMessageFactory factory;
   private static String[] strings;

   static {
      EMPTY_3 = "";
      EMPTY_2 = "";
      EMPTY_1 = "";
      initStrings();
      factory = new PunishmentMessageFactory(null);
   }

   @NotNull
   public final String getDriverName() {
      return this.driverName;
   }

   @NotNull
   public final String getColumnType() {
      return this.columnType;
   }

   @NotNull
   public final String getTablePrefix() {
      return this.tablePrefix;
   }

   @NotNull
   public final String getEncoding() {
      return this.encoding;
   }

   public SqlDialect(@NotNull String driverName, @NotNull String columnType, @NotNull String tablePrefix, @NotNull String encoding) {

      this.driverName = driverName;
      this.columnType = columnType;
      this.tablePrefix = tablePrefix;
      this.encoding = encoding;
   }

   @NotNull
   @Override
   public String toString() {
      return strings[0] + this.driverName + strings[1] + this.columnType + strings[2] + this.tablePrefix + strings[3] + this.encoding + strings[4];
   }

   @Override
   public int hashCode() {
      String field = this.driverName;
      int result = (field != null?field.hashCode():0) * 31;
      field = this.columnType;
      result = (result + (field != null?field.hashCode():0)) * 31;
      field = this.tablePrefix;
      result = (result + (field != null?field.hashCode():0)) * 31;
      field = this.encoding;
      return result + (field != null?field.hashCode():0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof SqlDialect) {
            SqlDialect value = (SqlDialect)other;
            if(Intrinsics.areEqual((Object)this.driverName, (Object)value.driverName) && Intrinsics.areEqual((Object)this.columnType, (Object)value.columnType) && Intrinsics.areEqual((Object)this.tablePrefix, (Object)value.tablePrefix) && Intrinsics.areEqual((Object)this.encoding, (Object)value.encoding)) {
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
