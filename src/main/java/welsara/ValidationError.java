/*
 * Unchecked Error that carries a message; the no-argument constructor goes through the mask
 * constructor with bit 0 set, so it uses the default message from the static table.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationError extends Error {

   private static String[] messages;


   public ValidationError(@NotNull String message) {
      super(message);
      // The null check runs only after super has stored the message, because the super call has to
      // come first.
      Intrinsics.checkNotNullParameter(message, messages[0]);
   }

   // bit 0 of the mask selects the default message
   public ValidationError(String message, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? messages[1] : message);
   }

   public ValidationError() {
      this(null, 1, null);
   }

   private static final void initMessages() {
      String[] decoded = new String[]{StringDecoder.decode("", 2019583455), StringDecoder.decode("", -1601840901)};
      messages = decoded;
   }

   static {
      initMessages();
   }
}
