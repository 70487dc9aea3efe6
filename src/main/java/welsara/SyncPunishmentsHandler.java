/*
 * Purges every entry for a scope from each enforced table on behalf of a command sender, after
 * checking the sender's permission and that the database is enabled. It counts the entries per
 * table first, deletes them, reports each count to the sender, and then runs
 * DatabaseMigrator.execute on the sender's database. A missing permission or a disabled database
 * sends a failure message and ends the command with CommandAbortedException before anything is
 * counted or deleted.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class SyncPunishmentsHandler extends Lambda implements SqlFunction {
   protected final ScopePurgeTask sender;
   private static String[] strings;

   public final void purgeScope(@NotNull DatabaseSession database) throws IOException, SQLException {
      if (!this.sender.getSender().hasPermission(strings[0])) {
         PunishmentHelper.sendMessage(this.sender, (CharSequence)(ChatFormat.error + strings[1] + ChatFormat.ACCENT + strings[2]));
         PunishmentHelper.sendMessage(this.sender, (CharSequence)(ChatFormat.error + strings[3] + ChatFormat.DETAIL + strings[4]));
         BaseTask.messenger.fail(ChatFormat.ACCENT + strings[5] + ChatFormat.error + strings[6] + ScopePurgeTask.targetOf(this.sender) + ChatFormat.ACCENT + strings[7]);
         // The exception stops the command here, so no table is counted or purged.
         throw new CommandAbortedException();
      } else if (database.isDisabled()) {
         BaseTask.messenger.fail((CharSequence)Message.DATABASE_OFFLINE);
         throw new CommandAbortedException();
      } else {
         // A reserved target name is replaced by a fixed name, but only for counting; the deletion
         // and the report below use the raw target.
         String name = ServerScope.Companion.isReservedName(ScopePurgeTask.targetOf(this.sender)) ? strings[8] : ScopePurgeTask.targetOf(this.sender);
         DatabaseTable[] types = DatabaseTable.getTypes();
         Collection enabled = (Collection)(new ArrayList());

         // Only tables whose isEnforced is true are counted and purged.
         for(int index = 0; index < types.length; ++index) {
            DatabaseTable type = types[index];
            if (type.isEnforced()) {
               enabled.add(type);
            }
         }

         Iterable enabledTypes = (Iterable)(List)enabled;
         // sizeOrDefault only sets the list's starting capacity, and 10 is used when the size
         // cannot be found.
         Collection counts = (Collection)(new ArrayList(CollectionHelpers.sizeOrDefault(enabledTypes, 10)));
         Iterator typeIterator = enabledTypes.iterator();

         while(typeIterator.hasNext()) {
            DatabaseTable type = (DatabaseTable)typeIterator.next();
            // Counts are taken before any delete, so each reported number is how many entries were
            // present just before the purge.
            counts.add(new Pair(type, EntryLookup.countEntries$default(database, type, name, false, 4, (Object)null)));
         }

         Iterable results = (Iterable)(List)counts;
         Iterator resultIterator = results.iterator();

         Pair result;
         while(resultIterator.hasNext()) {
            result = (Pair)resultIterator.next();
            database.deleteEntries((DatabaseTable)result.getFirst(), ScopePurgeTask.targetOf(this.sender));
         }

         // A fresh iterator walks the same pairs again, so all tables are purged before any
         // message is sent.
         resultIterator = results.iterator();

         while(resultIterator.hasNext()) {
            result = (Pair)resultIterator.next();
            // Lowercasing with Locale.ENGLISH keeps the table name the same under any default
            // locale, so CONFIG always prints as config.
            PunishmentHelper.sendMessage(this.sender, (CharSequence)(ChatFormat.PRIMARY + strings[9] + ChatFormat.ACCENT + ((Number)result.getSecond()).longValue() + ChatFormat.PRIMARY + ' ' + ((DatabaseTable)result.getFirst()).name().toLowerCase(Locale.ENGLISH) + strings[11] + ChatFormat.ACCENT + strings[12] + this.sender.getBroadcaster().format((Object)ScopePurgeTask.targetOf(this.sender)) + ChatFormat.PRIMARY + '.'));
         }

         DatabaseMigrator.execute(this.sender.getDatabase(), 0L, true, false, false, 1, (Object)null);
      }
   }

   @Override
   public Object apply(Object value) throws IOException, SQLException {
      this.purgeScope((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   SyncPunishmentsHandler(ScopePurgeTask sender) {
      super(1);
      this.sender = sender;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 63649651), StringDecoder.decode("", -1083715512), StringDecoder.decode("", -567606657), StringDecoder.decode("", -18122881), StringDecoder.decode("", -380761728), StringDecoder.decode("", 1983826112), StringDecoder.decode("", -2126343239), StringDecoder.decode("", 735718919), StringDecoder.decode("", -771963040), StringDecoder.decode("", -1865784796), StringDecoder.decode("", -1461498035), StringDecoder.decode("", 1374049904), StringDecoder.decode("", -1196548645)};
   }

   static {
      initStrings();
   }
}
