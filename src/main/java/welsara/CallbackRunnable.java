package welsara;

final class CallbackRunnable implements Runnable {

   private final Supplier2 task;


   @Override
   public final void run() {
      this.task.invoke();
   }

   CallbackRunnable(Supplier2 task) {
      super();
      this.task = task;
   }
}
