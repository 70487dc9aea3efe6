/*
 * Database step behind the ban history command: inside one transaction it resolves the player,
 * reads up to limit ban entries for the server scope, and sends a header naming the limit and then
 * one line per entry to the command's sender.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

final class BanHistoryAction extends Lambda implements SqlFunction {

   @NotNull
   protected final BanHistoryCommand target;
   @NotNull
   protected final String name;
   @NotNull
   protected final String path;
   protected final int limit;
   private static String[] strings;


   @Override
   public Object apply(Object value) throws IOException, SQLException {
      this.writeRows((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void writeRows(@NotNull DatabaseSession database) throws IOException, SQLException {
      HistoryEntry history = PunishmentHelper.getUser$default(database, this.name, false, 2, (Object)null);
      // Copied into a list so all rows are read before any message is sent.
      List entries = CollectionsKt.toList((Iterable)database.listForHistory(history, PunishmentType.BAN, this.path, true, this.limit));
      CharSequence header = database.format((CharSequence)Message.HISTORY_HEADER, history);
      // The header's placeholder is replaced by the limit, e.g. 10.
      PunishmentHelper.sendMessage(this.target, (CharSequence)PlaceholderFormatter.replaceVariable(header, (CharSequence)strings[0], Integer.valueOf(this.limit)));

      for (Punishment punishment : (Iterable<Punishment>)entries) {
         CharSequence line = Message.forType(punishment.getType());
         Message suffix = punishment.isPermanent()?Message.PERMANENT_SUFFIX:Message.TEMPORARY_SUFFIX;
         // The permanent or temporary suffix is added only to entries still applicable; an expired
         // ban shows just its type line.
         if(database.isApplicable(punishment)) {
            line = line.toString() + String.valueOf((CharSequence)suffix);
         }

         // Each line is filled in from both the punishment and the player's history entry.
         PunishmentHelper.sendMessage(this.target, database.format(line, punishment, history));
      }
   }

   BanHistoryAction(BanHistoryCommand target, String name, String path, int limit) {
      super(1);
      this.target = target;
      this.name = name;
      this.path = path;
      this.limit = limit;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1503641395)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
