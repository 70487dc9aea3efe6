/*
 * Database callback that records the history entry held by the punishment parameters, passing
 * false as the second argument.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class ResultSendAction extends Lambda implements SqlFunction {
  protected final PunishmentParams source;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    HistoryEntry entry = this.source.getEntry();
    // The entry must be set before this runs; a null entry makes checkNotNull throw a
    // NullPointerException.
    Intrinsics.checkNotNull(entry);
    db.recordHistory(entry, false);
  }

  ResultSendAction(PunishmentParams source) {
    super(1);
    this.source = source;
  }
}
