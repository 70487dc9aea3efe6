/*
 * Database callback that answers a ban lookup. If NameValidator accepts the key, it is read as a
 * punishment id, and the ban with that id is reported together with the user it targets.
 * Otherwise, or when no ban has that id, the key is resolved as a user and that user's ban is
 * searched, with fallback passed as an extra argument. Each path ends by sending LOOKUP_RESULT, or
 * by failing with LOOKUP_NOT_FOUND and throwing to abort the command.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class PlayerLookupAction extends Lambda implements SqlFunction {
  protected final BanLookupCommand command;

  protected final String key;

  protected final String fallback;

  @Override
  public Object apply(Object param) throws SQLException {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) throws SQLException {
    if (NameValidator.matches(this.key)) {
      String str = PunishmentHelper.resolveId(this.command, this.key);
      Punishment existing = EntryLookup.findById$default(db, str, PunishmentType.BAN, null, 4, null);
      if (existing != null) {
        String punishment = existing.getUuid();
        // The ban's UUID is preferred and its IP is used only when the UUID is null; if both are
        // null, the lookup fails.
        String str1 = (punishment != null) ? punishment : existing.getIp();
        if (str1 != null) {
          String targetName = str1;
          HistoryEntry recordKey = PunishmentHelper.getUser$default(db, targetName, false, 2, null);
          PunishmentHelper.sendMessage(this.command, db.format((CharSequence) Message.LOOKUP_RESULT, existing, recordKey));
          return;
        }
        BaseTask.messenger.fail(Message.LOOKUP_NOT_FOUND);
        throw new CommandAbortedException();
      }
    }
    // Reached when the key fails validation or no ban has that id, so the key is then resolved as
    // a user.
    HistoryEntry punishment1 = PunishmentHelper.getUser$default(db, this.key, false, 2, null);
    Punishment entry1 = EntryLookup.findEntryWithSuffix$default(db, punishment1.getUuid(), punishment1.getIp(), PunishmentType.BAN, this.fallback, false, false, 48, null);
    if (entry1 != null) {
      PunishmentHelper.sendMessage(this.command, db.format((CharSequence) Message.LOOKUP_RESULT, entry1, punishment1));
      return;
    }
    // Unlike the id path, this failure message is formatted with the resolved user.
    BaseTask.messenger.fail(db.format((CharSequence) Message.LOOKUP_NOT_FOUND, punishment1));
    throw new CommandAbortedException();
  }

  PlayerLookupAction(BanLookupCommand command, String key, String fallback) {
    super(1);
    this.command = command;
    this.key = key;
    this.fallback = fallback;
  }
}
