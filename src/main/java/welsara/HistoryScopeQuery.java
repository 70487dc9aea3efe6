/*
 * Database callback that lists one user's punishment history within a server scope. It resolves
 * the user named by label, queries punishments of every base type for that user's UUID, merges and
 * sorts them, and hands them to the command for display. If the user has no UUID, it sends a
 * player-not-found failure and throws to abort the command.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

final class HistoryScopeQuery extends Lambda implements SqlFunction {
  protected final HistoryCommand command;

  protected final String label;

  protected final Sender sender;

  protected final String[] args;

  protected final int limit;

  @Override
  public Object apply(Object param) {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) {
    HistoryEntry targetName = PunishmentHelper.getUser(db, label, false);
    String s = targetName.getUuid();
    if (s != null) {
      String expiration = s;
      // The scope is worked out from the sender and arguments, and every per-type query below is
      // limited to it.
      String type = PunishmentHelper.resolveServerScope$default(command, sender, args, null, 4, null);
      // Only base punishment types are queried.
      Collection<PunishmentType> baseTypes = new ArrayList<>();
      for (PunishmentType punishmentType : PunishmentType.all()) {
        // A type is kept only when it is its own base type, so derived types are left out and each
        // base type is queried once.
        if (punishmentType == punishmentType.getBaseType()) {
          baseTypes.add(punishmentType);
        }
      }
      Collection results = new ArrayList<>();
      for (PunishmentType punishmentType : baseTypes) {
        // The limit caps each per-type query, not the total: with limit 10 and 3 base types, up to
        // 30 entries can be merged.
        CollectionsKt.addAll(results, (Iterable) db.listPunishments(expiration, punishmentType, type, limit));
      }
      // The separate per-type results are put into the entries' natural order before they are
      // passed on.
      List entry = CollectionsKt.sorted((Iterable) results);
      command.collectTargets(db, (Collection) entry, targetName, args, null, 0);
      return;
    }
    // Reached only when the resolved user has no UUID; the exception stops the command after the
    // failure is sent.
    BaseTask.messenger.fail(Message.PLAYER_NOT_FOUND);
    throw new CommandAbortedException();
  }

  HistoryScopeQuery(HistoryCommand command, String label, Sender sender, String[] args, int limit) {
    super(1);
    this.command = command;
    this.label = label;
    this.sender = sender;
    this.args = args;
    this.limit = limit;
  }
}
