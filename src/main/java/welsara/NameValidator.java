/*
 * Classifies and normalizes the identifiers that commands receive. parse tries the text as a UUID
 * first (after normalizing it), then as an IP, then falls back to a name, and pairs each kind with
 * a column string. The other checks are independent of each other: name pattern, numeric row id
 * and short alphanumeric id.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * Checks and normal forms of what names a player or a punishment: UUID text, player names, IPs and shown punishment
 * ids. The checks are static; {@link #instance} is there for the callers that reach them through it.
 */
final class NameValidator {
   @NotNull
   protected static final NameValidator instance = new NameValidator();
   private static String[] strings;

   static {
      initStrings();
   }

   // A UUID in its dashed form (8-4-4-4-12 hexadecimal digits).
   public static final boolean isUuid(@Nullable String text) {
      if (text == null || text.length() != 36) {
         return false;
      }

      // Positions 8, 13, 18 and 23 must be dashes; every other position must be a hexadecimal
      // digit, upper or lower case.
      for (int index = 0; index < 36; ++index) {
         char character = text.charAt(index);
         if (index == 8 || index == 13 || index == 18 || index == 23) {
            if (character != '-') {
               return false;
            }
         } else if (Character.digit(character, 16) < 0) {
            return false;
         }
      }

      return true;
   }

   // A player name: what the profile service accepts as one.
   public static final boolean isValidName(@Nullable String name) {
      // The name is lower-cased in the root locale before matching, so the pattern needs only
      // lower-case forms; null is never valid.
      return name != null && PlayerLookups.namePattern().matches(name.toLowerCase(Locale.ROOT));
   }

   // The dashed lower-case form of a UUID given with or without dashes; other text as it is.
   @Nullable
   public static final String normalize(@Nullable String uuid) {
      return uuid == null ? null : PlayerLookups.uuidResolver.addDashes(uuid).toLowerCase(Locale.ROOT);
   }

   // A row id: decimal digits that fit a long.
   public static final boolean isNumeric(@NotNull String text) {
      // With at most 18 digits the largest value is 999999999999999999, below Long.MAX_VALUE (19
      // digits), so every accepted text fits a long.
      if (text.isEmpty() || text.length() > 18) {
         return false;
      }

      for (int index = 0; index < text.length(); ++index) {
         if (!Character.isDigit(text.charAt(index))) {
            return false;
         }
      }

      return true;
   }

   // Could be a shown punishment id (PunishmentIdCodec): letters and digits, at most as many as a long takes in base 36.
   public static final boolean matches(@NotNull String text) {
      // Long.MAX_VALUE written in base 36 takes 13 digits, hence the length limit.
      if (text.isEmpty() || text.length() > 13) {
         return false;
      }

      for (int index = 0; index < text.length(); ++index) {
         char character = text.charAt(index);
         // The check below 128 limits the text to ASCII, which Character.isLetterOrDigit alone
         // would not.
         if (character >= 128 || !Character.isLetterOrDigit(character)) {
            return false;
         }
      }

      return true;
   }

   // What a player argument names: a UUID (with or without dashes), an IP or IP pattern (dots or colons), else a name.
   @NotNull
   public static final ParsedName parse(@NotNull String text) {
      // Normalizing first lets undashed UUID text match as well; the dashed lower-case form is
      // what the result carries.
      String uuid = normalize(text);
      if (isUuid(uuid)) {
         return new ParsedName(1, strings[1], uuid);
      }

      // This is only reached when the text is not a UUID; any dot or colon at all makes it an IP.
      if (text.indexOf('.') >= 0 || text.indexOf(':') >= 0) {
         return new ParsedName(2, strings[2], text);
      }

      return new ParsedName(0, strings[0], text);
   }

   private NameValidator() {
   }

   // Name-history columns: name, uuid, ip.
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 0), StringDecoder.decode("", 1), StringDecoder.decode("", 2)};
   }
}
