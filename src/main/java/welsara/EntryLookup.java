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
   private static String[] strings;

   static {
      initStrings();
   }

   public static boolean isOpen(@NotNull PluginContext context) {
      return !context.isClosed();
   }

   public static ConfigSource toDatabase(@NotNull PluginContext context) {
      if (context == null) {
         throw new NullPointerException(strings[0]);
      } else {
         return ((Wrapper) context).getSource();
      }
   }

   public static UserRecord executeQuery$default(PluginContext context, UserRecord user, boolean flag, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[1]);
      } else {
         if ((mask & 2) != 0) {
            flag = true;
         }

         return context.executeQuery(user, flag);
      }
   }

   public static void executeUpdate$default(PluginContext context, String first, String second, String third, boolean flag, boolean flag2, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[2]);
      } else {
         if ((mask & 8) != 0) {
            flag = true;
         }

         if ((mask & 16) != 0) {
            flag2 = true;
         }

         context.executeUpdate(first, second, third, flag, flag2);
      }
   }

   public static List listEntries$default(PluginContext context, String key, int limit, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[4]);
      } else {
         if ((mask & 2) != 0) {
            limit = 256;
         }

         return context.listEntries(key, limit);
      }
   }

   public static Message isActive$default(PluginContext context, Message entry, boolean flag, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[6]);
      } else {
         if ((mask & 2) != 0) {
            flag = false;
         }

         return context.isActive(entry, flag);
      }
   }

   public static Message findEntryByKey$default(PluginContext context, String key, String secondKey, ObjectType type, boolean flag, boolean flag2, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[7]);
      } else {
         if ((mask & 2) != 0) {
            secondKey = null;
         }

         if ((mask & 4) != 0) {
            type = ObjectType.DEFAULT;
         }

         if ((mask & 8) != 0) {
            flag = false;
         }

         if ((mask & 16) != 0) {
            flag2 = false;
         }

         return context.findEntryByKey(key, secondKey, type, flag, flag2);
      }
   }

   public static Message findEntryWithSuffix$default(PluginContext context, String key, String secondKey, ObjectType type, String suffix, boolean flag, boolean flag2, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[8]);
      } else {
         if ((mask & 2) != 0) {
            secondKey = null;
         }

         if ((mask & 4) != 0) {
            type = ObjectType.DEFAULT;
         }

         if ((mask & 16) != 0) {
            flag = false;
         }

         if ((mask & 32) != 0) {
            flag2 = false;
         }

         return context.findEntryWithSuffix(key, secondKey, type, suffix, flag, flag2);
      }
   }

   public static Message findByName$default(PluginContext context, String name, ObjectType type, String column, int mask, Object marker) throws SQLException {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[9]);
      } else {
         if ((mask & 4) != 0) {
            column = strings[10];
         }

         return context.findByName(name, type, column);
      }
   }

   public static Message findEntryByValue$default(PluginContext context, String first, String second, String third, ObjectType type, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[11]);
      } else {
         if ((mask & 8) != 0) {
            type = ObjectType.DEFAULT;
         }

         return context.findEntryByValue(first, second, third, type);
      }
   }

   public static long countEntries$default(PluginContext context, PunishmentType2 type, String key, boolean flag, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[12]);
      } else {
         if ((mask & 2) != 0) {
            key = strings[13];
         }

         if ((mask & 4) != 0) {
            flag = false;
         }

         return context.countEntries(type, key, flag);
      }
   }

   public static List findEntryList$default(PluginContext context, String key, int limit, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[14]);
      } else {
         if ((mask & 2) != 0) {
            limit = 8;
         }

         return context.findEntryList(key, limit);
      }
   }

   public static void updateEntry$default(PluginContext context, String first, String second, CharSequence text, Message entry, boolean flag, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[15]);
      } else {
         if ((mask & 16) != 0) {
            flag = false;
         }

         context.updateEntry(first, second, text, entry, flag);
      }
   }

   public static void insertEntry$default(PluginContext context, String first, String second, CharSequence text, Message entry, boolean flag, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[16]);
      } else {
         if ((mask & 16) != 0) {
            flag = true;
         }

         context.insertEntry(first, second, text, entry, flag);
      }
   }

   public static void setAutoCommit$default(PluginContext context, boolean flag, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException(strings[17]);
      } else {
         if ((mask & 1) != 0) {
            flag = false;
         }

         context.setAutoCommit(flag);
      }
   }

   public static List readAll(@NotNull PluginContext context, @NotNull ResultSet rs, @NotNull ObjectType objectType) {
      try {
         ArrayList list = new ArrayList();
         if (rs.next()) {
            do {
               list.add(context.readEntry(rs, objectType));
            } while (rs.next());
         }

         return (List) list;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static CharSequence formatMessage(@NotNull PluginContext context, @NotNull CharSequence message) {
      return (CharSequence) StringJoiner.formatText(message, context);
   }

   public static CharSequence formatWithContext(@NotNull PluginContext context, @NotNull CharSequence message, @Nullable UserRecord user) {
      return user == null ? message : (CharSequence) StringJoiner.formatMessage(user, message, context);
   }

   public static CharSequence formatForPlayer(@NotNull PluginContext context, @NotNull CharSequence message, @Nullable OnlinePlayer player) {
      return player != null ? (CharSequence) StringJoiner.formatTemplate(player, message, context) : message;
   }

   public static CharSequence formatForTemplate(@NotNull PluginContext context, @NotNull CharSequence template, @NotNull PunishmentRequest request) {
      return request.getSender() == null ? context.formatBroadcast(template, request.getMessage(), request.getReason(), request.getType(), request.getPattern(), null) : context.formatForPlayer(template, request.getSender());
   }

   public static CharSequence formatBroadcast(@NotNull PluginContext context, @NotNull CharSequence template, @Nullable CharSequence user, @Nullable CharSequence displayName, @Nullable String group, @Nullable String primaryColor, @Nullable String secondaryColor) {
      return (CharSequence) StringJoiner.applyPlaceholders(user, displayName, group, primaryColor, secondaryColor, new Date(), template, context);
   }

   public static CharSequence formatForEntry(@NotNull PluginContext context, @NotNull CharSequence message, @Nullable Message entry) {
      if (entry != null && !StringsKt.isBlank(message)) {
         return (CharSequence) ((ChatSettings) ServiceManager.INSTANCE.getContainer().get(ChatSettings.class)).formatTemplate(entry, message, context);
      } else {
         return message;
      }
   }

   public static CharSequence formatEntryWith(@NotNull PluginContext context, @NotNull CharSequence message, @Nullable Message entry, @Nullable UserRecord user) {
      return context.formatWithContext(context.formatForEntry(message, entry), user);
   }

   public static boolean matchesPlayer(@NotNull PluginContext context, @NotNull Message entry, @NotNull OnlinePlayer player) {
      PunishmentChecker checker = (PunishmentChecker) ServiceManager.INSTANCE.getContainer().get(PunishmentChecker.class);
      if (entry.isValidFor(player.getLocale(), player.getPrefix(), context.getScope())) {
         Resolver resolver = ResolverHolder.RESOLVER;
         String server = entry.getServer();
         if (server == null) {
            server = strings[18];
         }

         String playerServer = player.getCustomName();
         if (playerServer == null) {
            playerServer = checker.describe();
         }

         if (resolver.matches(server, playerServer)) {
            return true;
         }
      }

      return false;
   }

   public static boolean isActive(@NotNull PluginContext context, @NotNull Message entry) {
      return entry.isValidFor(entry.getTargetName(), entry.getTargetUuid(), context.getScope());
   }

   private static void initStrings() {
      strings = new String[]{StringDecoder.decode("", 637496088), StringDecoder.decode("", -948865538), StringDecoder.decode("", -1050341720), StringDecoder.decode("", -81785405), StringDecoder.decode("", -1409702789), StringDecoder.decode("", 608918525), StringDecoder.decode("", 1791257468), StringDecoder.decode("", -483087005), StringDecoder.decode("", -1313873807), StringDecoder.decode("", -983592575), StringDecoder.decode("", -435255095), StringDecoder.decode("", -329642912), StringDecoder.decode("", -132177749), StringDecoder.decode("", -1512434620), StringDecoder.decode("", 2126028371), StringDecoder.decode("", -269251977), StringDecoder.decode("", 215320425), StringDecoder.decode("", 1208626359), StringDecoder.decode("", 1582179291)};
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
