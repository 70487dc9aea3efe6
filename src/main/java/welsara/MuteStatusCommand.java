/*
 * Reports a player's mute status. The first argument becomes a name, and the name becomes a UUID
 * in one of three ways: from the online player, from the argument itself when it is UUID text, or
 * from stored records read inside a transaction. The status string for that UUID is compared with
 * two fixed values. Either match ends the command with a failure message. Any other status is
 * shown in the muted message together with the target's name. Every throwable leaves through
 * rethrow unchanged.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

public final class MuteStatusCommand extends AbstractCommand {
   static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         if(!this.getDebugLogger().getConfig().isMuteEnabled()) {
            BaseTask.messenger.fail(Message.MUTE_DISABLED);
            throw new CommandAbortedException();
         }

         // Holders let StoredUuidLookup, which runs inside the transaction, write the UUID back;
         // targetName may also be replaced by the online player's own spelling.
         ValueHolder targetName = new ValueHolder();
         targetName.value = PunishmentHelper.resolvePlayerName(this, (String)ArraysKt.first(args));
         Sender onlinePlayer = PunishmentHelper.findPlayer(this, (String)targetName.value);
         ValueHolder targetUuid = new ValueHolder();
         targetUuid.value = null;
         if(onlinePlayer != null) {
            targetName.value = onlinePlayer.getName();
            targetUuid.value = onlinePlayer.getUuidString();
         } else {
            String input = (String)targetName.value;
            if(NameValidator.isUuid(input)) {
               targetUuid.value = (String)targetName.value;
            } else {
               DatabaseMigrator.runTransaction(this.getDatabase(), false, (SqlFunction)new StoredUuidLookup(targetName, targetUuid), 1, null);
            }
         }

         // Still null after all three sources means no player could be matched, so the command
         // stops here.
         if((String)targetUuid.value == null) {
            throw new UserNotFoundException();
         }

         String status = this.getDebugLogger().getMuteStatus((String)targetUuid.value);
         // The hash only picks a case. Each case still compares with equals, so another status
         // with the same hash falls through to the default.
         switch(status.hashCode()) {
         case -1600911462:
            if(status.equals(strings[1])) {
               BaseTask.messenger.fail(Message.NOT_MUTED);
               throw new CommandAbortedException();
            }
            break;
         case -1492991790:
            if(status.equals(strings[0])) {
               BaseTask.messenger.fail(Message.ALREADY_MUTED.replace(strings[2], (String)targetName.value));
               throw new CommandAbortedException();
            }
            break;
         default:
            break;
         }

         // Any status other than the two checked reaches this line and is put into the message in
         // place of strings[4].
         PunishmentHelper.sendMessage(this, (CharSequence)TextHelpers.replaceAll((CharSequence)Message.MUTED.replace(strings[3], (String)targetName.value), new CharSequence[]{strings[4], status}));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public MuteStatusCommand(@NotNull WelsaRaPlugin plugin) {
      super(strings[5], plugin);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1756997164),
            StringDecoder.decode("", 1503021336), StringDecoder.decode("", 1025212774),
            StringDecoder.decode("", 2129151339),
            StringDecoder.decode("", -1687684301),
            StringDecoder.decode("", 360349486)};
   }

   // Lets a checked Throwable pass through without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
