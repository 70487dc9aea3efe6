package welsara;

final class SettingsServiceSupplier extends jF implements ci {
  protected final CleanupTask holder;

  @Override
  public Object a_3() {
    return get();
  }

  public final PunishmentBroadcaster get() {
    return (PunishmentBroadcaster) this.holder.injector.getInstance(PunishmentBroadcaster.class);
  }

  SettingsServiceSupplier(CleanupTask holder) {
    super(0);
    this.holder = holder;
  }
}
