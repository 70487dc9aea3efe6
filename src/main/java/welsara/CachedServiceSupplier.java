package welsara;

final class CachedServiceSupplier extends jF implements ci {
  protected final CleanupTask holder;

  @Override
  public Object a_3() {
    return get();
  }

  public final DebugLogger get() {
    return (DebugLogger) this.holder.injector.getInstance(DebugLogger.class);
  }

  CachedServiceSupplier(CleanupTask holder) {
    super(0);
    this.holder = holder;
  }
}
