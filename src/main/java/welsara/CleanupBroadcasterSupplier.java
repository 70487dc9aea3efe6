/*
 * A no-argument Kotlin function that looks up the PunishmentBroadcaster service through the
 * holder's plugin each time it is invoked, instead of keeping a reference to it.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class CleanupBroadcasterSupplier extends Lambda implements Function0 {
  protected final ServerMessenger holder;

  @Override
  public Object invoke() {
    return get();
  }

  public final PunishmentBroadcaster get() {
    return (PunishmentBroadcaster) this.holder.plugin.getService(PunishmentBroadcaster.class);
  }

  CleanupBroadcasterSupplier(ServerMessenger holder) {
    super(0);
    this.holder = holder;
  }
}
