/*
 * Shows one page of a punishment list inside a database session. It counts the entries of the
 * list's table and works out the page from the command's arguments. It then sends a header with
 * the page numbers and passes the fetched entries to the command's collectTargets.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

final class PunishmentPageAction extends Lambda implements SqlFunction {

   @NotNull
   protected final BanListCommand parent;
   @NotNull
   protected final String[] parts;
   private static String[] strings;


   @Override
   public Object apply(Object value) {
      this.paginate((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void paginate(@NotNull DatabaseSession database) {
      DatabaseTable target = this.parent.getType().getTable();
      PagedCommand command = (PagedCommand)this.parent;
      // Counting and fetching both use the same active-only setting, so the page arithmetic refers
      // to the same set of rows.
      double total = EntryLookup.countEntries$default(database, target, null, command.getDebugLogger().getConfig().isListActiveOnly(), 2, null);
      PagedCommand pagedCommand = (PagedCommand)this.parent;
      double pageSize = pagedCommand.getDebugLogger().getConfig().getPageSize();
      double pages = Math.floor(total / pageSize);
      double requested = PageParser.parse(this.parts, 0, pages);
      double page = Math.min(pages, requested);
      // The shown numbers never go below 1: with no entries, pages and page are 0 and the header
      // reads 1 of 1.
      double shownPage = Math.max(1.0, page);
      double shownPages = Math.max(1.0, pages);
      // step back one page when the entries fill the last page exactly
      if(page > 0 && shownPage == shownPages && (int)total % (int)pageSize == 0) {
         page -= 1.0;
         shownPage -= 1.0;
         shownPages -= 1.0;
      }

      PunishmentHelper.sendMessage(this.parent,
              (CharSequence)PlaceholderFormatter.replaceVariable((CharSequence)PlaceholderFormatter.replaceVariable(database.format((CharSequence)Message.PAGE_HEADER), (CharSequence)strings[0],
              Integer.valueOf((int)shownPage)), (CharSequence)strings[1], Integer.valueOf((int)shownPages)));
      // The same page index and size, as doubles, select the rows that follow the header.
      Collection entries = database.fetchPage(this.parent.getType(), (Number)Double.valueOf(page), (Number)Double.valueOf(pageSize),
              this.parent.getDebugLogger().getConfig().isListActiveOnly());
      this.parent.collectTargets(database, entries, null, null, null, 0);
   }

   PunishmentPageAction(BanListCommand parent, String[] parts) {
      super(1);
      this.parent = parent;
      this.parts = parts;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1532364310), StringDecoder.decode("", 1038003075)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
