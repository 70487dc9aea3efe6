/*
 * Fills the database with randomly generated ban records for testing and reports progress to the
 * issuing task. It first appends count random UUIDs to the shared uuids list. Then it builds one
 * Punishment for each of the first count list entries, choosing permanence, IP ban, wildcard and
 * expiry by percentage chances, and collects them in entries. Finally it inserts them all with
 * debug verbosity lowered. A disabled session only gets an unavailable message.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class FakeEntryGenerator extends Lambda implements SqlFunction {
   protected final FakeBansTask task;
   protected final int count;
   protected final List uuids;
   protected final RandomSource random;
   protected final int permanentChance;
   protected final int ipBanChance;
   protected final int wildcardChance;
   protected final int expiredChance;
   protected final List entries;
   private static String[] strings;

   public final void generate(@NotNull DatabaseSession database) throws IOException, SQLException {
      if (database.isDisabled()) {
         PunishmentHelper.sendMessage(this.task, (CharSequence)Message.UNAVAILABLE);
      } else {
         int total = this.count;

         for(int index = 0; index < total; ++index) {
            // Each UUID is built from two random longs, so its version and variant bits are
            // whatever the random values give.
            this.uuids.add((new UUID(this.random.nextLong(), this.random.nextLong())).toString());
         }

         PunishmentHelper.sendMessage(this.task, (CharSequence)TextHelpers.concatString(ChatFormat.HIGHLIGHT, strings[0]));
         long now = database.currentTime();
         total = this.count;

         for(int index = 0; index < total; ++index) {
            // Entries are read from the start of uuids, so any entries already in the list would
            // be used before this run's UUIDs.
            String uuid = (String)this.uuids.get(index);
            // Each chance is a percentage compared with nextInt(100), which returns 0 to 99. A
            // chance of 30 succeeds for 30 of the 100 values, 0 never succeeds and 100 or more
            // always succeeds.
            int permanent = this.random.nextInt(100) < this.permanentChance ? 1 : 0;
            boolean ipban = this.random.nextInt(100) < this.ipBanChance;
            // Wildcard is rolled only for IP bans with a positive chance, so other bans draw no
            // random number for it.
            int wildcard = ipban && this.wildcardChance > 0 && this.random.nextInt(100) < this.wildcardChance ? 1 : 0;
            int expired = this.random.nextInt(100) < this.expiredChance ? 1 : 0;
            // active is just the negation of expired, so a permanent ban rolled as expired is
            // stored inactive while until stays 0.
            boolean active = expired == 0;
            long until;
            if (permanent != 0) {
               until = 0L;
            } else {
               // A temporary ban ends between now + 300,000,000 and now + 1,299,999,999 in
               // currentTime units. An expired one is instead set to up to 9,999,999 before now.
               until = now + 300000000L + (long)this.random.nextInt(1000000000);
               if (expired != 0) {
                  until = now - (long)this.random.nextInt(10000000);
               }
            }

            // nextInt(252) gives 0 to 251, so each octet falls in 2 to 253; for example 0 becomes
            // 2 and 251 becomes 253.
            int octet1 = this.random.nextInt(252) + 2;
            int octet2 = this.random.nextInt(252) + 2;
            int octet3 = this.random.nextInt(252) + 2;
            int octet4 = this.random.nextInt(252) + 2;
            String lastOctet = String.valueOf(octet4);
            if (ipban && wildcard != 0) {
               // Wildcard IP bans replace the last octet with a decoded string instead of the
               // rolled number.
               lastOctet = strings[1];
            }

            String ip = "" + octet1 + '.' + octet2 + '.' + octet3 + '.' + lastOctet;
            Punishment ban = new Punishment(PunishmentType.BAN, uuid, ip, (CharSequence)strings[2], strings[3], strings[4], strings[5], strings[6], now, until, (byte)0, false, ipban, active, 0L, 17408, null);
            this.entries.add(ban);
         }

         PunishmentHelper.sendMessage(this.task, (CharSequence)TextHelpers.concatString(ChatFormat.HIGHLIGHT, strings[7]));
         // verbosity is muted while inserting and restored afterwards
         byte previous = this.task.getDebugLogger().getVerbosity();
         this.task.getDebugLogger().setVerbosity((byte)0);
         try {
            Iterable items = (Iterable)this.entries;
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               Punishment punishment = (Punishment)iterator.next();
               database.insert(punishment);
            }
         } finally {
            // Because the restore is in finally, the previous verbosity comes back even if an
            // insert throws.
            this.task.getDebugLogger().setVerbosity(previous);
         }
         long end = database.currentTime();
         // The elapsed time is end minus the now read before generation, so it covers building the
         // entries as well as inserting them.
         PunishmentHelper.sendMessage(this.task, (CharSequence)(TextHelpers.concatString(ChatFormat.HIGHLIGHT, strings[8]) + (end - now) + strings[9]));
      }
   }

   @Override
   public Object apply(Object it) throws IOException, SQLException {
      this.generate((DatabaseSession)it);
      return Unit.INSTANCE;
   }

   FakeEntryGenerator(FakeBansTask task, int count, List uuids, RandomSource random, int permanentChance, int ipBanChance, int wildcardChance, int expiredChance, List entries) {
      super(1);
      this.task = task;
      this.count = count;
      this.uuids = uuids;
      this.random = random;
      this.permanentChance = permanentChance;
      this.ipBanChance = ipBanChance;
      this.wildcardChance = wildcardChance;
      this.expiredChance = expiredChance;
      this.entries = entries;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -299108654), StringDecoder.decode("", -1298748165), StringDecoder.decode("", 1804946640), StringDecoder.decode("", 1921188265), StringDecoder.decode("", 1184476738), StringDecoder.decode("", -1599475960), StringDecoder.decode("", 619736083), StringDecoder.decode("", -493534568), StringDecoder.decode("", -905479453), StringDecoder.decode("", 778851208)};
   }

   static {
      initStrings();
   }
}
