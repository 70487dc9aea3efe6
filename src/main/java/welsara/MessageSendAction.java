package welsara;

import org.jetbrains.annotations.NotNull;

final class MessageSendAction extends jF implements aY {
  protected final CommandOutput sink;

  protected final String message;

  @Override
  public Object a(Object param) {
    execute((Database2) param);
    return al.b;
  }

  public final void execute(@NotNull Database2 db) {
    HistoryEntry entry = PunishmentHelper.getUser$default(db, this.message, false, 2, null);
    PunishmentHelper.sendMessage(this.sink, db.format((CharSequence) Message.USER_INFO, entry));
  }

  MessageSendAction(CommandOutput sink, String message) {
    super(1);
    this.sink = sink;
    this.message = message;
  }
}
