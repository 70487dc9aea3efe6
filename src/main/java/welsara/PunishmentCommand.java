/*
 * Parses the command words from the end inward. The last word picks the PunishmentType and tells
 * whether the alias removes. Then the scope and flags are taken out, and the remaining words are
 * consumed in order as target, duration, template and reason. A removal goes to remove. Otherwise
 * the target is resolved to an online player, a stored user or a raw address, and a Punishment is
 * built from PunishmentParams and PunishmentRequest. Restrictions are then enforced before
 * PunishCommand.punish is called. Every usage or permission failure sends a message through
 * BaseTask.messenger and throws CommandAbortedException.
 */
package welsara;

import kotlin.jvm.internal.Lambda;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * The body of {@link PunishCommand}. Its arguments: the target (a name, a UUID, or an IP address, which may hold
 * wildcards), then an optional duration, an optional template of the punishment's kind, and the reason; anywhere among
 * them the server scope and flags (words starting with '-': one marks the punishment silent); last the type word the
 * router put there for the alias that was used. The target's exemption and the sender's duration limits are checked
 * before {@link PunishCommand#punish} gives the punishment.
 */
final class PunishmentCommand extends Lambda implements SqlFunction {
   protected final PunishCommand command;
   protected final Sender sender;
   protected final String[] args;

   @Override
   public Object apply(Object value) throws IOException, SQLException {
      this.punish((DatabaseSession)value);
      return Unit.INSTANCE;
   }

   public final void punish(@NotNull DatabaseSession database) throws IOException, SQLException {
      // This is a mutable copy. Each step below removes the words it consumes, so the order of the
      // steps decides which word means what.
      List words = new ArrayList(Arrays.asList(this.args));
      // args must hold at least the type word; on an empty list, remove(size - 1) throws.
      String token = (String)words.remove(words.size() - 1);
      PunishmentType type = null;
      for (PunishmentType it : PunishmentType.all()) {
         // The first type whose name occurs anywhere in the token wins, matched case-sensitively,
         // so the order of PunishmentType.all() matters when one type name contains another.
         if (StringsKt.contains(token, it.toString(), false)) {
            type = it;
            break;
         }
      }

      // This fails when the token names no known type or when no words are left besides it.
      if (type == null || words.isEmpty()) {
         BaseTask.messenger.fail((CharSequence)Message.usage);
         throw new CommandAbortedException();
      }

      // the server scope argument is taken out of the words
      NameUtil scopes = ServerScope.Companion;
      String localServer = this.command.getDebugLogger().getConfig().getServerName();
      String server = scopes.resolveName(this.sender, words, localServer, true).getName();
      if (server == null || server.length() == 0) {
         // A null or empty scope falls back to the configured default alias, resolved against this
         // server's name.
         server = scopes.resolveDisplayName(this.command.getDebugLogger().getConfig().getDefaultAlias(), localServer, this.sender);
      }

      boolean silent = false;
      Iterator iterator = words.iterator();
      while (iterator.hasNext()) {
         // Any word starting with '-' counts as a flag: it sets silent and is removed, whichever
         // flag it is.
         if (StringsKt.startsWith((String)iterator.next(), '-', false)) {
            silent = true;
            iterator.remove();
         }
      }

      // A command made only of scope and flags leaves no target, which is a usage error.
      if (words.isEmpty()) {
         BaseTask.messenger.fail((CharSequence)Message.usage);
         throw new CommandAbortedException();
      }

      // Whether this is a removal depends on the token alone. remove gets the words with the
      // target still first.
      if (PunishmentHelper.isRemoval(token)) {
         this.remove(database, type, words, server, silent);
         return;
      }

      // player names and UUIDs hold no '.', addresses do
      String input = (String)words.remove(0);
      boolean ipban = StringsKt.contains(input, '.', false);
      Sender online = null;
      HistoryEntry user = null;
      String uuid = null;
      String ip = input;
      String name = input;
      if (!ipban) {
         String lookup = PunishmentHelper.resolvePlayerName(this.command, input);
         online = PunishmentHelper.findPlayer(this.command, lookup);
         // An online player is preferred, using their live name, UUID and IP stamped with the
         // current date. Otherwise the stored user is loaded.
         user = online != null ? new HistoryEntry(online.getName(), online.getUuidString(), online.getIp(), new Date()) : PunishmentHelper.getUser(database, lookup, true);
         uuid = user.getUuid();
         ip = user.getIp();
         name = user.getName();
         PunishmentBroadcaster broadcaster = this.command.getBroadcaster();
         // This check runs only when a UUID is known, so address targets skip it.
         if (uuid != null && broadcaster.isPermitted(this.sender.getName(), uuid, type) && !broadcaster.checkPermission(this.sender, type, uuid)) {
            BaseTask.messenger.fail((CharSequence)Message.noPermission);
            throw new CommandAbortedException();
         }
      }

      long now = database.currentTime();
      // end stays 0 when no duration word is given.
      long end = 0L;
      if (!words.isEmpty()) {
         // Double.MIN_VALUE marks "not a duration", and the word then stays to be tried as a
         // template or kept as reason. For words [d, r] where d parses to x, end becomes now + x
         // and [r] is left.
         double duration = DurationUnit.DEFAULT.parse((String)words.get(0), Double.MIN_VALUE);
         if (duration != Double.MIN_VALUE) {
            end = now + (long)duration;
            words.remove(0);
         }
      }

      Template template = null;
      if (!words.isEmpty()) {
         // The template is tried only after the duration, so the duration must come first and the
         // template second.
         template = this.command.getDebugLogger().getScopes().findScope(type, (String)words.get(0));
         if (template != null) {
            String permission = template.getDefaultStep().getPermission();
            // When a template's default step carries a permission, the sender must hold it.
            if (permission != null && !this.sender.hasPermission(permission)) {
               BaseTask.messenger.fail((CharSequence)Message.noPermission);
               throw new CommandAbortedException();
            }

            words.remove(0);
         }
      }

      // a template's step is the number of the target's earlier punishments under it, as PunishmentCache.getMessage
      // counts them once this one is stored (less this one)
      int index = template != null ? database.countForAction(template, uuid, ip) : -1;
      // The remaining words are joined with single spaces. If no words are left, the reason is an
      // empty string.
      StringBuilder joined = new StringBuilder();
      for (String word : (List<String>)words) {
         if (joined.length() > 0) {
            joined.append(' ');
         }

         joined.append(word);
      }

      String reason = joined.toString();
      PunishmentRequest request = new PunishmentRequest(input, reason, reason, uuid, ip, online, name);
      // end goes in as a double, and index is -1 when there is no template. The sender's name and
      // UUID string go in along with both the resolved and the local server name.
      PunishmentParams params = new PunishmentParams(type, false, silent, ipban, false, false, false, false, now, (double)end, 0.0, template, null, null, index, null, null, this.sender, user, null, null, this.sender.getName(), this.sender.getUuidString(), server, localServer, null, null, null);
      Punishment punishment = new Punishment(params, request, (CharSequence)reason);
      PunishmentHelper.enforceRestriction(database, this.sender, punishment, user);
      this.command.punish(database, punishment, silent, this.sender, index, template);
   }

   /**
    * A removing alias: the punishment with the given id, else the target's active punishment of the type in the
    * server scope, is lifted in the database (the rest of the words are the reason), dropped from the mute cache, and
    * announced to the staff here and on the other servers as a new punishment is (NewPunishmentAction).
    */
   public final void remove(@NotNull DatabaseSession database, @NotNull PunishmentType type, @NotNull List words, @NotNull String server, boolean silent) throws IOException, SQLException {
      // words is non-empty here, because punish checked it before calling.
      String input = (String)words.remove(0);
      Punishment punishment = null;
      boolean byId = false;
      // When NameValidator matches, the input is tried as an id first. byId is true only when that
      // lookup found a punishment of this type.
      if (NameValidator.matches(input)) {
         punishment = EntryLookup.findById$default(database, PunishmentHelper.resolveId(this.command, input), type, null, 4, null);
         byId = punishment != null;
      }

      HistoryEntry user = null;
      if (punishment == null) {
         // Otherwise a '.' marks an address, which is looked up with no UUID. Any other input is
         // resolved to a stored user and matched by UUID and IP within the server scope.
         if (StringsKt.contains(input, '.', false)) {
            punishment = EntryLookup.findEntryWithSuffix$default(database, null, input, type, server, false, false, 48, null);
         } else {
            user = PunishmentHelper.getUser(database, PunishmentHelper.resolvePlayerName(this.command, input), true);
            punishment = EntryLookup.findEntryWithSuffix$default(database, user.getUuid(), user.getIp(), type, server, false, false, 48, null);
         }
      }

      if (punishment == null) {
         // user is still null when the input held a '.', so the message is then formatted without
         // a user.
         BaseTask.messenger.fail(database.format((CharSequence)Message.noPunishmentFound, user));
         throw new CommandAbortedException();
      }

      String reason = String.join(" ", (List<String>)words);
      // A match by id is deactivated with deactivateById; any other match uses deactivate.
      if (byId) {
         database.deactivateById(this.sender.getUuidString(), this.sender.getName(), reason, punishment, false);
      } else {
         database.deactivate(this.sender.getUuidString(), this.sender.getName(), reason, punishment, false);
      }

      // The cache drops the entries matching this punishment right after the database change.
      this.command.getCache().removeMatching(punishment);
      PunishmentBroadcaster broadcaster = this.command.getBroadcaster();
      // The message is formatted once and used both for the local staff message and for the
      // broadcast to the other servers.
      String message = broadcaster.formatEntry(punishment, this.sender, (CharSequence)Message.forType(type), database.currentTime(), database);
      broadcaster.sendMessage(this.sender, message, type.toString(), silent);
      PunishmentHelper.announce(database, MessageType.BROADCAST, message);
   }

   PunishmentCommand(PunishCommand command, Sender sender, String[] args) {
      super(1);
      this.command = command;
      this.sender = sender;
      this.args = args;
   }
}
