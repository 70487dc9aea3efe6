/*
 * Builds a pair of SQL text fragments for a database table, picking the column clause by whether
 * the configured driver is MySQL. Both fragments start from a decoded prefix joined with the
 * table's string form. The first adds a column clause whose size is fixed at 32, and the second
 * adds two fixed decoded pieces. The strings array is filled once in the static initializer,
 * before map can be reached.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ArrayQueryMapper extends Lambda implements SqlFunction {
   protected final TableSettings tableSettings;
   private static String[] strings;

   public final PrefixedText[] map(@NotNull DatabaseTable type) {
      PrefixedText[] result = new PrefixedText[2];
      String text = PrefixedText.of(strings[0] + type);
      TableSettings config = this.tableSettings;
      String head = strings[1];
      int size = 32;
      String tail = strings[2];
      String suffix = config.getDialect().getColumnType();
      // On MySQL the dialect's column type goes after the ')' that closes the size and before the
      // tail. Other drivers get a different middle piece and no type suffix. In both cases the
      // size 32 is written directly before ')'.
      result[0] = PrefixedText.wrap(PrefixedText.append(text, (CharSequence)(DatabaseMigrator.LOCK.isMySql(config.getDialect().getDriverName()) ? head + strings[3] + size + ')' + suffix + tail : head + strings[4] + size + ')' + tail)));
      result[1] = PrefixedText.wrap(PrefixedText.appendRaw(PrefixedText.set(PrefixedText.of(strings[5] + type), (CharSequence)strings[6]), (CharSequence)strings[7]));
      return result;
   }

   @Override
   public Object apply(Object it) {
      // apply casts its argument, so anything other than a DatabaseTable throws
      // ClassCastException.
      return this.map((DatabaseTable)it);
   }

   ArrayQueryMapper(TableSettings config) {
      super(1);
      this.tableSettings = config;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -85688414), StringDecoder.decode("", -1272854335), StringDecoder.decode("", -1375433255), StringDecoder.decode("", 490834240), StringDecoder.decode("", -334122780), StringDecoder.decode("", 14696556), StringDecoder.decode("", 1045390451), StringDecoder.decode("", -969249711)};
   }

   static {
      initStrings();
   }
}
