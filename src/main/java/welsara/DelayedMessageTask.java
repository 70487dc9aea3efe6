/*
 * The sender and the text are captured when the task is scheduled. isPlayer() is checked again
 * when the task runs, so a sender that no longer counts as a player is sent nothing.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/** Shows a chat message to a player a few ticks later, if the player is still here ({@link BukkitBridge#sendPluginMessage}). */
final class DelayedMessageTask implements Runnable {
   @NotNull
   private final Sender sender;
   @NotNull
   private final String message;

   @Override
   public void run() {
      if (this.sender.isPlayer()) {
         this.sender.sendMessage(this.message);
      }
   }

   DelayedMessageTask(@NotNull Sender sender, @NotNull String message) {
      this.sender = sender;
      this.message = message;
   }
}
