package welsara;

final class ApiServiceSupplier extends jF implements ci {
  protected final QueuedEntryFlusher holder;

  @Override
  public Object a_3() {
    return get();
  }

  public final ApiService get() {
    return (ApiService) this.holder.injector.getInstance(ApiService.class);
  }

  ApiServiceSupplier(QueuedEntryFlusher holder) {
    super(0);
    this.holder = holder;
  }
}
