/*
 * Database body of the clear-history command. Given a session, it finds the user for key and
 * builds a duration text from parts[1] and parts[2]. It then deletes that user's entries before
 * now minus the duration, using cutoff 0 when no duration was given, and sends the sink
 * HISTORY_CLEARED with the count of deleted entries. On a bad duration or an unknown player it
 * sends a failure message and throws CommandAbortedException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

final class ClearHistoryAction extends Lambda implements SqlFunction {
  protected final ClearHistoryCommand sink;

  protected final String key;

  protected final String[] parts;

  private static String[] strings;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    HistoryEntry targetName = PunishmentHelper.getUser$default(db, this.key, false, 2, null);
    // When a part is missing, an entry of strings is used in its place.
    String first = 1 <= ArraysKt.getLastIndex(this.parts) ? this.parts[1] : strings[0];
    String second = 2 <= ArraysKt.getLastIndex(this.parts) ? this.parts[2] : strings[1];
    // The two parts are joined with no separator, so a number and a unit given as two words form
    // one duration text.
    String duration = (new StringBuilder()).append(first).append(second).toString();
    // Double.MIN_VALUE is the fallback passed to parse, and the code below treats it as the marker
    // for "no duration".
    double inputDuration = DurationUnit.DEFAULT.parse(duration, Double.MIN_VALUE);
    MessageSink errorSink = BaseTask.messenger;
    // Text that is blank and unparsed means no duration was given, and the whole history is
    // cleared; text that is not blank and fails to parse is an error.
    if (inputDuration == Double.MIN_VALUE && !StringsKt.isBlank((CharSequence) duration)) {
      CharSequence charSequence2 = (CharSequence) Message.INVALID_DURATION;
      errorSink.fail(charSequence2);
      throw new CommandAbortedException();
    }
    String targetName2 = targetName.getUuid();
    if (targetName2 != null) {
      // The cutoff is currentTime minus the duration, truncated to long; for example, currentTime
      // 10000 and a duration of 3000 give 7000.
      long duration2 = db.deleteBefore(targetName2, (inputDuration == Double.MIN_VALUE) ? 0L : (long) (db.currentTime() - inputDuration));
      PunishmentHelper.sendMessage(this.sink, db.format((CharSequence) Message.HISTORY_CLEARED.replace(strings[2], Long.valueOf(duration2)), targetName));
      return;
    }
    // A user without a UUID is reported as not found.
    BaseTask.messenger.fail(Message.PLAYER_NOT_FOUND);
    throw new CommandAbortedException();
  }

  ClearHistoryAction(ClearHistoryCommand sink, String key, String[] parts) {
    super(1);
    this.sink = sink;
    this.key = key;
    this.parts = parts;
  }

  private static final void initStrings() {
    String[] arrayOfString = new String[3];
    arrayOfString[0] = StringDecoder.decode("", 911533955);
    arrayOfString[1] = StringDecoder.decode("", -1292861192);
    arrayOfString[2] = StringDecoder.decode("", 1165716192);
    strings = arrayOfString;
  }

  static {
    initStrings();
  }
}
