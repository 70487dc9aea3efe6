/*
 * Looks up player names and profiles over HTTP and converts UUID text between the 32-character and
 * dashed 36-character forms. fetchName and fetchProfile each open a connection with 10-second
 * timeouts and parse the body as a JSON object with PlayerLookups' parser. They read string fields
 * and run validateResponse before returning a result. Any exception is logged through the
 * platform's DebugLogger and becomes null or the nil profile. URL prefixes, field names and
 * replacement text come from the strings table filled in the static block. removeDashes and
 * addDashes change only input of exactly 36 or 32 characters.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.UUID;


import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import org.json.simple.JSONObject;

final class UuidResolver {
   public final String toUnhyphenated(@NotNull UUID uuid) {
      String text = uuid.toString();
      return this.removeDashes(text);
   }

   // the version digit of a dashed UUID sits at index 14
   public final boolean isVersion3(@NotNull String id) {
      String dashed = this.addDashes(id);
      // Ids of any other length come back from addDashes unchanged and fail the length test.
      return dashed.length() == 36 && dashed.charAt(14) == '3';
   }

   public final String fetchName(@NotNull String id) {
      // Only ids that are not version 3, pass NameValidator.isUuid and differ from the nil UUID
      // string are requested; anything else returns null without a network call.
      if(!this.isVersion3(id) && NameValidator.isUuid(id) && !Intrinsics.areEqual(id, UuidConstants.nilUuidString())) {
         String trimmed = this.removeDashes(id);

         try {
            URLConnection connection = new URL(strings[0] + trimmed).openConnection();
            if(connection == null) {
               throw new NullPointerException(strings[1]);
            }

            // A non-HTTP connection makes this cast throw ClassCastException, which the outer
            // catch logs before returning null.
            HttpURLConnection httpsConnection = (HttpURLConnection)connection;
            httpsConnection.setConnectTimeout(10000);
            httpsConnection.setReadTimeout(10000);
            InputStream inputStream = httpsConnection.getInputStream();
            Charset charset = CharsetConstants.charset1;
            Reader reader = (Reader)new InputStreamReader(inputStream, charset);
            // An InputStreamReader is never a BufferedReader, so it is always wrapped with a
            // 512-character buffer.
            Closeable closeable = (Closeable)(reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader, 512));
            Throwable error = null;

            try {
               BufferedReader bufferedReader = (BufferedReader)closeable;
               // A body that is not a JSON object fails the cast on the next step and is logged by
               // the outer catch.
               Object parsed = PlayerLookups.jsonParser().parse((Reader)bufferedReader);
               if(parsed == null) {
                  throw new NullPointerException(strings[2]);
               }

               JSONObject response = (JSONObject)parsed;
               Object value = response.get(strings[3]);
               // A value that is not a string counts as missing.
               if(!(value instanceof String)) {
                  value = null;
               }

               String name = (String)value;
               if(name != null) {
                  // Even with a name present, a non-empty error field makes validateResponse
                  // throw, so the caller gets null after logging. That method reads only the
                  // response, so calling it on the shared PlayerLookups instance gives the same
                  // result.
                  PlayerLookups.uuidResolver.validateResponse(response);
                  return name;
               }
            } catch (Throwable e) {
               // Recording the error lets closeSuppressed attach any failure from closing the
               // reader to it.
               error = e;
               throw e;
            } finally {
               Closeables.closeSuppressed(closeable, error);
            }

            // Reached when the response has no string name field.
            return null;
         } catch (Exception e) {
            ((DebugLogger)Platform.INSTANCE.getPlugin().getService(DebugLogger.class)).logError(e, 1);
         }

         return null;
      } else {
         return null;
      }
   }

   public final PlayerProfile findProfile(@NotNull String name) {
      PlayerProfile profile = this.fetchProfile(name);
      // The nil profile from a failed or rejected lookup is turned into null here.
      return !profile.isEmpty()?profile:null;
   }

   public final String removeDashes(@NotNull String id) {
      return id.length() != 36?id:TextReplacer.replace((CharSequence)id, strings[10], strings[11]);
   }

   public final PlayerProfile fetchProfile(@NotNull String name) {
      String text = name;
      if(text == null) {
         throw new NullPointerException(strings[4]);
      }

      // Only the lowercased copy is checked against the pattern; the request URL uses the name
      // exactly as given.
      String lowered = text.toLowerCase();
      Regex namePattern = PlayerLookups.namePattern();
      if(!namePattern.matches((CharSequence)lowered)) {
         // Names that fail the pattern return the nil entry without any network call.
         return UuidConstants.nilEntry();
      }

      try {
         URLConnection connection = new URL(strings[5] + name).openConnection();
         if(connection == null) {
            throw new NullPointerException(strings[6]);
         }

         HttpURLConnection httpsConnection = (HttpURLConnection)connection;
         httpsConnection.setConnectTimeout(10000);
         httpsConnection.setReadTimeout(10000);
         InputStream inputStream = httpsConnection.getInputStream();
         Charset charset = CharsetConstants.charset1;
         Reader reader = (Reader)new InputStreamReader(inputStream, charset);
         Closeable closeable = (Closeable)(reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader, 512));
         Throwable error = null;

         try {
            BufferedReader bufferedReader = (BufferedReader)closeable;
            Object parsed = PlayerLookups.jsonParser().parse((Reader)bufferedReader);
            if(parsed == null) {
               throw new NullPointerException(strings[7]);
            }

            JSONObject response = (JSONObject)parsed;
            Object nameValue = response.get(strings[8]);
            if(!(nameValue instanceof String)) {
               nameValue = null;
            }

            String profileName = (String)nameValue;
            Object idValue = response.get(strings[9]);
            if(!(idValue instanceof String)) {
               idValue = null;
            }

            String profileId = (String)idValue;
            // Both fields must be strings; otherwise control falls through to the nil entry at the
            // end.
            if(profileName != null && profileId != null) {
               PlayerLookups.uuidResolver.validateResponse(response);
               // The id is dashed first because UUID.fromString needs the 36-character form; a
               // malformed id throws IllegalArgumentException, which is caught and logged.
               return new PlayerProfile(profileName, UUID.fromString(PlayerLookups.uuidResolver.addDashes(profileId)));
            }
         } catch (Throwable e) {
            error = e;
            throw e;
         } finally {
            Closeables.closeSuppressed(closeable, error);
         }
      } catch (Exception e) {
         ((DebugLogger)Platform.INSTANCE.getPlugin().getService(DebugLogger.class)).logError(e, 1);
      }

      return UuidConstants.nilEntry();
   }

   // inserts dashes into a 32-character id in 8-4-4-4-12 groups
   public final String addDashes(@NotNull String id) {
      // Example: "0123456789abcdef0123456789abcdef" becomes
      // "01234567-89ab-cdef-0123-456789abcdef".
      if(id.length() != 32) {
         return id;
      }

      StringBuilder builder = new StringBuilder(36);
      int count = 0;
      int groupLength = 0;
      int groupIndex = 0;
      int groupSize = 8;
      int length = id.length();

      for(int index = 0; index < length; ++index) {
         char character = id.charAt(index);
         ++count;
         builder.append(character);
         if(++groupLength >= groupSize) {
            groupLength = 0;
            // Once all 32 characters are appended, count is 32, so no dash follows the last group.
            if(count < 32) {
               builder.append('-');
            }

            // The first group is 8 characters. The second, third and fourth are 4 characters each.
            // After the fourth group closes, groupIndex reaches 4 and the last group becomes 12
            // characters.
            if(++groupIndex == 1) {
               groupSize = 4;
            } else if(groupIndex >= 4) {
               groupSize = 12;
            }
         }
      }

      return builder.toString();
   }

   private final void validateResponse(JSONObject response) {
      Object errorValue = response.get(strings[12]);
      if(!(errorValue instanceof String)) {
         errorValue = null;
      }

      String error = (String)errorValue;
      Object messageValue = response.get(strings[13]);
      if(!(messageValue instanceof String)) {
         messageValue = null;
      }

      String message = (String)messageValue;
      // Only a non-empty error field fails the response; the message field, which may be null,
      // becomes the exception text.
      if(error != null && error.length() != 0) {
         throw new RuntimeException(message);
      }
   }

   private UuidResolver() {
   }

   public UuidResolver(DefaultConstructorMarker marker) {
      this();
   }

   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1365947380), StringDecoder.decode("", 1847637721), StringDecoder.decode("", 1933425820), StringDecoder.decode("", -1964679689), StringDecoder.decode("", 880572114), StringDecoder.decode("", 1959085514), StringDecoder.decode("", -662074345), StringDecoder.decode("", -281856309), StringDecoder.decode("", 1049352370), StringDecoder.decode("", -319552046), StringDecoder.decode("", 122735764), StringDecoder.decode("", 1023214448), StringDecoder.decode("", -191504417), StringDecoder.decode("", 1856951008)};
   }
}
