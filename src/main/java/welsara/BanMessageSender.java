/*
 * Loads a player's punishment history summary through a database session and sends it to a command
 * sender as three messages: an info line, the details and a footer. The info template is either
 * the full or the limited variant, depending on the sender and configuration. Nothing is sent when
 * the loaded summary reports cancellation.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class BanMessageSender extends Lambda implements SqlFunction {
   protected final CheckCommand command;
   protected final String name;
   protected final Sender sender;
   protected final int timeout;
   private static String[] strings;

   public final void send(@NotNull DatabaseSession database) {
      // The summary is built from the captured command, name, sender and timeout, with the flag
      // argument fixed to false, and load() fetches it at once.
      HistorySummary state = (new HistorySummary(this.command, this.name, database, this.sender, false, this.timeout)).load();
      if (state.isCancelled()) {
         return;
      }

      // true selects the limited info message
      boolean limited;
      // A non-console sender gets the limited message whenever the debug logger config hides
      // details. Otherwise, including for the console, the choice depends on whether the sender
      // lacks the permission in strings[0].
      check: {
         if (!this.sender.isConsole()) {
            BaseTask task = (BaseTask)this.command;
            if (task.getDebugLogger().getConfig().hidesDetails()) {
               limited = true;
               break check;
            }
         }

         Sender receiver = this.sender;
         String permission = strings[0];
         limited = !receiver.hasPermission(permission);
      }

      // When the summary has an id, the id is inserted into the ID format and used as the reason;
      // otherwise the stored reason is used.
      String reason = state.hasId() ? Message.ID_FORMAT.replace(strings[1], state.getId()) : state.getReason();
      CharSequence text = PlaceholderFormatter.replaceVariable(limited ? (CharSequence)Message.HIDDEN_INFO : (CharSequence)Message.INFO, (CharSequence)strings[2], reason);
      Punishment info = state.getInfo();
      // getInfo must not be null here; checkNotNull throws NullPointerException otherwise.
      Intrinsics.checkNotNull(info);
      text = database.formatPunishment(text, info);
      BaseTask.sendMessage(this.sender, text);
      BaseTask.sendMessage(this.sender, (CharSequence)state.getDetails());
      BaseTask.sendMessage(this.sender, (CharSequence)Message.INFO_FOOTER);
   }

   @Override
   public Object apply(Object it) {
      this.send((DatabaseSession)it);
      return Unit.INSTANCE;
   }

   BanMessageSender(CheckCommand command, String name, Sender sender, int timeout) {
      super(1);
      this.command = command;
      this.name = name;
      this.sender = sender;
      this.timeout = timeout;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 791835727), StringDecoder.decode("", -1512544559), StringDecoder.decode("", 1403063609)};
   }

   static {
      initStrings();
   }
}
