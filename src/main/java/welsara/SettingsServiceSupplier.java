package welsara;

import kotlin.jvm.functions.Function0;

final class SettingsServiceSupplier extends FunctionBase implements Function0 {
  protected final CleanupTask holder;

  @Override
  public Object invoke() {
    return get();
  }

  public final PunishmentBroadcaster get() {
    return (PunishmentBroadcaster) this.holder.plugin.getService(PunishmentBroadcaster.class);
  }

  SettingsServiceSupplier(CleanupTask holder) {
    super(0);
    this.holder = holder;
  }
}
