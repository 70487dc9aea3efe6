/*
 * Builds a player's punishment summary in one call to load, which either fills count, info and
 * details or sets cancelled. The getters only report those fields afterwards. load looks the name
 * up in the name history, then for each punishment type adds that type's count and up to max(1,
 * limit) entries. It sorts all the entries together and formats the first limit of them as lines.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import lombok.SneakyThrows;

/**
 * One player's punishments at a glance, for the check command and the list of online players: how many there are,
 * the newest one and a line for each of the newest few.
 */
final class HistorySummary {
   private final CheckCommand command;
   private final String name;
   private final DatabaseSession database;
   @Nullable
   private final Sender target;
   private final boolean includeIp;
   private final int limit;
   private boolean cancelled;
   private int count;
   @Nullable
   private Punishment info;
   @Nullable
   private CharSequence details;

   /** Reads the player's punishments in this server's scope; without a stored player or a punishment the summary is cancelled and the target is told why. */
   @NotNull
   @SneakyThrows
   public final HistorySummary load() {
      HistoryEntry user = this.database.findHistory(this.name);
      // A history row without a UUID is treated the same as no row, since every later query needs
      // the UUID.
      if (user == null || user.getUuid() == null) {
         this.cancel((CharSequence)Message.PLAYER_NOT_FOUND);
         return this;
      }

      // Only punishments for this server's configured name are counted and listed.
      String server = this.command.getDebugLogger().getConfig().getServerName();
      List entries = new ArrayList();
      for (PunishmentType type : PunishmentType.all()) {
         // count sums every matching punishment, not just the fetched ones, so it can exceed the
         // number of lines in details.
         this.count += this.database.countPunishments(user.getUuid(), type, server, this.includeIp);
         // At least one entry per type is fetched even when limit is 0, so info can still be set
         // while details stays an empty builder.
         entries.addAll(this.database.listForHistory(user, type, server, this.includeIp, Math.max(1, this.limit)));
      }

      if (entries.isEmpty()) {
         this.cancel((CharSequence)Message.noPunishmentFound);
         return this;
      }

      // The list is sorted by Punishment's natural order, and the element at index 0 becomes info.
      List newest = CollectionsKt.sorted((Iterable)entries);
      this.info = (Punishment)newest.get(0);
      StringBuilder lines = new StringBuilder();
      for (Punishment punishment : (Iterable<Punishment>)CollectionsKt.take((Iterable)newest, this.limit)) {
         // A newline goes only between lines, never before the first or after the last.
         if (lines.length() > 0) {
            lines.append('\n');
         }

         lines.append(this.database.format(Message.forType(punishment.getType()), punishment, user));
      }

      this.details = lines;
      return this;
   }

   private final void cancel(CharSequence message) {
      if (this.target != null) {
         // With no target, the cancel is silent and only the flag is set.
         BaseTask.sendMessage(this.target, message);
      }

      this.cancelled = true;
   }

   public final boolean isCancelled() {
      return this.cancelled;
   }

   /**
    * True both before load runs and after a cancelled load, since info is set only on success.
    */
   public final boolean isEmpty() {
      return this.info == null;
   }

   public final int getCount() {
      return this.count;
   }

   /** The newest punishment. */
   @Nullable
   public final Punishment getInfo() {
      return this.info;
   }

   /**
    * This method and the ones below dereference info, so they may be called only when isEmpty is
    * false; otherwise they throw NullPointerException.
    */
   @NotNull
   public final String getReason() {
      return String.valueOf(this.info.getReason());
   }

   /** A punishment without a reason is shown by its id. */
   public final boolean hasId() {
      // An empty reason with id 5 gives true, while an empty reason with id -1 gives false.
      return this.info.getReason().length() == 0 && this.info.getId() >= 0L;
   }

   public final long getId() {
      return this.info.getId();
   }

   @Nullable
   public final CharSequence getDetails() {
      return this.details;
   }

   @NotNull
   public final String getText() {
      // The total count from load as text, for example "7".
      return String.valueOf(this.count);
   }

   public HistorySummary(@NotNull CheckCommand command, @NotNull String name, @NotNull DatabaseSession database, @Nullable Sender target, boolean includeIp, int limit) {
      this.command = command;
      this.name = name;
      this.database = database;
      this.target = target;
      this.includeIp = includeIp;
      this.limit = limit;
   }

   // Each set bit of mask (4: target, 8: includeIp, 16: limit) gives that argument its default.
   public HistorySummary(CheckCommand command, String name, DatabaseSession database, Sender target, boolean includeIp, int limit, int mask, DefaultConstructorMarker marker) {
      // A mask of 24 (8 + 16) keeps target but forces includeIp to false and limit to 0; a mask of
      // 4 alone leaves includeIp and limit as passed.
      this(command, name, database, (mask & 4) != 0 ? null : target, (mask & 8) == 0 && includeIp, (mask & 16) != 0 ? 0 : limit);
   }
}
