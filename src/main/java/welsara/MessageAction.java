/*
 * Clears a player's history for a command inside a database session. It looks the player up by
 * key, builds a duration string from the command's second and third arguments, and parses it. It
 * then prunes history before a cutoff and reports back to the sender. Invalid input or an unknown
 * player is reported and aborts the command.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

final class MessageAction extends Lambda implements SqlFunction {
   protected final ClearHistoryCommand sender;
   protected final String key;
   protected final String[] parts;
   // fallback values for missing duration parts
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public Object apply(Object value) {
      this.execute((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void execute(@NotNull DatabaseSession database) {
      HistoryEntry entry = (HistoryEntry) PunishmentHelper.getUser$default(database, this.key, false, 2, (Object) null);
      StringBuilder builder = new StringBuilder();
      String[] parts = this.parts;
      // parts[1] is used only when the array has at least two elements, and parts[2] only with
      // three. So parts of length 2 appends parts[1] and then strings[1].
      builder.append(1 <= ArraysKt.getLastIndex(parts) ? parts[1] : strings[0]);
      String[] moreParts = this.parts;
      String duration = builder.append(2 <= ArraysKt.getLastIndex(moreParts) ? moreParts[2] : strings[1]).toString();
      // Double.MIN_VALUE is passed in and compared against afterwards, so the code treats that
      // value as no duration given.
      double time = DurationUnit.DEFAULT.parse(duration, Double.MIN_VALUE);
      // a duration that cannot be parsed is only accepted when it is blank
      if (time == Double.MIN_VALUE && !StringsKt.isBlank((CharSequence) duration)) {
         BaseTask.messenger.fail((CharSequence) Message.INVALID_DURATION);
         throw new CommandAbortedException();
      }

      String uuid = entry.getUuid();
      // A null uuid is reported as player not found and aborts the command before any pruning.
      if (uuid != null) {
         // With no duration the cutoff is 0. Otherwise it is current time minus duration, for
         // example 10000 - 4000 = 6000, and the cast truncates toward zero.
         database.pruneHistory(uuid, time == Double.MIN_VALUE ? 0L : (long) ((double) database.currentTime() - time));
         PunishmentHelper.sendMessage(this.sender, database.format((CharSequence) Message.HISTORY_CLEARED, entry));
      } else {
         BaseTask.messenger.fail(Message.PLAYER_NOT_FOUND);
         throw new CommandAbortedException();
      }
   }

   MessageAction(ClearHistoryCommand sender, String key, String[] parts) {
      super(1);
      this.sender = sender;
      this.key = key;
      this.parts = parts;
   }

   /**
    * Runs once at class load. Index 0 fills the second-argument slot and index 1 fills the third.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1346697470), StringDecoder.decode("", 574157297)};
   }
}
