/*
 * Lists the stored name history for a key inside a database transaction. An empty history aborts
 * with a no-results message. Otherwise a header with the requested count is sent, followed by the
 * entries. The IntBox limit is shared with NameHistoryCommand and is changed here: it is clamped
 * to the entries found and raised for each skipped entry.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

final class NameHistoryAction extends Lambda implements SqlFunction {
  protected final NameHistoryCommand command;

  protected final String key;

  protected final IntBox limit;

  private static String[] strings;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    List entries = db.getHistory(this.key);
    MessageSink errorSink = BaseTask.messenger;
    boolean empty = entries.isEmpty();
    CharSequence emptyMessage = (CharSequence) Message.NO_RESULTS.replace(strings[0], this.key);
    if (empty) {
      errorSink.fail(emptyMessage);
      throw new CommandAbortedException();
    }
    // The header shows the count as requested, before it is clamped to the number of entries
    // found.
    PunishmentHelper.sendMessage(this.command, db.format((CharSequence) PlaceholderFormatter.replaceVariable((CharSequence) Message.RESULTS_HEADER.replace(strings[1], this.key), (CharSequence) strings[2], Integer.valueOf(this.limit.value))));
    // Clamping keeps index i inside the list: a limit of 10 with 4 entries lists 4.
    this.limit.value = Math.min(this.limit.value, entries.size());
    // The bound is read again on every pass, so raising limit inside the loop lets one more entry
    // be shown.
    for (int i = 0; i < this.limit.value; i++) {
      HistoryEntry entry = (HistoryEntry) entries.get(i);
      String string = entry.getName();
      if (string != null) {
        String reason = string;
        // A name starting with '#' is not shown and raises the limit while entries remain.
        // Example: limit 3 over A, #, B, C, D shows A, B and C. An entry with a null name is
        // skipped without raising it.
        if (StringsKt.startsWith((CharSequence) reason, '#', false)) {
          if (this.limit.value < entries.size())
            this.limit.value++;
        } else {
          // TimeFormatSupplier builds the time text only when that placeholder is actually
          // replaced.
          PunishmentHelper.sendMessage(this.command, (CharSequence) PlaceholderFormatter.replaceVariableLazy(db.format((CharSequence) Message.RESULT_ENTRY.replace(strings[3], reason), entry), (CharSequence) strings[4], (Function0) new TimeFormatSupplier(this, entry)));
        }
      }
    }
  }

  NameHistoryAction(NameHistoryCommand command, String key, IntBox limit) {
    super(1);
    this.command = command;
    this.key = key;
    this.limit = limit;
  }

  private static final void initStrings() {
    String[] arrayOfString = new String[5];
    arrayOfString[0] = StringDecoder.decode("", 1743363908);
    arrayOfString[1] = StringDecoder.decode("", -1746966052);
    arrayOfString[2] = StringDecoder.decode("", -1245722896);
    arrayOfString[3] = StringDecoder.decode("", -621842113);
    arrayOfString[4] = StringDecoder.decode("", -1519878621);
    strings = arrayOfString;
  }

  static {
    initStrings();
  }
}
