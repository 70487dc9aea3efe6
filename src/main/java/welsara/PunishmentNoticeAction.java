/*
 * Builds and sends the staff notice about a player with punishments on record, and runs inside a
 * database session. It loads the player's history summary through the check command and decides
 * from the configuration whether the count deserves a notice. It then assembles the text from the
 * configured formats and broadcasts it. When sync is on and the session is active, the same text
 * is handed on in a further asynchronous database run.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class PunishmentNoticeAction extends Lambda implements SqlFunction {
   protected final PunishmentNoticeTask context;
   private static String[] messages;

   static {
      initStrings43();
   }

   @Override
   public Object apply(Object p1) {
      this.sendMessage((DatabaseSession)p1);
      return Unit.INSTANCE;
   }

   public final void sendMessage(@NotNull DatabaseSession database) {
      // The check command is looked up by name; without it no summary can be loaded, so the action
      // stops with a NullPointerException.
      CommandInfo data = database.getPlugin().getDispatcher().getCommand(messages[0]);
      if (data == null) {
         throw new NullPointerException(messages[1]);
      }
      CheckCommand check = (CheckCommand)data;
      HistorySummary q = new HistorySummary(check, this.context.getUuid(), database, null, false, 0, 28, null).load();
      if (!q.isCancelled()) {
         // Permanent and temporary punishments may skip the minimum level check
         levelCheck: {
            if (q.getInfo().isPermanent()) {
               BaseTask task = (BaseTask)this.context;
               if (task.getDebugLogger().getConfig().isNotifyPermanent()) {
                  break levelCheck;
               }
            }

            if (!q.getInfo().isPermanent()) {
               BaseTask task = (BaseTask)this.context;
               if (task.getDebugLogger().getConfig().isNotifyTemporary()) {
                  break levelCheck;
               }
            }

            // Reached only when neither notify flag lets this punishment's kind through: with a
            // minimum level of 3 and a count of 2, the method returns and no notice is sent.
            int level = q.getCount();
            BaseTask task = (BaseTask)this.context;
            if (level < task.getDebugLogger().getConfig().getMinimumLevel()) {
               return;
            }
         }

         // The notice needs the player's history record for formatting; a missing record ends the
         // action with a NullPointerException.
         HistoryEntry entry = database.findHistory(this.context.getUuid());
         if (entry == null) {
            throw new NullPointerException();
         }

         // A single punishment shows the player's name; a higher count fills the count placeholder
         // of countFormat instead, e.g. 4 for a count of 4.
         CharSequence subject = q.getCount() <= 1 ? (CharSequence)this.context.getName() : (CharSequence)Message.countFormat.replace(messages[2], Integer.valueOf(q.getCount()));
         CharSequence text = database.format((CharSequence)Message.notifyFormat.replace(messages[3], subject), entry);

         CharSequence details = (CharSequence)q.getDetails();
         if (details != null && details.length() > 0) {
            // Details and suffix are each appended with their own separator only when non-empty,
            // so an empty value leaves no stray separator.
            text = text.toString() + messages[4] + String.valueOf(details);
         }

         CharSequence suffix = (CharSequence)Message.suffix;
         if (suffix != null && suffix.length() > 0) {
            text = text.toString() + messages[5] + String.valueOf(suffix);
         }

         CharSequence message = text;
         this.context.getBroadcaster().sendMessage(message, MessageType.BROADCAST);
         BaseTask task = (BaseTask)this.context;
         if (task.getDebugLogger().getConfig().isSyncEnabled() && this.context.getDatabase().isSessionActive()) {
            this.context.getDatabase().runAsync((SqlFunction)new NoticeAction(message));
         }
      }
   }

   PunishmentNoticeAction(@NotNull PunishmentNoticeTask context) {
      super(1);
      this.context = context;
   }

   private static final void initStrings43() {
      messages = new String[]{StringDecoder.decode("", -80930302), StringDecoder.decode("", 48366391), StringDecoder.decode("", 240661214), StringDecoder.decode("", 1228349197), StringDecoder.decode("", -393664893), StringDecoder.decode("", 929809179)};
   }
}
