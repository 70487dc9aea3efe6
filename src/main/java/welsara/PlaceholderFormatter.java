/*
 * Expands $-prefixed placeholders in text with a player's or history entry's names, id, address,
 * server, date, prefix and suffix, and with values read from a database session. formatTemplate
 * and formatMessage gather fields from a sender or an entry and pass them to applyPlaceholders.
 * applyPlaceholders replaces them one key at a time, then hands the result to formatText for
 * session-wide values and finally to Message.format. Costly values come from Function0 suppliers
 * passed through replaceVariableLazy, which calls a supplier only when its placeholder occurs. The
 * placeholder keys are held in a static string table that is filled once, when the class loads.
 */
package welsara;

import java.util.Date;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

final class PlaceholderFormatter {
   
   public static final String replaceVariable(@NotNull CharSequence text, @NotNull CharSequence key, @Nullable Object value) {
      
      // The key is prefixed with '$' before the search, so passing the key name targets $name; how
      // matches are found and how a null value is rendered is left to TextReplacer.
      return 
          TextReplacer.replace(text, (CharSequence) new StringBuilder().append('$').append(key).toString(), value);
   }

   public static final String replaceVariableLazy(@NotNull CharSequence text, @NotNull CharSequence key, @NotNull Function0 <?> supplier) {
      
      // Skipping the supplier when the placeholder is absent keeps database and permission lookups
      // off the path for text that never shows them; the unchanged text is still returned as a
      // String.
      if (containsWholePlaceholder(text, key)) {
         Object value = supplier.invoke();
         return replaceVariable(text, key, value);
      }
      else {
         return text.toString();
      }
   }

   // Looks up the prefix and suffix for the given uuid, falling back to defaults.
   public static final Pair lookupPrefixAndSuffix(@Nullable String uuid) {
      
      // Without an id no lookup is tried, and the pair falls back to strings[0] and strings[1].
      if (uuid == null) {
         return new Pair(
             (String) strings[0], (String) strings[1]);
      }

      // Mode 1 and mode 2 each need their bridge to find the named plugin before the API is
      // fetched; any other mode leaves api null and returns the strings[6] and strings[7] pair.
      byte mode = Platform.INSTANCE.getPlugin().getMode();
      
      Object api = null;
      
      if (mode == 1 && BungeeBridge.INSTANCE.findPlugin(strings[2]) != null
          || mode == 2 && VelocityBridge.instance.find(strings[3]) != null) {
            
         api = LuckPermsHelper.INSTANCE.getApi();
      }
      
      Object user = null;
      if (api != null) {
         user = LuckPermsHelper.INSTANCE.loadUser(api, uuid);
      }

      if (user != null) {
      
         String prefix = LuckPermsHelper.INSTANCE.getPrefix(user);
         // Prefix and suffix fall back separately, so a user who has only a prefix keeps it and
         // gets strings[5] as the suffix.
         if (prefix == null) {
            prefix = (String) strings[4];
         }

         String suffix = LuckPermsHelper.INSTANCE.getSuffix(user);
         if (suffix == null) {
            suffix = (String) strings[5];
         }

         return new Pair(prefix, suffix);
      }
      else {
         return new Pair(
             (String) strings[6], (String) strings[7]);
      }
   }

   public static final String formatMessage(@NotNull HistoryEntry entry, @NotNull CharSequence text, @Nullable DatabaseSession database) {
      // The entry's name fills both name slots and server is null, so applyPlaceholders uses the
      // configured server name; the date is the entry's own, not the current time.
      return applyPlaceholders(
              entry.getName(), 
              entry.getName(), 
              entry.getUuid(), 
              entry.getIp(), 
              null, 
              entry.getDate(), 
              text, 
              database);
   }


   public static final String formatTemplate(@NotNull Sender sender, @NotNull CharSequence text, @Nullable DatabaseSession database) {
      
      String text2 = text.toString();
      
      // Prefix and suffix are resolved here only when the text carries $strings[8].
      if (containsPlaceholder(text2, (CharSequence) strings[8])) {
         
         byte mode = Platform.INSTANCE.getPlugin().getMode();
         
         // In mode 0 the sender supplies prefix and suffix lazily; in other modes
         // lookupPrefixAndSuffix runs once, eagerly, and the two suppliers only read from its
         // pair.
         if (mode == 0) {
            
            Function0 supplier1 = new SenderPrefixSupplier(sender);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[9], supplier1);
            
            Function0 supplier2 = new SenderSuffixSupplier(sender);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[10], supplier2);
         }
         else {
            
            Pair prefixAndSuffix = lookupPrefixAndSuffix(sender.getUuidString());
            
            Function0 supplier3 = new PairFirstSupplier(prefixAndSuffix);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[11], supplier3);
            
            Function0 supplier4 = new PairSecondSupplier(prefixAndSuffix);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[12], supplier4);
         }
      }

      // Arguments follow applyPlaceholders' order, so getName goes to displayName and
      // getDisplayName goes to name; the date is the moment of formatting.
      return applyPlaceholders(
              sender.getName(), 
              sender.getDisplayName(), 
              sender.getUuidString(), 
              sender.getIp(), 
              sender.getServerName(), 
              new Date(), 
              text2, 
              database);
   }

   public static final String applyPlaceholders(
           @Nullable CharSequence displayName,
           @Nullable CharSequence name,
           @Nullable String uuid,
           @Nullable String ip,
           @Nullable String server,
           @Nullable Date date,
           @NotNull CharSequence text,
           @Nullable DatabaseSession database) {
      
      // Fetched before the empty-text check, so even empty text reads the service and its
      // configuration.
      DebugLogger debug = (DebugLogger) Platform.INSTANCE.getPlugin().getService(DebugLogger.class);

      
      ValueHolder valueholder = new ValueHolder();
      
      
      // The holder is shared with the database suppliers below, so they see the same server value
      // that fills strings[28].
      if (server != null) {
         valueholder.value = server;
      }
      else {
         valueholder.value = debug.getConfig().getServerName();
      }

      String text2 = text.toString();

      // Empty text returns here without running any supplier and without Message.format.
      if (text2.isEmpty()) {
         return text2;
      }
      
      // Each replacement works on the previous result, so once a key has been replaced its text is
      // gone for later keys; reordering can change the output when one key's text overlaps
      // another's.
      Function0 ipLookup = new ConfigLookupSupplier(debug, ip);
      text2 = replaceVariableLazy(text2, (CharSequence) strings[13], ipLookup);
      
      // strings[14] and strings[15] both take displayName; these three replacements run whether or
      // not the text holds $strings[17].
      text2 = replaceVariable(text2, (CharSequence) strings[14], displayName);
      text2 = replaceVariable(text2, (CharSequence) strings[15], displayName);
      text2 = replaceVariable(text2, (CharSequence) strings[16], uuid);
      
      // Everything in this block needs $strings[17] in the text; without it, only the replacements
      // above and formatText apply.
      if (containsPlaceholder(text2, (CharSequence) strings[17])) {
         
         // The configuration decides whether name or displayName fills strings[24] and
         // strings[34].
         CharSequence name2 = debug.getConfig().shouldUseName() ? name : displayName;
         
         ValueHolder tempPrefix = new ValueHolder();
         // These defaults are kept unless the id is valid and the mode is not 0; in mode 0 they
         // stay as defaults even for a valid id.
         tempPrefix.value = (String) strings[18];

         ValueHolder tempSuffix = new ValueHolder();
         tempSuffix.value = (String) strings[19];
         
         byte mode = Platform.INSTANCE.getPlugin().getMode();

         // NameValidator.isUuid gates the lookup, but UUID.fromString can still throw; an
         // IllegalArgumentException is logged and the remaining placeholders are still filled.
         if (uuid != null && NameValidator.isUuid(uuid)) {
            if (mode == 0) {

               try {
                  
                  UUID uuid2 = UUID.fromString(uuid);
                  Function0 uuidText = new PrefixSupplier(uuid2);
                  text2 = replaceVariableLazy(text2, (CharSequence) strings[20], uuidText);
                  
                  Function0 uuidSupplier = new SuffixSupplier(uuid2);
                  text2 = replaceVariableLazy(text2, (CharSequence) strings[21], uuidSupplier);
                  
               } 
               catch (IllegalArgumentException ex) {
                  DebugLogger.logErrorWithDefaults(debug, (Throwable) ex, 0, 2, null);
               }
            }
            else {
               // Outside mode 0 the pair lookup runs eagerly whenever the id is valid, before any
               // check that strings[22] or strings[23] appear in the text.
               Pair prefixAndSuffix = lookupPrefixAndSuffix(uuid);
               tempPrefix.value = (String) prefixAndSuffix.getFirst();
               tempSuffix.value = (String) prefixAndSuffix.getSecond();
            }
         }
         
         Function0 prefixSupplier = new StringValue(tempPrefix);
         text2 = replaceVariableLazy(text2, (CharSequence) strings[22], prefixSupplier);
         
         Function0 suffixSupplier = new StringFieldSupplier(tempSuffix);
         text2 = replaceVariableLazy(text2, (CharSequence) strings[23], suffixSupplier);
         
         text2 = replaceVariable(text2, (CharSequence) strings[24], name2);
         text2 = replaceVariable(text2, (CharSequence) strings[25], displayName);
         text2 = replaceVariable(text2, (CharSequence) strings[26], uuid);
         text2 = replaceVariable(text2, (CharSequence) strings[27], ip);
         text2 = replaceVariable(text2, (CharSequence) strings[28], (String) valueholder.value);
      
         // A null date is handed to the supplier unchanged.
         Function0 dateSupplier = new DateFormatSupplier(date);
         text2 = replaceVariableLazy(text2, (CharSequence) strings[29], dateSupplier);

         // Without a session, the four placeholders below stay untouched in the text.
         if (database != null) {
            
            Function0 queryByName = new BanCountSupplier(database, uuid, valueholder);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[30], queryByName);
            
            Function0 pairQuery = new MuteCountSupplier(database, uuid, valueholder);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[31], pairQuery);
            
            Function0 otherQuery = new KickCountSupplier(database, uuid, valueholder);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[32], otherQuery);
            
            Function0 query = new WarningCountSupplier(database, uuid, valueholder);
            text2 = replaceVariableLazy(text2, (CharSequence) strings[33], query);
         }

         // strings[34] is filled last, with the same chosen name as strings[24].
         text2 = replaceVariable(text2, (CharSequence) strings[34], name2);
      }

      // Session-wide values are filled after the per-player ones, and Message.format then produces
      // the returned string.
      return Message.format(formatText(text2, database));
   }

   public static final String formatText(@NotNull CharSequence text, @Nullable DatabaseSession database) {
      
      String text2 = text.toString();

      // With no session the text is returned unchanged apart from the conversion to String, and
      // strings[35] is logged.
      if (database == null) {
         final DebugLogger debug = (DebugLogger) Platform.INSTANCE.getPlugin().getService(DebugLogger.class);
         debug.log(0, strings[35]);
         return text2;
      }

    // Any exception ends the chain. text2 keeps the replacements made before the failure, so the
    // result may be only partly filled, and the error goes to DatabaseMigrator.handleError instead
    // of to the caller.
    try {
        
        Function0 providerSupplier = new TotalActiveBanCountSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[36], providerSupplier);
        
        Function0 defaultResolver = new TotalActiveMuteCountSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[37], defaultResolver);
        
        Function0 historySupplier = new WarningTotalSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[38], historySupplier);
        
        Function0 tableSupplier = new KickTotalSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[39], tableSupplier);
        
        Function0 modeSupplier = new TotalBanCountSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[40], modeSupplier);
        
        Function0 punishmentsSupplier = new MuteTotalSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[41], punishmentsSupplier);
        
        Function0 flagSupplier = new TotalWarningCountSupplier(database);
        text2 = replaceVariableLazy(text2, (CharSequence) strings[42], flagSupplier);
      } 
      catch (Exception ex) {

         ((DatabaseMigrator) Platform.INSTANCE.getPlugin().getService(DatabaseMigrator.class))
           .handleError((Throwable) ex);
      }

      return (String) text2;
   }

   public static final String wrapPlaceholders(@NotNull CharSequence text) {
      
      // Rewrites nine keys, strings[44] through strings[52], into the single placeholder
      // $strings[43], then maps three more keys to their own $-prefixed targets. Because
      // replaceVariable also prefixes the searched key, only $-prefixed occurrences change; with
      // keys a and b, $a becomes $b.
      CharSequence target = (CharSequence) strings[43];
      CharSequence target2 = (CharSequence) new StringBuilder().append('$').append(target).toString();

      CharSequence text2 = (CharSequence) replaceVariable(text, (CharSequence) strings[44], target2);
      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[45], target2);

      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[46], target2);
      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[47], target2);

      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[48], target2);
      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[49], target2);

      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[50], target2);
      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[51], target2);
      text2 = (CharSequence) replaceVariable(text2, (CharSequence) strings[52], target2);

      // Each pair maps $old to $new, and the pairs run after the nine-key step, so they see its
      // output.
      CharSequence firstOld = (CharSequence) strings[53];
      CharSequence firstNew = (CharSequence) strings[54];
      text2 = (CharSequence) replaceVariable(
          text2, firstOld, (CharSequence) 
              new StringBuilder().append('$').append(firstNew).toString());

      CharSequence secondOld = (CharSequence) strings[55];
      CharSequence secondNew = (CharSequence) strings[56];
      text2 = (CharSequence) replaceVariable(
          text2, secondOld, (CharSequence) 
              new StringBuilder().append('$').append(secondNew).toString());

      CharSequence thirdOld = (CharSequence) strings[57];
      CharSequence thirdNew = (CharSequence) strings[58];
      text2 = (CharSequence) replaceVariable(
          text2, thirdOld, (CharSequence) 
              new StringBuilder().append('$').append(thirdNew).toString());

      // The cast holds because replaceVariable returns a String.
      return (String) text2;
   }

   /**
    * Builds the same '$' plus key form that replaceVariable and containsPlaceholder search for.
    */
   public static final CharSequence withDollarPrefix(@NotNull CharSequence text) {
      return (CharSequence) new StringBuilder().append('$').append(text).toString();
   }

   public static final boolean containsPlaceholder(@NotNull CharSequence text, @NotNull CharSequence key) {
      
      // The search is case-sensitive, since ignoreCase is false.
      return StringsKt.contains(
               text, 
               (CharSequence) new StringBuilder().append('$').append(key).toString(), false);
   }

   public static final boolean containsWholePlaceholder(@NotNull CharSequence text, @NotNull CharSequence key) {
      
      // True only when $key occurs; the bare-key test is met whenever that holds, and it is
      // checked first.
      return StringsKt.contains(text, key, false) 
          && containsPlaceholder(text, key);
   }

   private static String [] strings;

   private static final void initStrings() {
      
      strings = new String [] { 
      StringDecoder.decode("", -991657534), 
      StringDecoder.decode("", -859308889), 
      StringDecoder.decode("", -743594728), 
      StringDecoder.decode("", 1649799938),
      StringDecoder.decode("", 1975308276), 
      StringDecoder.decode("", -1367347597), 
      StringDecoder.decode("", -812786968), 
      StringDecoder.decode("", 853820686), 
      StringDecoder.decode("", 1399112026), 
      StringDecoder.decode("", -245205301), 
      StringDecoder.decode("", 2112863135), 
      StringDecoder.decode("", 1804439815), 
      StringDecoder.decode("", -1497176338), 
      StringDecoder.decode("", 302295214), 
      StringDecoder.decode("", 586890804), 
      StringDecoder.decode("", 131915667), 
      StringDecoder.decode("", -1159766689), 
      StringDecoder.decode("", -341528685), 
      StringDecoder.decode("", 168585602), 
      StringDecoder.decode("", -352783048), 
      StringDecoder.decode("", 1228718234), 
      StringDecoder.decode("", 1290244362), 
      StringDecoder.decode("", -1941628325), 
      StringDecoder.decode("", -2147470586), 
      StringDecoder.decode("", 87042346), 
      StringDecoder.decode("", 1937399718), 
      StringDecoder.decode("", 1149977612), 
      StringDecoder.decode("", 1775170655), 
      StringDecoder.decode("", 853691726), 
      StringDecoder.decode("", 1836189289), 
      StringDecoder.decode("", 702515995), 
      StringDecoder.decode("", 529116204), 
      StringDecoder.decode("", -112203226), 
      StringDecoder.decode("", 881844882), 
      StringDecoder.decode("", 520608745), 
      StringDecoder.decode("", -26055737), 
      StringDecoder.decode("", -587557344), 
      StringDecoder.decode("", -1574888190), 
      StringDecoder.decode("", 1838761187), 
      StringDecoder.decode("", -179909449), 
      StringDecoder.decode("", -795252467), 
      StringDecoder.decode("", 445314706), 
      StringDecoder.decode("", 431119244), 
      StringDecoder.decode("", 885423420), 
      StringDecoder.decode("", -100095349), 
      StringDecoder.decode("", 1356500687), 
      StringDecoder.decode("", 1985811055), 
      StringDecoder.decode("", 45587076), 
      StringDecoder.decode("", -455679173), 
      StringDecoder.decode("", -1388141087), 
      StringDecoder.decode("", -348431546), 
      StringDecoder.decode("", 830229432), 
      StringDecoder.decode("", -482889613), 
      StringDecoder.decode("", 187374311), 
      StringDecoder.decode("", 1635091633), 
      StringDecoder.decode("", -1236760680), 
      StringDecoder.decode("", 1781472723), 
      StringDecoder.decode("", -785464248), 
      StringDecoder.decode("", 1803980892) 
      };
   }

   static {
      // Fills the key table when the class loads, before any static method can read it.
      initStrings();
   }
}
