package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

/**
 * The plug-in's messages. Each has its key in the language file and its text; LanguageLoader replaces the built-in
 * text by the file's and writes the missing keys back. Texts hold colour codes with the section sign; the file holds
 * them with '&'. A message is used as its text.
 */
enum Message implements CharSequence {
   ACTOR_FALLBACK, ADDED, ALREADY_LISTED, ALREADY_MUTED, BROADCAST_NO_REASON, BROADCAST_WITH_REASON, COMMAND_ERROR,
   CONNECTING, DATABASE_OFFLINE, DATABASE_PAUSED, DATE_PATTERN, DEFAULT_MESSAGE, DEFAULT_REASON, DISABLED, EXPIRED,
   FALSE_TEXT, HIDDEN_INFO, HISTORY_CLEARED, HISTORY_HEADER, ID_FORMAT, IMPORTER_NOT_FOUND, IMPORT_FAILED,
   IMPORT_FINISHED, INFO, INFO_FOOTER, INFO_PERMANENT, INFO_TEMPORARY, INVALID_DURATION, INVALID_NAME, LIST_ENTRY,
   LIST_HEADER, LOOKUP_FAILED, LOOKUP_NOT_FOUND, LOOKUP_RESULT, MUTED, MUTE_DISABLED, NEVER, NONE,
   NOT_ENOUGH_ARGUMENTS, NOT_LISTED, NOT_MUTED, NO_CONNECTION, NO_PREVIOUS_MESSAGE, NO_REASON, NO_RESULTS, NULL_TEXT,
   PAGE_HEADER, PATCHED_MESSAGE, PATCHED_SUBSTITUTION, PERMANENT_DEFAULT, PERMANENT_SUFFIX, PERMANENT_TEXT,
   PLAYER_NOT_FOUND, PUNISHMENT_EXECUTED, PUNISHMENT_FORMAT, REASON_DISABLED, REASON_FALLBACK, REASON_FORMAT,
   REMOVED, RESULTS_HEADER, RESULT_ENTRY, SECOND_NOTICE, STAFF_FEEDBACK, TEMPORARY_DEFAULT, TEMPORARY_SUFFIX,
   TEMPORARY_TEXT, TIME_FORMAT, TRUE_TEXT, UNAVAILABLE, USER_INFO, WARN_NOTICE, countFormat, historyEntry, noHistory,
   noPermission, noPunishmentFound, notConnected, notifyFormat, punishmentInfo, recentPunishment, reloadFailed,
   reloadFailedHint, reloadSuccess, seeConsole, suffix, syncFinished, syncSkipped, syncStarted, unknownCommand,
   usage,
   // the line of one punishment in lists and histories, per punishment type (forType)
   BAN_ENTRY, MUTE_ENTRY, WARNING_ENTRY, KICK_ENTRY,
   // the unit words of durations (DurationUnit, TimeFormatter)
   YEARS, MONTHS, WEEKS, DAYS, HOURS, MINUTES, SECONDS;

   @NotNull
   public final String key;
   @Nullable
   public CharSequence text;

   Message() {
      // The key and the built-in text are hidden text.
      this.key = StringDecoder.decode("", this.ordinal());
      this.text = StringDecoder.decode("", ~this.ordinal());
   }

   public final void setText(@Nullable CharSequence text) {
      this.text = text;
   }

   // The text with one $-placeholder filled in.
   @NotNull
   public final String replace(@NotNull CharSequence key, @Nullable Object value) {
      return PlaceholderFormatter.replaceVariable(this, key, value);
   }

   @NotNull
   public final String append(@NotNull Message other) {
      return this.toString() + other;
   }

   @Override
   public int length() {
      return this.toString().length();
   }

   @Override
   public char charAt(int index) {
      return this.toString().charAt(index);
   }

   @Override
   @NotNull
   public CharSequence subSequence(int start, int end) {
      return this.toString().subSequence(start, end);
   }

   @Override
   @NotNull
   public String toString() {
      return String.valueOf(this.text);
   }

   @NotNull
   public static Message[] getAll() {
      return values();
   }

   // The message with that key, or null.
   @Nullable
   public static Message of(@NotNull String key) {
      for (Message message : values()) {
         if (message.key.equals(key)) {
            return message;
         }
      }

      return null;
   }

   // The line that shows a punishment of that type in lists and histories.
   @NotNull
   public static Message forType(@NotNull PunishmentType type) {
      switch (type) {
      case MUTE:
         return MUTE_ENTRY;
      case WARNING:
         return WARNING_ENTRY;
      case KICK:
         return KICK_ENTRY;
      default:
         return BAN_ENTRY;
      }
   }

   // Colour codes written as '&' and a code character become section-sign codes.
   @NotNull
   public static String format(@NotNull String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length - 1; ++i) {
         if (chars[i] == '&' && isColourCode(chars[i + 1])) {
            chars[i] = '§';
            chars[i + 1] = Character.toLowerCase(chars[i + 1]);
         }
      }

      return new String(chars);
   }

   // The reverse of format, as the language file holds the texts.
   @NotNull
   public static String toConfigFormat(@NotNull String text) {
      return StringsKt.replace(text, '§', '&', false);
   }

   // 0-9 and a-f colours, k-o styles, r reset, x hex colour.
   private static boolean isColourCode(char c) {
      char code = Character.toLowerCase(c);
      return code >= '0' && code <= '9' || code >= 'a' && code <= 'f' || code >= 'k' && code <= 'o' || code == 'r' || code == 'x';
   }
}
