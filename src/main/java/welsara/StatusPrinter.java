/*
 * Sends a status block through PunishmentHelper.sendMessage: a header built around the first four
 * characters of the version, two fixed lines, then two joined lists where each item carries a
 * shared prefix. All text comes from the static messages table, which the class initializer fills
 * once, and run reads entries 0 to 36 of it by fixed position.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;

public final class StatusPrinter extends BaseTask implements Runnable {

   /**
    * Shared by all instances and filled before any instance can exist; the indices used in run are
    * positional, so reordering entries changes what is printed.
    */
   private static String[] messages;

   @Override
   public void run() {
      String version = VersionConstants.getVersion();
      // A null version aborts with messages[0] as the exception text before anything is sent.
      if (version == null) {
         throw new NullPointerException(messages[0]);
      } else {
         // Throws StringIndexOutOfBoundsException if the version has fewer than four characters;
         // for example, "1.20.4" gives "1.20".
         String shortVersion = version.substring(0, 4);
         String header = messages[1] + shortVersion + messages[2];
         // The call order here is the order in which the lines arrive.
         PunishmentHelper.sendMessage(this, header);
         PunishmentHelper.sendMessage(this, messages[3]);
         PunishmentHelper.sendMessage(this, messages[4]);
         // every entry gets the same prefix before the entries are joined
         String[] firstItems = new String[]{messages[5], messages[6], messages[7], messages[8]};
         // Presized to the item count, so adding items needs no regrowth.
         List<String> firstLines = new ArrayList<>(firstItems.length);
         for (String item : firstItems) {
            firstLines.add(messages[9] + item);
         }
         // A limit of -1 means no truncation, so "..." is never appended, and the null transform
         // keeps each string as is; items a and b with prefix p and separator s produce "pa" + s +
         // "pb".
         PunishmentHelper.sendMessage(this, CollectionsKt.joinToString(firstLines, messages[10], "", "", -1, "...", null));
         PunishmentHelper.sendMessage(this, messages[11]);
         // Twenty-three entries, indices 12 through 34.
         String[] secondItems = new String[]{messages[12], messages[13], messages[14], messages[15], messages[16], messages[17], messages[18], messages[19], messages[20], messages[21], messages[22], messages[23], messages[24], messages[25], messages[26], messages[27], messages[28], messages[29], messages[30], messages[31], messages[32], messages[33], messages[34]};
         List<String> secondLines = new ArrayList<>(secondItems.length);
         for (String item : secondItems) {
            // messages[35] plays the same prefix role that messages[9] plays for the first list.
            secondLines.add(messages[35] + item);
         }
         // Joined the same way as the first list, but with messages[36] as the separator.
         PunishmentHelper.sendMessage(this, CollectionsKt.joinToString(secondLines, messages[36], "", "", -1, "...", null));
      }
   }

   /**
    * Only forwards the plugin to BaseTask; no state of its own is set.
    */
   public StatusPrinter(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   /**
    * Each array position maps to the index that run reads, so new entries belong at the end.
    */
   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -2041441804), StringDecoder.decode("", 1251972195), StringDecoder.decode("", -26540518), StringDecoder.decode("", -279124929), StringDecoder.decode("", 64618531), StringDecoder.decode("", -1721593605), StringDecoder.decode("", 992846337), StringDecoder.decode("", 70482898), StringDecoder.decode("", -1034810429), StringDecoder.decode("", -1440574859), StringDecoder.decode("", -1531817889), StringDecoder.decode("", 1382834139), StringDecoder.decode("", -2056906125), StringDecoder.decode("", -1018968990), StringDecoder.decode("", 77571421), StringDecoder.decode("", -168015557), StringDecoder.decode("", -2002361756), StringDecoder.decode("", 213899548), StringDecoder.decode("", -1605158173), StringDecoder.decode("", 320269022), StringDecoder.decode("", 2061231645), StringDecoder.decode("", 125427828), StringDecoder.decode("", 1965060202), StringDecoder.decode("", 2061015547), StringDecoder.decode("", -198752935), StringDecoder.decode("", 1107119797), StringDecoder.decode("", -1891975814), StringDecoder.decode("", -273254177), StringDecoder.decode("", -495954515), StringDecoder.decode("", -389952709), StringDecoder.decode("", 1412362492), StringDecoder.decode("", 1224615870), StringDecoder.decode("", -460847500), StringDecoder.decode("", 1155757875), StringDecoder.decode("", 784253930), StringDecoder.decode("", -1227037029), StringDecoder.decode("", -710217038), StringDecoder.decode("", 1189403849), StringDecoder.decode("", 1053409937), StringDecoder.decode("", 1915676922), StringDecoder.decode("", 1352529346), StringDecoder.decode("", -36588788), StringDecoder.decode("", 648316436), StringDecoder.decode("", 2024325566), StringDecoder.decode("", -1952806060), StringDecoder.decode("", 1900513607), StringDecoder.decode("", -819629847), StringDecoder.decode("", -12487655), StringDecoder.decode("", -276989385), StringDecoder.decode("", -2111896798), StringDecoder.decode("", -659234560), StringDecoder.decode("", -1128270672), StringDecoder.decode("", 51591891), StringDecoder.decode("", 1520218203), StringDecoder.decode("", 1152146050), StringDecoder.decode("", 1649484765), StringDecoder.decode("", 1603667012), StringDecoder.decode("", 16592454), StringDecoder.decode("", -1565906158), StringDecoder.decode("", -947718441), StringDecoder.decode("", 582198159), StringDecoder.decode("", 491771284), StringDecoder.decode("", 2002693360), StringDecoder.decode("", 1547678753), StringDecoder.decode("", 871396932), StringDecoder.decode("", -478720501), StringDecoder.decode("", 913658022), StringDecoder.decode("", 1836452096)};
   }

   static {
      // Runs once when the class loads, so messages is set before any run call.
      initMessages();
   }
}
