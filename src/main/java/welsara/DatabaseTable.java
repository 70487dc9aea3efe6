/*
 * Maps each table to the punishment type it stores and builds the name that appears in SQL. A
 * non-legacy name needs the DebugLogger service's configuration for its prefix, so that
 * configuration must be loaded before any non-legacy name, including toString(), is asked for.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The plugin's database tables. The four punishment tables hold one punishment type each; the
 * others hold the name/UUID/IP history, the registered servers, the schema settings row and the
 * two cross-server sync tables. The text form is the table name as used in SQL.
 */
enum DatabaseTable {
   BANS,
   MUTES,
   WARNINGS,
   KICKS,
   HISTORY,
   SERVERS,
   CONFIG,
   SYNC,
   SYNC_MESSAGES;

   // The punishment type stored in this table; null for the other tables.
   @Nullable
   public final PunishmentType getType() {
      switch (this) {
         case BANS:
            return PunishmentType.BAN;
         case MUTES:
            return PunishmentType.MUTE;
         case WARNINGS:
            return PunishmentType.WARNING;
         case KICKS:
            return PunishmentType.KICK;
         default:
            return null;
      }
   }

   // True for the punishment tables.
   public final boolean isEnforced() {
      return this.getType() != null;
   }

   /**
    * The table name: the configured table prefix and the constant's name in lower case. Older
    * versions lower-cased with the server's locale; legacy names (of the old embedded database)
    * carry no prefix.
    */
   @NotNull
   public final String getTableName(@NotNull Locale locale, boolean legacy) {
      // The locale matters: lower-casing with a Turkish locale turns 'I' into a dotless 'ı', so
      // HISTORY would become "hıstory" and would not match the table.
      String name = this.name().toLowerCase(locale);
      if (legacy) {
         return name;
      }
      // This reads the prefix from the live configuration on every call, so a reload that changes
      // the prefix changes every name produced afterwards.
      DebugLogger logger = (DebugLogger) Platform.INSTANCE.getPlugin().getService(DebugLogger.class);
      return logger.getConfig().getTablePrefix() + name;
   }

   // Defaults: mask bit 1 gives Locale.ENGLISH, bit 2 gives legacy = false.
   @NotNull
   public static String getTableName(@NotNull DatabaseTable table, @Nullable Locale locale, boolean legacy, int mask, @Nullable Object marker) {
      // For example, getTableName(t, null, true, 3, null) ignores both the passed locale and
      // legacy, and yields the English, prefixed name.
      if ((mask & 1) != 0) {
         locale = Locale.ENGLISH;
      }
      if ((mask & 2) != 0) {
         legacy = false;
      }
      return table.getTableName(locale, legacy);
   }

   @Override
   public String toString() {
      return this.getTableName(Locale.ENGLISH, false);
   }

   @NotNull
   public static DatabaseTable[] all() {
      return values();
   }

   // The punishment tables.
   @NotNull
   public static DatabaseTable[] getTypes() {
      // Builds a new array on each call, so a caller may modify the result without affecting other
      // callers.
      return new DatabaseTable[]{BANS, MUTES, WARNINGS, KICKS};
   }
}
