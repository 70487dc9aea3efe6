/*
 * Shows ban details for a command inside a database session. If the key passes
 * NameValidator.matches, it is resolved to an id and looked up as a ban. A found ban with a uuid
 * or IP is shown with that target's history entry and dispatched as a notice. If the key fails
 * validation, or no ban has that id, the key is looked up as a player instead. The ban search then
 * uses their uuid, IP and the fallback value. A hit is shown; a miss is reported with the entry
 * and aborts.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class ResolveAndExecute extends Lambda implements SqlFunction {
   protected final BanInfoCommand owner;
   protected final String key;
   protected final String fallback;

   @Override
   public Object apply(Object value) throws SQLException {
      this.showBanInfo((DatabaseSession) value);
      return Unit.INSTANCE;
   }

   public final void showBanInfo(@NotNull DatabaseSession database) throws SQLException {
      // the key may name a punishment directly instead of a player
      if (NameValidator.matches(this.key)) {
         Punishment punishment = EntryLookup.findById$default(database, PunishmentHelper.resolveId(this.owner, this.key), PunishmentType.BAN, (String) null, 4, (Object) null);
         if (punishment != null) {
            String target = punishment.getUuid();
            // The uuid takes priority, and the IP is used only when the ban has no uuid.
            if (target == null) {
               target = punishment.getIp();
            }

            if (target != null) {
               HistoryEntry entry = (HistoryEntry) PunishmentHelper.getUser$default(database, target, false, 2, (Object) null);
               PunishmentHelper.sendMessage(this.owner, database.format((CharSequence) Message.punishmentInfo, punishment, entry));
               BanInfoCommand.dispatchNotice(this.owner, database, punishment, entry);
               return;
            }

            // A ban found by id but lacking both uuid and IP aborts here, without trying the
            // player lookup.
            BaseTask.messenger.fail(Message.noPunishmentFound);
            throw new CommandAbortedException();
         }
      }

      // Reached when validation fails or the id lookup returns null, so a key that passes
      // validation may be tried both ways.
      HistoryEntry entry = (HistoryEntry) PunishmentHelper.getUser$default(database, this.key, false, 2, (Object) null);
      Punishment punishment = EntryLookup.findEntryWithSuffix$default(database, entry.getUuid(), entry.getIp(), PunishmentType.BAN, this.fallback, false, false, 48, (Object) null);
      if (punishment != null) {
         PunishmentHelper.sendMessage(this.owner, database.format((CharSequence) Message.punishmentInfo, punishment, entry));
         BanInfoCommand.dispatchNotice(this.owner, database, punishment, entry);
      } else {
         BaseTask.messenger.fail(database.format((CharSequence) Message.noPunishmentFound, entry));
         throw new CommandAbortedException();
      }
   }

   ResolveAndExecute(BanInfoCommand owner, String key, String fallback) {
      super(1);
      this.owner = owner;
      this.key = key;
      this.fallback = fallback;
   }
}
