/*
 * Saves one history record built entirely from three decoded constants, with both boolean flags
 * false.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public final class UpdateCommandConsumer extends Lambda implements SqlFunction {
   /**
    * Shared instance; it carries no fields, so every call writes the same record.
    */
   protected static final UpdateCommandConsumer INSTANCE = new UpdateCommandConsumer();
   private static String[] strings;

   @Override
   public Object apply(Object input) {
      this.runUpdate((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   public final void runUpdate(@NotNull DatabaseSession database) {
      // Any exception from saveHistory propagates to the caller unchanged.
      database.saveHistory(strings[0], strings[1], strings[2], false, false);
   }

   public UpdateCommandConsumer() {
      super(1);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -467457440),
              StringDecoder.decode("", -786054793),
              StringDecoder.decode("", -2020631898)};
   }

   static {
      initStrings();
   }
}
