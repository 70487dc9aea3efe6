/*
 * Database callback that looks up the user named by the stored string and sends the formatted
 * user-info message to the command.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class MessageSendAction extends Lambda implements SqlFunction {
  protected final PlayerInfoCommand sink;

  protected final String message;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    // The user record is resolved first so that the message can be formatted with that user's
    // details.
    HistoryEntry entry = PunishmentHelper.getUser$default(db, this.message, false, 2, null);
    PunishmentHelper.sendMessage(this.sink, db.format((CharSequence) Message.USER_INFO, entry));
  }

  MessageSendAction(PlayerInfoCommand sink, String message) {
    super(1);
    this.sink = sink;
    this.message = message;
  }
}
