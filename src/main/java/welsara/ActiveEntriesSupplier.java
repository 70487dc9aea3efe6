/*
 * Lazily yields the ActiveEntries module of the flusher's plug-in; each invoke looks the service
 * up again instead of keeping the first result.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ActiveEntriesSupplier extends Lambda implements Function0 {
  protected final QueuedEntryFlusher holder;

  @Override
  public Object invoke() {
    return get();
  }

  public final ActiveEntries get() {
    return this.holder.plugin.getService(ActiveEntries.class);
  }

  ActiveEntriesSupplier(QueuedEntryFlusher holder) {
    super(0);
    this.holder = holder;
  }
}
