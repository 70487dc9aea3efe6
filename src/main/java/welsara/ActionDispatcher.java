/*
 * Runs a list-editing command on a database session. It checks the third argument as a name or
 * UUID and resolves it to a history entry that carries a UUID. It then queries, adds or removes
 * that UUID according to the second argument. Each failure sends a message through the shared
 * messenger and then throws CommandAbortedException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.ArraysKt;

final class ActionDispatcher extends Lambda implements SqlFunction {
   protected final ListEditTask task;
   private static String[] strings;

   @Override
   public Object apply(Object input) throws SQLException {
      this.dispatchAction((DatabaseSession)input);
      return Unit.INSTANCE;
   }

   public final void dispatchAction(@NotNull DatabaseSession db) throws SQLException {
      HistoryEntry entry;
      if(db.isDisabled()) {
         BaseTask.messenger.fail((CharSequence) Message.UNAVAILABLE);
         throw new CommandAbortedException();
      }
      // getOrNull yields null when fewer than three arguments were given. Once this passes,
      // args[1] also exists, so the switch below cannot go out of bounds.
      String name = (String) ArraysKt.getOrNull(this.task.getArgs(), 2);
      if(name == null) {
         BaseTask.messenger.fail(Message.INVALID_NAME);
         throw new CommandAbortedException();
      }
      String playerName = name;
      if(!NameValidator.isValidName(name) && !NameValidator.isUuid(name)) {
         BaseTask.messenger.fail((CharSequence) Message.INVALID_NAME);
         throw new CommandAbortedException();
      }
      HistoryEntry historyEntry = db.findHistory(name);
      // A stored entry is reused only if it has a UUID; otherwise the profile is fetched and a new
      // history entry is recorded.
      if((historyEntry != null ? historyEntry.getUuid() : null) != null) {
         entry = historyEntry;
      } else {
         PlayerProfile resolvedName = PlayerLookups.uuidResolver.fetchProfile(name);
         UUID uuid = resolvedName.getUuid();
         entry = EntryLookup.recordHistory$default(db, new HistoryEntry(resolvedName.getName(), uuid != null ? uuid.toString() : null, null, new Date()), false, 2, null);
      }
      HistoryEntry historyEntry2 = entry;
      // With no UUID found, a name that is itself a UUID is still accepted and used as the UUID of
      // a fresh entry.
      if(historyEntry2.getUuid() == null) {
         if(!NameValidator.isUuid(name)) {
            BaseTask.messenger.fail(Message.PLAYER_NOT_FOUND);
            throw new CommandAbortedException();
         }
         historyEntry2 = new HistoryEntry(String.valueOf((CharSequence) playerName), name, strings[0], new Date());
      }
      String input = historyEntry2.getUuid();
      Intrinsics.checkNotNull(input);
      // The hash picks a branch and equals confirms it; a second argument matching none of the
      // three strings does nothing and sends no message.
      switch(this.task.getArgs()[1].hashCode()) {
         case 94627080:
            if(this.task.getArgs()[1].equals(strings[2])) {
               // The boolean from hasEntry is appended to the decoded prefix, giving text that
               // ends in true or false.
               Message status = Message.of(strings[4] + db.hasEntry(input, PunishmentType.BAN));
               PunishmentHelper.sendMessage(this.task, db.format((CharSequence) status, historyEntry2));
            }
            break;
         case 96417:
            if(this.task.getArgs()[1].equals(strings[1])) {
               // Adding is refused when the UUID already has a BAN entry, so no duplicate is
               // inserted.
               if(db.hasEntry(input, PunishmentType.BAN)) {
                  BaseTask.messenger.fail(db.format((CharSequence) Message.ALREADY_LISTED, historyEntry2));
                  throw new CommandAbortedException();
               }

               db.insertEntry(input, 0);
               PunishmentHelper.sendMessage(this.task, db.format((CharSequence) Message.ADDED, historyEntry2));
            }
            break;
         case -934610812:
            if(this.task.getArgs()[1].equals(strings[3])) {
               if(!db.hasEntry(input, PunishmentType.BAN)) {
                  BaseTask.messenger.fail(db.format((CharSequence) Message.NOT_LISTED, historyEntry2));
                  throw new CommandAbortedException();
               }

               db.removeEntry(input);
               PunishmentHelper.sendMessage(this.task, db.format((CharSequence) Message.REMOVED, historyEntry2));
            }
      }

   }

   ActionDispatcher(ListEditTask task) {
      super(1);
      this.task = task;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1530623015), StringDecoder.decode("", 1945421612),
              StringDecoder.decode("", 1744955704), StringDecoder.decode("", -7181),
              StringDecoder.decode("", -1678651465)};
   }

   static {
      initStrings();
   }
}
