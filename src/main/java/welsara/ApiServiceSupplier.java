package welsara;

import kotlin.jvm.functions.Function0;

final class ApiServiceSupplier extends FunctionBase implements Function0 {
  protected final QueuedEntryFlusher holder;

  @Override
  public Object invoke() {
    return get();
  }

  public final ApiService get() {
    return (ApiService) this.holder.plugin.getService(ApiService.class);
  }

  ApiServiceSupplier(QueuedEntryFlusher holder) {
    super(0);
    this.holder = holder;
  }
}
