/*
 * Runs one command line as the given sender; the text is read from the holder when the task runs,
 * not when it is built.
 */
package welsara;

final class CommandDispatchTask implements Runnable {
   protected final Sender sender;
   protected final ValueHolder command;

   @Override
   public final void run() {
      sender.dispatchCommand((String) command.value);
   }

   CommandDispatchTask(Sender sender, ValueHolder command) {
      this.sender = sender;
      this.command = command;
   }
}
