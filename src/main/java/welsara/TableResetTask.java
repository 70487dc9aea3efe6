/*
 * Refuses with the DISABLED message and a CommandAbortedException while its debug logger is off.
 * Otherwise it hands a TableResetAction carrying this task to the database's runAsync, so the
 * reset and its notice run through the session.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class TableResetTask extends BaseTask implements Runnable {
   private static String[] strings;

   @Override
   public void run() {
      if (!this.getDebugLogger().isEnabled()) {
         messenger.fail(Message.DISABLED);
         throw new CommandAbortedException();
      } else {
         // Passing this task lets the action send its completion notice back through it.
         this.getDatabase().runAsync(new TableResetAction(this));
      }
   }

   public TableResetTask(@NotNull WelsaRaPlugin plugin2) {
      super(plugin2);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 615513941)};
   }

   static {
      initStrings();
   }
}
