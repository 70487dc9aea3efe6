/*
 * Builds tab-completion suggestions and related checks from the plugin config. complete counts
 * positional arguments (those not starting with '-') and picks one source: online player names for
 * the first one, prefixed names from fixed values, a mode-specific name list and server records
 * when the last argument starts with a marker, or template names for the punishment type found in
 * the alias. getCompletions and isNotIgnored read the same DebugLogger config. Every method
 * indexes the strings table, which the static initializer fills before any call.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

final class TabCompletions {
   private static String[] strings;

   static {
      // Runs once on class load, so strings is filled before any method indexes it.
      initStrings();
   }

   /**
    * True only when proxy mode is off and the target is missing from the lobby server list; a null
    * playerName falls back to the configured server name, and proxy mode always gives false.
    */
   public final boolean isNotIgnored(@NotNull WelsaRaPlugin plugin, @Nullable String playerName) {
      DebugLogger logger = (DebugLogger)plugin.getService(DebugLogger.class);
      if (!logger.getConfig().isProxyMode()) {
         List trustedUsers = logger.getConfig().getLobbyServers();
         String target = playerName;
         if (target == null) {
            target = logger.getConfig().getServerName();
         }

         if (!trustedUsers.contains(target)) {
            return true;
         }
      }

      return false;
   }

   public final String[] getCompletions(@NotNull WelsaRaPlugin plugin) {
      DebugLogger logger = (DebugLogger)plugin.getService(DebugLogger.class);
      // Sixteen fixed entries, built as a new array on each call.
      String[] limitCompletions = new String[]{strings[48], strings[49], strings[50], strings[51], strings[52], strings[53], strings[54], strings[55], strings[56], strings[57], strings[58], strings[59], strings[60], strings[61], strings[62], strings[63]};
      // With cleanup disabled, entries ending with either of two suffixes are dropped and the rest
      // keep their order; otherwise all sixteen are returned.
      if (!logger.getConfig().isCleanupEnabled()) {
         Collection filtered = (Collection)(new ArrayList());

         for (String it : limitCompletions) {
            if (!StringsKt.endsWith(it, strings[64], false) && !StringsKt.endsWith(it, strings[65], false)) {
               filtered.add(it);
            }
         }

         Object[] filteredArray = filtered.toArray(new String[0]);
         if (filteredArray == null) {
            throw new NullPointerException(strings[66]);
         }

         limitCompletions = (String[])filteredArray;
      }

      return limitCompletions;
   }

   public final List complete(@Nullable CommandInfo command, @NotNull String alias, @NotNull Sender sender, @NotNull WelsaRaPlugin plugin, @NotNull String[] args) {
      try {
         DebugLogger logger = (DebugLogger)plugin.getService(DebugLogger.class);
         // Cap for the player and template branches; the prefixed branch uses its own cap of 5.
         int limit = 8;
         ArrayList matchesCollection = new ArrayList<>();
         // ArraysKt.last throws NoSuchElementException on an empty args, which the LiteException
         // handler does not catch; lastArg may itself be a flag.
         String lastArg = (String)ArraysKt.last(args);

         // Arguments starting with '-' are flags and don't count as positional arguments
         int flagCount = 0;
         for (String it : args) {
            if (StringsKt.startsWith((CharSequence)it, '-', false)) {
               ++flagCount;
            }
         }

         // Example: args {"-s", "Ste"} gives flagCount 1 and argsCount 1, so online players whose
         // names start with "Ste", ignoring case, are suggested.
         int argsCount = args.length - flagCount;
         if (argsCount == 1) {
            for (Sender onlinePlayer : plugin.getOnlinePlayers()) {
               Intrinsics.checkNotNull(onlinePlayer, strings[67]);
               if (StringsKt.startsWith(onlinePlayer.getName(), lastArg, true)) {
                  // The cap is tested before adding, so a ninth match returns exactly 8 names, and
                  // this early return skips the debug log below.
                  if (matchesCollection.size() >= limit) {
                     return (List)matchesCollection;
                  }

                  matchesCollection.add(onlinePlayer.getName());
               }
            }
         } else if (StringsKt.startsWith(lastArg, strings[68], false)) {
            // Reached only when argsCount is not 1; if the separator is absent, substringAfter
            // returns the whole argument as the filter.
            String name = StringsKt.substringAfter(lastArg, strings[69], lastArg);
            DatabaseMigrator migrator = (DatabaseMigrator)plugin.getService(DatabaseMigrator.class);
            // Soft cap: each loop stops once the set holds 5, but the next loop still adds before
            // checking, so 5 matches from sourceValues plus one matching server record give 6.
            int padding = 5;
            String[] constantValues = new String[]{strings[70], strings[71]};
            ServerRecord[] sessions = migrator.getServers();
            Collection sourceValues;
            // Any mode other than 0, 1 or 2 throws NoWhenBranchMatchedException, which the
            // LiteException handler does not catch.
            switch (plugin.getMode()) {
               case 0:
                  sourceValues = (Collection)CollectionsKt.toList(migrator.getKnownNames());
                  break;
               case 1:
                  sourceValues = BungeeBridge.INSTANCE.getServerNames();
                  break;
               case 2:
                  sourceValues = (Collection)VelocityBridge.instance.list();
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            // The HashSet removes duplicates across the three sources, but its iteration order is
            // unspecified, so these suggestions come back in no fixed order.
            HashSet autocompleteValues = new HashSet<>();

            for (String it : constantValues) {
               access$addIfMatch(this, it, name, autocompleteValues);
               if (autocompleteValues.size() >= padding) {
                  break;
               }
            }

            for (String it : (Collection<String>)sourceValues) {
               access$addIfMatch(this, it, name, autocompleteValues);
               if (autocompleteValues.size() >= padding) {
                  break;
               }
            }

            for (ServerRecord it : sessions) {
               access$addIfMatch(this, it.getName(), name, autocompleteValues);
               if (autocompleteValues.size() >= padding) {
                  break;
               }
            }

            matchesCollection.addAll((Collection)autocompleteValues);
         } else if (argsCount == 2 && !StringsKt.startsWith(alias, strings[72], false)) {
            // The punishment type is taken from the start or end of the command alias
            PunishmentType matchedType = null;
            for (PunishmentType type : PunishmentType.all()) {
               if (StringsKt.startsWith(alias, type.toString(), false) || StringsKt.endsWith(alias, type.toString(), false)) {
                  matchedType = type;
                  // When several types fit the alias, the first in PunishmentType.all() order
                  // wins.
                  break;
               }
            }

            if (matchedType != null) {
               Iterable scopes = (Iterable)logger.getScopes().getScopeList();
               Collection matchingScopes = (Collection)(new ArrayList());

               for (Object element : scopes) {
                  Template it = (Template)element;
                  if (it.getType() == matchedType) {
                     matchingScopes.add(element);
                  }
               }

               for (Template it : (List<Template>)matchingScopes) {
                  if (StringsKt.startsWith(it.getName(), lastArg, true)) {
                     // The cap is tested before the permission, so once 8 names are in, any
                     // further matching template ends the call, whether permitted or not.
                     if (matchesCollection.size() >= limit) {
                        return (List)matchesCollection;
                     }

                     String permission = it.getDefaultStep().getPermission();
                     // A default step with no permission makes the template visible to every
                     // sender.
                     if (permission != null && !sender.hasPermission(permission)) {
                        continue;
                     }

                     matchesCollection.add(it.getName());
                  }
               }
            }
         }

         // Logs the alias and the matches, and only when no early return happened.
         if (logger.isDebug()) {
            Object[] matches = ((Collection)matchesCollection).toArray(new String[0]);
            if (matches == null) {
               throw new NullPointerException(strings[73]);
            }

            CharSequence joined = Arrays.toString(matches);
            CharSequence formatted;
            if (joined != null && joined.length() > 0) {
               formatted = alias + strings[74] + joined;
            } else {
               formatted = alias;
            }

            logger.log(formatted);
         }

         return (List)matchesCollection;
      } catch (LiteException e) {
         return CollectionsKt.emptyList();
      }
   }

   /**
    * Skips null values; an empty filter matches everything, otherwise the value must start with it
    * ignoring case, and each added value gets the strings[75] prefix.
    */
   private final void addIfMatch(String value, String fromValue, HashSet addTo) {
      if (value == null) {
         return;
      }

      if (fromValue.isEmpty() || StringsKt.startsWith(value, fromValue, true)) {
         addTo.add(strings[75] + value);
      }
   }

   private TabCompletions() {
   }

   /**
    * Static forwarder that lets complete reach the private addIfMatch.
    */
   public static final void access$addIfMatch(TabCompletions completions, String value, String fromValue, HashSet addTo) {
      completions.addIfMatch(value, fromValue, addTo);
   }

   /**
    * Public route to the private constructor; the marker argument is ignored.
    */
   public TabCompletions(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   /**
    * The methods address entries by index, so reordering this table changes what every comparison
    * and message uses.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 812628703), StringDecoder.decode("", -561293426), StringDecoder.decode("", -1069221833), StringDecoder.decode("", -1218401730), StringDecoder.decode("", 1508029387), StringDecoder.decode("", -161901602), StringDecoder.decode("", -446045839), StringDecoder.decode("", 380718082), StringDecoder.decode("", 288327015), StringDecoder.decode("", -453571200), StringDecoder.decode("", 1968777920), StringDecoder.decode("", -1581167035), StringDecoder.decode("", -909064006), StringDecoder.decode("", -1913619311), StringDecoder.decode("", -2063521084), StringDecoder.decode("", -1449727852), StringDecoder.decode("", 891792976), StringDecoder.decode("", 414675550), StringDecoder.decode("", 747079295), StringDecoder.decode("", -1837902053), StringDecoder.decode("", -1183067983), StringDecoder.decode("", -1852286034), StringDecoder.decode("", -1826682936), StringDecoder.decode("", -238255940), StringDecoder.decode("", -118611986), StringDecoder.decode("", 783268049), StringDecoder.decode("", -822079605), StringDecoder.decode("", -32981801), StringDecoder.decode("", 1770007166), StringDecoder.decode("", -999811799), StringDecoder.decode("", -1477445853), StringDecoder.decode("", -303952130), StringDecoder.decode("", -1314371676), StringDecoder.decode("", 790646783), StringDecoder.decode("", -1306318223), StringDecoder.decode("", -1186993891), StringDecoder.decode("", -695365935), StringDecoder.decode("", 1153808890), StringDecoder.decode("", -447204696), StringDecoder.decode("", 469475379), StringDecoder.decode("", 1705330136), StringDecoder.decode("", -1948459415), StringDecoder.decode("", -1041492033), StringDecoder.decode("", 109722046), StringDecoder.decode("", -980356458), StringDecoder.decode("", -692723599), StringDecoder.decode("", 1537677701), StringDecoder.decode("", -2107012442), StringDecoder.decode("", 2017788842), StringDecoder.decode("", -1600000486), StringDecoder.decode("", 1675098881), StringDecoder.decode("", 1989992368), StringDecoder.decode("", -997623588), StringDecoder.decode("", -708581854), StringDecoder.decode("", -423649583), StringDecoder.decode("", -917567152), StringDecoder.decode("", -1254601956), StringDecoder.decode("", -368904779), StringDecoder.decode("", -1270236739), StringDecoder.decode("", -1910152468), StringDecoder.decode("", -1154582351), StringDecoder.decode("", -153596577), StringDecoder.decode("", 846550275), StringDecoder.decode("", 1019902970), StringDecoder.decode("", 1962690722), StringDecoder.decode("", 316961653), StringDecoder.decode("", 2137598954), StringDecoder.decode("", 44133129), StringDecoder.decode("", 1424360941), StringDecoder.decode("", -569643366), StringDecoder.decode("", 1805514162), StringDecoder.decode("", -532516115), StringDecoder.decode("", 1361927059), StringDecoder.decode("", 369314040), StringDecoder.decode("", -960039831), StringDecoder.decode("", -955075145)};
   }
}
