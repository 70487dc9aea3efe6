package welsara;

final class CallbackTask implements Runnable {
   protected final Sender handler;
   protected final ValueHolder data;

   @Override
   public final void run() {
      handler.dispatchCommand((String) data.value);
   }

   CallbackTask(Sender handler, ValueHolder data) {
      this.handler = handler;
      this.data = data;
   }
}
