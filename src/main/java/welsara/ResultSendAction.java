package welsara;

import org.jetbrains.annotations.NotNull;

final class ResultSendAction extends jF implements aY {
  protected final PunishmentParams source;

  @Override
  public Object a(Object param) {
    execute((Database2) param);
    return al.b;
  }

  public final void execute(@NotNull Database2 db) {
    HistoryEntry entry = this.source.getEntry();
    hw.a(entry);
    db.save(entry, false);
  }

  ResultSendAction(PunishmentParams source) {
    super(1);
    this.source = source;
  }
}
