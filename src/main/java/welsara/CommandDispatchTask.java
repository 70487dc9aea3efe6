package welsara;

final class CommandDispatchTask implements Runnable {
   protected final Sender handler;
   protected final ValueHolder data;

   @Override
   public final void run() {
      handler.dispatchCommand((String) data.value);
   }

   CommandDispatchTask(Sender handler, ValueHolder data) {
      this.handler = handler;
      this.data = data;
   }
}
