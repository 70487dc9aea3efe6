/*
 * Runs inside a database transaction. It first sends a header with the number of players it was
 * given. It then builds each player's HistorySummary through the check command and sends a list
 * line for every player whose count reaches the threshold. apply adapts it to SqlFunction by
 * returning Unit.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class PlayerListAction extends Lambda implements SqlFunction {
  protected final PlayerListCommand sink;

  protected final List items;

  protected final CheckCommand formatter;

  private static String[] strings;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    // The header counts every player in items, including those later left out of the list.
    CharSequence charSequence = db.format((CharSequence) Message.LIST_HEADER.replace(strings[0], Integer.valueOf(this.items.size())));
    PunishmentHelper.sendMessage(this.sink, charSequence);
    for (Sender entry : (Iterable<Sender>) this.items) {
      CheckCommand formatter = this.formatter;
      Intrinsics.checkNotNullExpressionValue(entry, strings[1]);
      HistorySummary summary = new HistorySummary(formatter, entry.getDisplayName(), db, null, false, 0, 28, null).load();
      // A player with an empty summary gets no line at all, whatever the threshold.
      if (!summary.isEmpty()) {
        // With a threshold of 3, a count of 2 is skipped and a count of 3 is listed with
        // summary.getText() in its line.
        int count = summary.getCount();
        BaseTask task = (BaseTask) this.sink;
        // Only entries reaching the configured threshold are listed.
        if (count >= task.getDebugLogger().getConfig().getCheckThreshold()) {
          PunishmentHelper.sendMessage(this.sink, (CharSequence) TextHelpers.replaceAll(db.format((CharSequence) Message.LIST_ENTRY, entry), new CharSequence[] { (CharSequence) strings[2], (CharSequence) summary.getText() }));
        }
      }
    }
  }

  PlayerListAction(PlayerListCommand sink, List items, CheckCommand formatter) {
    super(1);
    this.sink = sink;
    this.items = items;
    this.formatter = formatter;
  }

  private static final void initStrings() {
    String[] arrayOfString = new String[3];
    arrayOfString[0] = StringDecoder.decode("", 407624314);
    arrayOfString[1] = StringDecoder.decode("", 1373390020);
    arrayOfString[2] = StringDecoder.decode("", -460430400);
    strings = arrayOfString;
  }

  static {
    initStrings();
  }
}
