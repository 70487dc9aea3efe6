/*
 * Runs inside a database transaction for HistoryListCommand. It reads the stored history for key
 * and aborts with the noHistory message when there is none. Otherwise it sends a header followed
 * by at most filter.value entries, one message each. The arity of 1 matches its single
 * DatabaseSession argument.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

final class HistoryListAction extends Lambda implements SqlFunction {
   protected final HistoryListCommand sender;
   protected final String key;
   protected final IntBox filter;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public Object apply(Object value) {
      this.notifyAll((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void notifyAll(@NotNull DatabaseSession database) {
      List entries = database.getHistory(this.key);
      if (entries.isEmpty()) {
         BaseTask.messenger.fail((CharSequence) Message.noHistory);
         // Throwing after the failure message stops the command here, so neither a header nor any
         // entries are sent.
         throw new CommandAbortedException();
      } else {
         // The header fills in key and the limit through two placeholders taken from strings. The
         // limit shown is filter.value even when fewer entries exist.
         PunishmentHelper.sendMessage(this.sender, database.format((CharSequence) PlaceholderFormatter.replaceVariable((CharSequence) Message.HISTORY_HEADER.replace(strings[0], this.key), (CharSequence) strings[1], Integer.valueOf(this.filter.value))));
         // take keeps getHistory's order and returns at most filter.value entries. With 3 entries
         // and a limit of 10, all 3 are sent; a limit of 0 sends only the header, and a negative
         // limit makes take throw.
         Iterable limited = (Iterable) CollectionsKt.take((Iterable) entries, this.filter.value);
         for (HistoryEntry entry : (Iterable<HistoryEntry>) limited) {
            PunishmentHelper.sendMessage(this.sender, database.format((CharSequence) Message.historyEntry, entry));
         }
      }
   }

   HistoryListAction(HistoryListCommand sender, String key, IntBox filter) {
      super(1);
      this.sender = sender;
      this.key = key;
      this.filter = filter;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1972079671), StringDecoder.decode("", 163692880)};
   }
}
