/*
 * A one-argument callback that takes a database session and announces a NOTICE through
 * PunishmentHelper. The notice text is the context task's first and second arguments joined by a
 * separator, and the callback returns Unit.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.collections.ArraysKt;

final class JoinedArgsAction extends Lambda implements SqlFunction {

   protected final NetworkNoticeTask context;
   private static String[] strings;

   @Override
   public Object apply(Object value) {
      this.execute((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void execute(@NotNull DatabaseSession database) {
      MessageType reason = MessageType.NOTICE;
      // Both arguments are read from the context on each call, so the announced text reflects the
      // task's current values.
      CharSequence[] parts = new CharSequence[]{(CharSequence)this.context.getFirstArg(), this.context.getSecondArg()};
      // The empty prefix and postfix and the limit of -1 mean both parts are always joined in
      // full, and the truncation text is never used.
      PunishmentHelper.announce(database, reason, (CharSequence)ArraysKt.joinToString(parts, (CharSequence)strings[0], "", "", -1, "...", null));
   }

   JoinedArgsAction(NetworkNoticeTask context) {
      super(1);
      this.context = context;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1850305490)};
   }

   static {
      initStrings();
   }
}
