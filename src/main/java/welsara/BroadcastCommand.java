/*
 * Announces a message to a server scope, or repeats the last announcement: the scope is taken from
 * the arguments with the configured server name as default, then either one keyword brings back
 * the previous message or the remaining words are joined into a new one.
 */
package welsara;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class BroadcastCommand extends AbstractCommand {
   private static String[] strings;

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      // The list is built from a copy, so whatever scope resolution does to it leaves the caller's
      // array unchanged.
      String[] argsCopy = (String[])args.clone();
      List argList = CollectionsKt.arrayListOf(argsCopy);
      String target = NameUtil.resolveNameDefaults(ServerScope.Companion, sender, argList, this.getDebugLogger().getConfig().getServerName(), false, 8, null).getName();
      String fallbackKey = strings[0];
      String commandName = this.getDebugLogger().getConfig().getServerName();
      CharSequence targetText = (CharSequence)target;
      boolean missing;
      if(targetText != null && targetText.length() != 0) {
         missing = false;
      } else {
         missing = true;
      }

      // A blank scope falls back to a display name built from a fixed key, the server name and the
      // sender.
      if(missing) {
         target = ServerScope.Companion.resolveDisplayName(fallbackKey, commandName, sender);
      }

      String firstArg = ((String)argList.get(0)).toLowerCase(Locale.ENGLISH);
      // Only a single word from the five keywords repeats; a keyword with more words after it is
      // announced as text.
      if(argList.size() == 1 && SetsKt.setOf(new String[]{strings[2], strings[3], strings[4], strings[5], strings[6]}).contains(firstArg)) {
         AnnouncementTask lastTask = this.getBroadcaster().lastAnnouncement;
         if(lastTask != null) {
            CharSequence message = lastTask.getMessage();
            if(message != null) {
               DebugLogger handle = this.getDebugLogger();
               if(handle.isDebug()) {
                  handle.debug(message);
               }

               this.getBroadcaster().announce(target, (String)null, true);
               return;
            }
         }

         // Nothing stored to repeat: the sender is told so and the command stops.
         BaseTask.messenger.fail(Message.NO_PREVIOUS_MESSAGE);
         throw new CommandAbortedException();
      } else {
         // Joined with no prefix, postfix or limit, e.g. Server, restart and soon give one line of
         // three words.
         String joined = CollectionsKt.joinToString((Iterable)argList, (CharSequence)strings[7], "", "", -1, "...", null);
         this.getBroadcaster().announce(target, Message.format(joined), true);
      }
   }

   public BroadcastCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[8], plugin);
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", -751868589), StringDecoder.decode("", 2095823386),
              StringDecoder.decode("", -1290080599), StringDecoder.decode("", 1606348348),
              StringDecoder.decode("", -1177602415), StringDecoder.decode("", 138320148),
              StringDecoder.decode("", 446022346), StringDecoder.decode("", 1009338497),
              StringDecoder.decode("", 1904167425)};
   }

   static {
      loadStrings();
   }
}
