/*
 * Database callback that saves a history record for the sender's name, UUID string and IP, and
 * returns Unit.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class ExecuteUpdateAction extends Lambda implements SqlFunction {
  protected final Sender source;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    // Called in Kotlin's default-argument form: parameters flagged in the trailing mask take their
    // defaults instead of the values passed.
    EntryLookup.saveHistory$default(db, this.source.getName(), this.source.getUuidString(), this.source.getIp(), false, false, 16, null);
  }

  ExecuteUpdateAction(Sender source) {
    super(1);
    this.source = source;
  }
}
