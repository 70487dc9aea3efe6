/*
 * Runs a dispatch when executed: it takes a name from the first element of the stored argument
 * array and passes it, with the second element and three strings prepared once at class load, to
 * the shared Dispatcher instance.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class ArgsRunnable implements Runnable {

   @NotNull
   private final Object[] args;
   private static String[] strings;


   @Override
   public void run() {
      this.execute();
   }

   /**
    * Needs args to hold at least two elements; a null first element throws NullPointerException
    * before any dispatch, and a first element that is not a String fails the cast.
    */
   private final int execute() {
      Object first = this.args[0];
      if(first == null) {
         throw new NullPointerException(strings[0]);
      } else {
         String name = (String)first;
         Dispatcher.instance.dispatch(strings[1], name, strings[2], new Object[]{this.args[1]});
         return 0;
      }
   }

   @NotNull
   public final Object[] getArgs() {
      return this.args;
   }

   public ArgsRunnable(@NotNull Object[] args) {
      this.args = args;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -46021923), StringDecoder.decode("", 1322249531), StringDecoder.decode("", -1343413411)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
