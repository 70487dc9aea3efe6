package welsara;

final class CallbackTask implements Runnable {
   protected final CommandSender2 handler;
   protected final ValueHolder data;

   @Override
   public final void run() {
      handler.dispatchCommand((String) data.value);
   }

   CallbackTask(CommandSender2 handler, ValueHolder data) {
      this.handler = handler;
      this.data = data;
   }
}
