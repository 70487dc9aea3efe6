package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * The command output ({@link BaseTask#messenger}): the sender of the command that runs on this thread, and the way a
 * command stops with a message to that sender.
 */
final class MessageSink {
   private final ThreadLocal<Sender> currentSender = new ThreadLocal<>();

   @NotNull
   public final ThreadLocal<Sender> getCurrentSender() {
      return this.currentSender;
   }

   /** Ends the running command; the command's runner shows the message to its sender. */
   public final void fail(@NotNull CharSequence message) {
      throw new ArgumentException(message);
   }
}
