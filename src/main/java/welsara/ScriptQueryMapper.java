/*
 * Turns a database table into one wrapped SQL fragment: a decoded prefix joined with the table's
 * string form, then a column clause built from a head, a driver-specific middle, the size 32
 * followed by ')', and a tail.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ScriptQueryMapper extends Lambda implements SqlFunction {
   protected final TableSettings tableSettings;
   private static String[] strings;

   public final PrefixedText map(@NotNull DatabaseTable type) {
      String text = PrefixedText.of(strings[0] + type);
      TableSettings config = this.tableSettings;
      String head = strings[1];
      int size = 32;
      String tail = strings[2];
      String suffix = config.getDialect().getColumnType();
      // On MySQL the dialect's column type is inserted after ')' and before the tail. Other
      // drivers get a different middle piece and no type suffix.
      return PrefixedText.wrap(PrefixedText.append(text, (CharSequence)(DatabaseMigrator.LOCK.isMySql(config.getDialect().getDriverName()) ? head + strings[3] + size + ')' + suffix + tail : head + strings[4] + size + ')' + tail)));
   }

   @Override
   public Object apply(Object it) {
      return this.map((DatabaseTable)it);
   }

   ScriptQueryMapper(TableSettings config) {
      super(1);
      this.tableSettings = config;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 622185226), StringDecoder.decode("", 670914670), StringDecoder.decode("", -1711268552), StringDecoder.decode("", 1552853508), StringDecoder.decode("", -1400266055)};
   }

   static {
      initStrings();
   }
}
