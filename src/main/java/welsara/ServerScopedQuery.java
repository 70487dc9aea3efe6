/*
 * Database callback for a player-history command. It resolves the player named by the first
 * argument and works out the server scope from the arguments. It then gathers that player's
 * punishments of every base type within the scope, merges and sorts them, and passes them to the
 * command for display. When the resolved user has no UUID, it fails with the player's name plus a
 * suffix, then throws to abort.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

final class ServerScopedQuery extends Lambda implements SqlFunction {
  protected final PlayerHistoryCommand command;

  protected final String[] args;

  protected final Sender sender;

  private static String[] strings;

  @Override
  public Object apply(Object param) throws IOException, SQLException {
    execute((DatabaseSession) param);
    return Unit.INSTANCE;
  }

  public final void execute(@NotNull DatabaseSession db) throws IOException, SQLException {
    // ArraysKt.first throws NoSuchElementException on an empty array, so at least one argument is
    // required.
    String strName = PunishmentHelper.resolvePlayerName(this.command, (String) ArraysKt.first(this.args));
    HistoryEntry targetName = PunishmentHelper.getUser(db, strName, false);
    String str1 = PunishmentHelper.resolveServerScope$default(this.command, this.sender, this.args, null, 4, null);
    if (targetName.getUuid() != null) {
      // The per-type limit comes from the command's tabComplete call, made with an empty list and
      // offset zero.
      int limit = this.command.tabComplete(db.getPlugin(), this.args, (Collection) CollectionsKt.emptyList(), 0);
      // Only base punishment types are queried.
      Collection<PunishmentType> baseTypes = new ArrayList<>();
      for (PunishmentType punishmentType : PunishmentType.all()) {
        // Only types that are their own base type are kept, so each base type is queried once and
        // derived types are left out.
        if (punishmentType == punishmentType.getBaseType()) {
          baseTypes.add(punishmentType);
        }
      }
      Collection results = new ArrayList<>();
      for (PunishmentType punishmentType : baseTypes) {
        // Each base type contributes at most limit entries: with limit 5 and 3 base types, up to
        // 15 are merged.
        CollectionsKt.addAll(results, (Iterable) db.listForHistory(targetName, punishmentType, str1, false, limit));
      }
      // The merged per-type results are put into the entries' natural order before display.
      List result2 = CollectionsKt.sorted((Iterable) results);
      this.command.collectTargets(db, (Collection) result2, targetName, this.args, null, 0);
      return;
    }
    // The player's name is joined with a suffix from the string table filled in the static
    // initializer.
    BaseTask.messenger.fail(strName + strings[0]);
    throw new CommandAbortedException();
  }

  ServerScopedQuery(PlayerHistoryCommand command, String[] args, Sender sender) {
    super(1);
    this.command = command;
    this.args = args;
    this.sender = sender;
  }

  private static final void initStrings() {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = StringDecoder.decode("", -1906629529);
    strings = arrayOfString;
  }

  static {
    initStrings();
  }
}
