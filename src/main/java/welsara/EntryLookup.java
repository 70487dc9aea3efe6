/*
 * Static helpers for a DatabaseSession: default-argument bridges, result-set reading, message
 * formatting and punishment matching. Each $default method reads a bit mask in which bit 1<<i
 * marks the i-th argument after the session as omitted. It overwrites each omitted argument with
 * its default and then forwards to the session method of the same name. A non-null marker is
 * rejected with UnsupportedOperationException. The formatting helpers return the text unchanged
 * when their context object is null, and otherwise pass it to PlaceholderFormatter, the session or
 * the PunishmentBroadcaster service.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

final class EntryLookup {
   /**
    * Filled once by initStrings before any method can run. Each call site uses a fixed index, so
    * reordering the array changes which message or default each method uses.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   public static boolean isOpen(@NotNull DatabaseSession session) {
      // Open means only that the session is not disabled; no other state is checked.
      return !session.isDisabled();
   }

   public static WelsaRaPlugin getPlugin(@NotNull DatabaseSession session) {
      // The explicit null check throws a NullPointerException with a message before the cast. A
      // session that is not a TransactionSession fails at the cast with ClassCastException
      // instead.
      if (session == null) {
         throw new NullPointerException(strings[0]);
      } else {
         return ((TransactionSession) session).getPlugin();
      }
   }

   public static HistoryEntry recordHistory$default(DatabaseSession session, HistoryEntry entry, boolean refresh, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[1]);
      } else {
         // Bit 2 stands for refresh, the second argument. When it is set, refresh becomes true
         // whatever the caller passed.
         if ((mask & 2) != 0) {
            refresh = true;
         }

         return session.recordHistory(entry, refresh);
      }
   }

   public static void saveHistory$default(DatabaseSession session, String name, String uuid, String ip, boolean refresh, boolean deduplicate, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[2]);
      } else {
         // Bits 8 and 16 stand for refresh and deduplicate, the fourth and fifth arguments, and
         // both default to true. For example, mask 24 forces both on.
         if ((mask & 8) != 0) {
            refresh = true;
         }

         if ((mask & 16) != 0) {
            deduplicate = true;
         }

         session.saveHistory(name, uuid, ip, refresh, deduplicate);
      }
   }

   public static List findMatching$default(DatabaseSession session, String query, int limit, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[4]);
      } else {
         // An omitted limit defaults to 256.
         if ((mask & 2) != 0) {
            limit = 256;
         }

         return session.findMatching(query, limit);
      }
   }

   public static Punishment findDuplicate$default(DatabaseSession session, Punishment entry, boolean latestFirst, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[6]);
      } else {
         // An omitted latestFirst defaults to false.
         if ((mask & 2) != 0) {
            latestFirst = false;
         }

         return session.findDuplicate(entry, latestFirst);
      }
   }

   public static Punishment findEntryByKey$default(DatabaseSession session, String uuid, String ip, PunishmentType type, boolean latestFirst, boolean strictScope, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[7]);
      } else {
         // Example: mask 6 sets ip to null and type to BAN, while latestFirst and strictScope keep
         // the caller's values. Mask 24 resets only those two flags to false.
         if ((mask & 2) != 0) {
            ip = null;
         }

         if ((mask & 4) != 0) {
            type = PunishmentType.BAN;
         }

         if ((mask & 8) != 0) {
            latestFirst = false;
         }

         if ((mask & 16) != 0) {
            strictScope = false;
         }

         return session.findEntryByKey(uuid, ip, type, latestFirst, strictScope);
      }
   }

   public static Punishment findEntryWithSuffix$default(DatabaseSession session, String uuid, String ip, PunishmentType type, String server, boolean latestFirst, boolean strictScope, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[8]);
      } else {
         // Bit 8 (server) has no default here, so server always keeps the caller's value. Bits 16
         // and 32 cover latestFirst and strictScope.
         if ((mask & 2) != 0) {
            ip = null;
         }

         if ((mask & 4) != 0) {
            type = PunishmentType.BAN;
         }

         if ((mask & 16) != 0) {
            latestFirst = false;
         }

         if ((mask & 32) != 0) {
            strictScope = false;
         }

         return session.findEntryWithSuffix(uuid, ip, type, server, latestFirst, strictScope);
      }
   }

   public static Punishment findById$default(DatabaseSession session, String id, PunishmentType type, String server, int mask, Object marker) throws SQLException {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[9]);
      } else {
         // An omitted server falls back to a fixed entry from the strings table.
         if ((mask & 4) != 0) {
            server = strings[10];
         }

         return session.findById(id, type, server);
      }
   }

   public static Punishment findEntryByValue$default(DatabaseSession session, String name, String excludedUuid, String server, PunishmentType type, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[11]);
      } else {
         // Only type has a default, BAN; name, excludedUuid and server always come from the
         // caller.
         if ((mask & 8) != 0) {
            type = PunishmentType.BAN;
         }

         return session.findEntryByValue(name, excludedUuid, server, type);
      }
   }

   public static long countEntries$default(DatabaseSession session, DatabaseTable table, String server, boolean activeOnly, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[12]);
      } else {
         // An omitted server takes a fixed table string, and an omitted activeOnly is false.
         if ((mask & 2) != 0) {
            server = strings[13];
         }

         if ((mask & 4) != 0) {
            activeOnly = false;
         }

         return session.countEntries(table, server, activeOnly);
      }
   }

   public static List listHistoryByName$default(DatabaseSession session, String query, int limit, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[14]);
      } else {
         // The default here is smaller than in findMatching: an omitted limit is 8.
         if ((mask & 2) != 0) {
            limit = 8;
         }

         return session.listHistoryByName(query, limit);
      }
   }

   public static void deactivate$default(DatabaseSession session, String removerUuid, String removerName, CharSequence reason, Punishment punishment, boolean byId, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[15]);
      } else {
         // An omitted byId defaults to false.
         if ((mask & 16) != 0) {
            byId = false;
         }

         session.deactivate(removerUuid, removerName, reason, punishment, byId);
      }
   }

   public static void deactivateById$default(DatabaseSession session, String removerUuid, String removerName, CharSequence reason, Punishment punishment, boolean silentRemoval, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[16]);
      } else {
         // Unlike in deactivate, the omitted fifth flag defaults to true here.
         if ((mask & 16) != 0) {
            silentRemoval = true;
         }

         session.deactivateById(removerUuid, removerName, reason, punishment, silentRemoval);
      }
   }

   public static void cleanup$default(DatabaseSession session, boolean force, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[17]);
      } else {
         // Bit 1 stands for force, the only argument, which defaults to false.
         if ((mask & 1) != 0) {
            force = false;
         }

         session.cleanup(force);
      }
   }

   public static List readAll(@NotNull DatabaseSession session, @NotNull ResultSet rs, @NotNull PunishmentType objectType) {
      try {
         // Rows are read in cursor order, one Punishment per row, all of type objectType, and an
         // empty result set gives an empty list. The result set is advanced but not closed, so the
         // caller keeps ownership of rs.
         ArrayList list = new ArrayList();
         if (rs.next()) {
            do {
               list.add(session.readPunishment(rs, objectType));
            } while (rs.next());
         }

         return (List) list;
      } catch (Throwable e) {
         // An SQLException from next or readPunishment propagates unchanged, even though the
         // method declares no checked exception.
         throw sneakyThrow(e);
      }
   }

   public static CharSequence formatMessage(@NotNull DatabaseSession session, @NotNull CharSequence message) {
      return (CharSequence) PlaceholderFormatter.formatText(message, session);
   }

   public static CharSequence formatWithContext(@NotNull DatabaseSession session, @NotNull CharSequence message, @Nullable HistoryEntry user) {
      // Without a user there are no user placeholders to fill, so the text is returned as it is.
      return user == null ? message : (CharSequence) PlaceholderFormatter.formatMessage(user, message, session);
   }

   public static CharSequence formatForPlayer(@NotNull DatabaseSession session, @NotNull CharSequence message, @Nullable Sender player) {
      return player != null ? (CharSequence) PlaceholderFormatter.formatTemplate(player, message, session) : message;
   }

   public static CharSequence formatForTemplate(@NotNull DatabaseSession session, @NotNull CharSequence template, @NotNull PunishmentRequest request) {
      // With no sender, the request's own message, reason, uuid and ip fill the placeholders, and
      // the last value is passed as null. With a sender, the session formats the template against
      // that sender directly.
      return request.getSender() == null ? session.formatValues(template, request.getMessage(), request.getReason(), request.getUuid(), request.getIp(), null) : session.format(template, request.getSender());
   }

   public static CharSequence formatBroadcast(@NotNull DatabaseSession session, @NotNull CharSequence template, @Nullable CharSequence user, @Nullable CharSequence displayName, @Nullable String group, @Nullable String primaryColor, @Nullable String secondaryColor) {
      // A new Date is created on every call, so time placeholders reflect the moment of
      // formatting.
      return (CharSequence) PlaceholderFormatter.applyPlaceholders(user, displayName, group, primaryColor, secondaryColor, new Date(), template, session);
   }

   public static CharSequence formatForEntry(@NotNull DatabaseSession session, @NotNull CharSequence message, @Nullable Punishment entry) {
      // Blank means empty or whitespace only. Such text, or a null entry, skips the broadcaster
      // lookup and is returned unchanged.
      if (entry != null && !StringsKt.isBlank(message)) {
         return (CharSequence) ((PunishmentBroadcaster) Platform.INSTANCE.getPlugin().getService(PunishmentBroadcaster.class)).formatTemplate(entry, message, session);
      } else {
         return message;
      }
   }

   public static CharSequence formatEntryWith(@NotNull DatabaseSession session, @NotNull CharSequence message, @Nullable Punishment entry, @Nullable HistoryEntry user) {
      // Punishment placeholders are filled first and user placeholders second, so any user
      // placeholder produced by the first pass is also replaced.
      return session.format(session.formatPunishment(message, entry), user);
   }

   public static boolean matchesPlayer(@NotNull DatabaseSession session, @NotNull Punishment entry, @NotNull Sender player) {
      // This service is fetched before the validity test, although it is only read when the player
      // reports no server name.
      DatabaseMigrator checker = (DatabaseMigrator) Platform.INSTANCE.getPlugin().getService(DatabaseMigrator.class);
      // Validity is checked against the player's uuid and ip at the session's current time. If
      // that check fails, the server scope is never examined.
      if (entry.isValidFor(player.getUuidString(), player.getIp(), session.currentTime())) {
         NameUtil resolver = ServerScope.Companion;
         String server = entry.getServerScope();
         // An entry with no scope takes a fixed default scope from the strings table.
         if (server == null) {
            server = strings[18];
         }

         String playerServer = player.getServerName();
         // When the player reports no server, this server's own name from the migrator service is
         // used instead.
         if (playerServer == null) {
            playerServer = checker.getServerName();
         }

         // Returning true requires a scope match on top of validity.
         if (resolver.matches(server, playerServer)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isActive(@NotNull DatabaseSession session, @NotNull Punishment entry) {
      // The entry's own uuid and ip are used, so the result depends only on the entry and the
      // session's clock.
      return entry.isValidFor(entry.getUuid(), entry.getIp(), session.currentTime());
   }

   private static void initStrings() {
      // Runs from the static initializer, before any method reads the table.
      strings = new String[]{StringDecoder.decode("", 637496088), StringDecoder.decode("", -948865538), StringDecoder.decode("", -1050341720), StringDecoder.decode("", -81785405), StringDecoder.decode("", -1409702789), StringDecoder.decode("", 608918525), StringDecoder.decode("", 1791257468), StringDecoder.decode("", -483087005), StringDecoder.decode("", -1313873807), StringDecoder.decode("", -983592575), StringDecoder.decode("", -435255095), StringDecoder.decode("", -329642912), StringDecoder.decode("", -132177749), StringDecoder.decode("", -1512434620), StringDecoder.decode("", 2126028371), StringDecoder.decode("", -269251977), StringDecoder.decode("", 215320425), StringDecoder.decode("", 1208626359), StringDecoder.decode("", 1582179291)};
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Declared to return RuntimeException so callers can write throw sneakyThrow(e) and the
      // compiler treats the branch as ending. The unchecked cast lets the original exception
      // escape without being wrapped.
      throw (T) thrown;
   }
}
