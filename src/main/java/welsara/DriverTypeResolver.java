/*
 * Builds the table-definition text for a DatabaseTable and picks its tail by the configured
 * dialect's driver name. Two driver names get a fixed tail, and any other driver gets the
 * dialect's table prefix placed between two fixed parts. All pieces are static strings filled once
 * when the class is initialized.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DriverTypeResolver extends Lambda implements SqlFunction {
   protected final TableSettings tableSettings;
   private static String[] strings;

   public final PrefixedText resolve(@NotNull DatabaseTable type) {
      String table = PrefixedText.of(strings[0] + type);
      TableSettings tableSettings = this.tableSettings;
      String columns = strings[1];
      String suffix = strings[2] + NumberKt.formatUnsigned((byte)-1);
      String driver = tableSettings.getDialect().getDriverName();
      String definition;
      // Switching on hashCode and then confirming with equals keeps the match exact, since a
      // different name can share a hash and land in a case without matching it.
      switch(driver.hashCode()) {
      case 3274:
         if (driver.equals(strings[3])) {
            // Both matched drivers build the same definition, and only the fallthrough path below
            // differs.
            definition = columns + strings[5] + suffix;
            return PrefixedText.wrap(PrefixedText.append(table, (CharSequence)definition));
         }
         break;
      case 106616951:
         if (driver.equals(strings[4])) {
            definition = columns + strings[5] + suffix;
            return PrefixedText.wrap(PrefixedText.append(table, (CharSequence)definition));
         }
         break;
      default:
         break;
      }

      // every other driver gets the configured option inside the definition
      definition = columns + strings[6] + tableSettings.getDialect().getTablePrefix() + strings[7] + suffix;
      return PrefixedText.wrap(PrefixedText.append(table, (CharSequence)definition));
   }

   @Override
   public Object apply(Object value) {
      return this.resolve((DatabaseTable)value);
   }

   DriverTypeResolver(TableSettings tableSettings) {
      super(1);
      this.tableSettings = tableSettings;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1568214480), StringDecoder.decode("", -1406436469), StringDecoder.decode("", -1370151098), StringDecoder.decode("", 2029997736), StringDecoder.decode("", 83782347), StringDecoder.decode("", 291626636), StringDecoder.decode("", -1237797803), StringDecoder.decode("", 573346700)};
   }

   static {
      // Runs at class initialization, so strings is filled before any resolve call reads it.
      initStrings();
   }
}
