/*
 * Builds a read-only snapshot of the plugin's settings once, when the object is constructed, and
 * exposes each value through a getter. The constructor first copies overrides from an environment
 * variable into the configuration. It then reads every key from the thetaSub string table, applies
 * defaults, clamps and normalisation, and parses duration-style text through DurationUnit.DEFAULT.
 * It also builds a list of per-section SenderInfo records and resolves the server's name and
 * persistent id through createServerIdentity. The static initializer must fill thetaSub before any
 * constructor or identity call runs, because every key, default and log text is taken from fixed
 * positions in that array. Warnings for risky flags, plus an optional debug summary, are logged at
 * the end of construction.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds settings that are set once by the constructor; only the server name, server id and driver
 * can be replaced afterwards through setters. Lists and arrays are stored as built and are handed
 * out directly by the getters.
 */
final class Config {
   /**
    * These three fields are the only non-final settings: the constructor fills them from
    * createServerIdentity and from the normalised driver text, and the setters can replace them
    * later.
    */
   private String serverUuid;
   private String serverName;
   private String driver;
   private final String address;
   private final String username;
   private final String password;
   private final String tablePrefix;
   private final String databaseName;
   private final String charset;
   private final String urlParameters;
   /**
    * Either the configured list or the six built-in defaults; the constructor falls back to the
    * defaults whenever the configured list does not start with the same first entry as the
    * defaults.
    */
   private final String[] driverSpecs;
   private final int minimumIdle;
   private final int maximumPoolSize;
   private final long connectionTimeout;
   private final long idleTimeout;
   private final long maxLifetime;
   private final long enhancementFlag;
   private final boolean stripNamespace;
   /**
    * Holds the same entries as mutedCommands, but each one ends in a single space, and order and
    * duplicates from the configuration are kept.
    */
   private final List mutedCommandPrefixes;
   /**
    * Holds the configured entries exactly as written, without the added trailing space, with
    * duplicates collapsed by the set conversion.
    */
   private final Set mutedCommands;
   private final String[] exemptions;
   private final boolean weightCheckEnabled;
   private final boolean localTimeForExpiryOnly;
   private final String defaultAlias;
   private final boolean notifyTemporary;
   private final String sourceData;
   private final String[] illegalAllocation;
   private final String[] ucBuild;
   private final boolean importIpBans;
   private final boolean importFromFile;
   private final String importFile;
   private final String importSource;
   private final String importHost;
   private final String importPassword;
   private final String importDatabase;
   private final String importUser;
   private final String webhookUrl;
   private final String tag;
   private final String botName;
   private final int minimumLevel;
   private final int checkThreshold;
   private final int retryLimit;
   private final long opMaxDuration;
   private final long ipExpiry;
   private final long idSeed;
   private final int shellStructureVoid;
   private final int defaultAmount;
   private final String timeZone;
   private final boolean showInfoEnabled;
   private final boolean combinationSignature;
   private final boolean muteEnabled;
   private final boolean queueEnabled;
   private final boolean localTimeZone;
   private final boolean relayThroughProxy;
   private final boolean notifyPermanent;
   private final boolean salt;
   private final boolean variableSphere;
   private final boolean targetIsolation;
   private final boolean reportingEnabled;
   private final boolean responsibilityArea;
   private final boolean fallbackLookupEnabled;
   private final boolean reasonEnabled;
   private final boolean hideDetails;
   private final boolean cleanupEnabled;
   private final boolean topographicDefinition;
   private final boolean payloadStructure;
   private final boolean mysqlCaching;
   private final boolean uuidFallbackEnabled;
   private final boolean buildAvailability;
   private final boolean populationStat;
   private final boolean dictData;
   private final boolean tableVersioningEnabled;
   private final boolean isConstGlobal;
   private final boolean allowDuplicate;
   private final boolean echoToConsole;
   private final boolean permissionCheckEnabled;
   private final boolean useName;
   private final boolean indexReporting;
   private final boolean syncEnabled;
   private final boolean fullHistory;
   private final boolean warnIssues;
   private final boolean uniqueHistory;
   private final boolean listActiveOnly;
   private final boolean protectedFolder;
   private final boolean conversionRole;
   private final boolean nullOperation;
   /**
    * Capped at 2 by the constructor. No lower bound is applied, so a negative configured value
    * stays negative.
    */
   private final byte kSize;
   private final boolean oneShotPleaPoll;
   private final boolean threatLevel;
   private final boolean protectionMod;
   private final boolean exemptionCheckEnabled;
   private final boolean cleanupDisabled;
   private final boolean useDatabaseTime;
   private final boolean proxyMode;
   private final boolean unsafeMode;
   private final boolean ipCheckDisabled;
   private final boolean obfFilter;
   private final boolean masterServer;
   private final boolean warnOnly;
   private final String mainJarUrl;
   private final String[] confirmationGroup;
   private final String[] subsectionAllowance;
   private final String[] libraryUrls;
   private final List exemptGroups;
   /**
    * One SenderInfo for every child of the configured section whose value is itself a section, in
    * the order the section reports its keys.
    */
   private final List durationLimits;
   private final Set ignoredReasons;
   private final List lobbyServers;
   private final Set auditFlags;
   private final long timeOffset;
   private final long syncInterval;
   private final int warningLimit;
   private final int pageSize;
   /**
    * A byte, so a configured value above 127 wraps to a negative number here; code that uses it as
    * a length masks it with 0xff to get the configured number back.
    */
   private final byte maxNameLength;
   /**
    * The plugin supplies the data folder, the logger, file loading, the service lookup and the run
    * mode that several settings depend on.
    */
   private final WelsaRaPlugin plugin;
   /**
    * Every read in the constructor goes through this object, after the environment overrides have
    * been written into it.
    */
   private final AbstractConfiguration configFile;
   /**
    * Holds every key, default value and log text this class uses, addressed by index, so the index
    * positions used in the constructor and in createServerIdentity must match the order in which
    * initStrings fills the array.
    */
   private static String[] thetaSub;

   static {
      // Runs once when the class is loaded, so thetaSub is filled before any instance can read
      // from it.
      initStrings();
   }

   public final String getServerUuid() {
      return this.serverUuid;
   }

   public final void setServerUuid(@NotNull String value) {
      this.serverUuid = value;
   }

   public final String getServerName() {
      return this.serverName;
   }

   public final void setServerName(@NotNull String value) {
      this.serverName = value;
   }

   public final String getDriver() {
      return this.driver;
   }

   public final void setDriver(@NotNull String value) {
      this.driver = value;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getUsername() {
      return this.username;
   }

   public final String getPassword() {
      return this.password;
   }

   public final String getTablePrefix() {
      return this.tablePrefix;
   }

   public final String getDatabaseName() {
      return this.databaseName;
   }

   public final String getCharset() {
      return this.charset;
   }

   public final String getUrlParameters() {
      return this.urlParameters;
   }

   /**
    * Returns the stored array itself, not a copy, so any write by a caller changes the value every
    * later caller sees.
    */
   public final String[] getDriverSpecs() {
      return this.driverSpecs;
   }

   public final int getMinimumIdle() {
      return this.minimumIdle;
   }

   public final int getMaximumPoolSize() {
      return this.maximumPoolSize;
   }

   public final long getConnectionTimeout() {
      return this.connectionTimeout;
   }

   public final long getIdleTimeout() {
      return this.idleTimeout;
   }

   public final long getMaxLifetime() {
      return this.maxLifetime;
   }

   public final boolean stripsNamespace() {
      return this.stripNamespace;
   }

   /**
    * Each entry is guaranteed to end with a space; for example, a configured "x" is returned as "x
    * ", and "x " stays "x ".
    */
   public final List getMutedCommandPrefixes() {
      return this.mutedCommandPrefixes;
   }

   /**
    * Unlike getMutedCommandPrefixes, these entries have no space added, so a lookup must use the
    * exact configured text.
    */
   public final Set getMutedCommands() {
      return this.mutedCommands;
   }

   public final String[] getExemptions() {
      return this.exemptions;
   }

   public final boolean isWeightCheckEnabled() {
      return this.weightCheckEnabled;
   }

   public final boolean isLocalTimeForExpiryOnly() {
      return this.localTimeForExpiryOnly;
   }

   public final String getDefaultAlias() {
      return this.defaultAlias;
   }

   public final boolean isNotifyTemporary() {
      return this.notifyTemporary;
   }

   public final String getSourceData() {
      return this.sourceData;
   }

   public final String[] getIllegalAllocation() {
      return this.illegalAllocation;
   }

   public final String[] getUcBuild() {
      return this.ucBuild;
   }

   public final boolean isImportIpBans() {
      return this.importIpBans;
   }

   public final boolean isImportFromFile() {
      return this.importFromFile;
   }

   public final String getImportFile() {
      return this.importFile;
   }

   public final String getImportSource() {
      return this.importSource;
   }

   public final String getImportHost() {
      return this.importHost;
   }

   public final String getImportPassword() {
      return this.importPassword;
   }

   public final String getImportDatabase() {
      return this.importDatabase;
   }

   public final String getImportUser() {
      return this.importUser;
   }

   public final String getWebhookUrl() {
      return this.webhookUrl;
   }

   public final String getTag() {
      return this.tag;
   }

   /**
    * Trimmed and then cut to at most maxNameLength & 0xff characters, so with the default of 16, a
    * 20-character value keeps its first 16 characters.
    */
   public final String getBotName() {
      return this.botName;
   }

   public final int getMinimumLevel() {
      return this.minimumLevel;
   }

   /**
    * Never negative, because the constructor clamps the configured value with Math.max(0, ...).
    */
   public final int getCheckThreshold() {
      return this.checkThreshold;
   }

   public final int getRetryLimit() {
      return this.retryLimit;
   }

   public final long getOpMaxDuration() {
      return this.opMaxDuration;
   }

   public final long getIpExpiry() {
      return this.ipExpiry;
   }

   /**
    * An int hash of the seed text, widened to long, so it always falls within the int range.
    */
   public final long getIdSeed() {
      return this.idSeed;
   }

   public final int getShellStructureVoid() {
      return this.shellStructureVoid;
   }

   public final int getDefaultAmount() {
      return this.defaultAmount;
   }

   public final String getTimeZone() {
      return this.timeZone;
   }

   public final boolean isShowInfoEnabled() {
      return this.showInfoEnabled;
   }

   public final boolean isMuteEnabled() {
      return this.muteEnabled;
   }

   public final boolean isQueueEnabled() {
      return this.queueEnabled;
   }

   public final boolean isLocalTimeZone() {
      return this.localTimeZone;
   }

   public final boolean isRelayThroughProxy() {
      return this.relayThroughProxy;
   }

   public final boolean isNotifyPermanent() {
      return this.notifyPermanent;
   }

   public final boolean getSalt() {
      return this.salt;
   }

   public final boolean getVariableSphere() {
      return this.variableSphere;
   }

   public final boolean getTargetIsolation() {
      return this.targetIsolation;
   }

   public final boolean isReportingEnabled() {
      return this.reportingEnabled;
   }

   public final boolean getResponsibilityArea() {
      return this.responsibilityArea;
   }

   public final boolean isFallbackLookupEnabled() {
      return this.fallbackLookupEnabled;
   }

   public final boolean isReasonEnabled() {
      return this.reasonEnabled;
   }

   public final boolean hidesDetails() {
      return this.hideDetails;
   }

   public final boolean isCleanupEnabled() {
      return this.cleanupEnabled;
   }

   public final boolean getTopographicDefinition() {
      return this.topographicDefinition;
   }

   public final boolean getPayloadStructure() {
      return this.payloadStructure;
   }

   public final boolean getMysqlCaching() {
      return this.mysqlCaching;
   }

   public final boolean isUuidFallbackEnabled() {
      return this.uuidFallbackEnabled;
   }

   public final boolean getBuildAvailability() {
      return this.buildAvailability;
   }

   public final boolean getPopulationStat() {
      return this.populationStat;
   }

   public final boolean getDictData() {
      return this.dictData;
   }

   public final boolean getTableVersioningEnabled() {
      return this.tableVersioningEnabled;
   }

   public final boolean getIsConstGlobal() {
      return this.isConstGlobal;
   }

   public final boolean isAllowDuplicate() {
      return this.allowDuplicate;
   }

   public final boolean isEchoToConsole() {
      return this.echoToConsole;
   }

   public final boolean isPermissionCheckEnabled() {
      return this.permissionCheckEnabled;
   }

   public final boolean shouldUseName() {
      return this.useName;
   }

   public final boolean getIndexReporting() {
      return this.indexReporting;
   }

   public final boolean isSyncEnabled() {
      return this.syncEnabled;
   }

   public final boolean isFullHistory() {
      return this.fullHistory;
   }

   public final boolean isWarnIssues() {
      return this.warnIssues;
   }

   public final boolean isUniqueHistory() {
      return this.uniqueHistory;
   }

   public final boolean isListActiveOnly() {
      return this.listActiveOnly;
   }

   public final boolean getProtectedFolder() {
      return this.protectedFolder;
   }

   public final boolean getConversionRole() {
      return this.conversionRole;
   }

   public final boolean getNullOperation() {
      return this.nullOperation;
   }

   /**
    * At most 2, because the constructor applies Math.min(value, 2) before narrowing to a byte.
    */
   public final byte getKSize() {
      return this.kSize;
   }

   public final boolean getOneShotPleaPoll() {
      return this.oneShotPleaPoll;
   }

   public final boolean getThreatLevel() {
      return this.threatLevel;
   }

   public final boolean getProtectionMod() {
      return this.protectionMod;
   }

   public final boolean isExemptionCheckEnabled() {
      return this.exemptionCheckEnabled;
   }

   public final boolean isCleanupDisabled() {
      return this.cleanupDisabled;
   }

   public final boolean isUseDatabaseTime() {
      return this.useDatabaseTime;
   }

   /**
    * True only when the configured flag is on and the plugin reports run mode 0.
    */
   public final boolean isProxyMode() {
      return this.proxyMode;
   }

   public final boolean isUnsafeMode() {
      return this.unsafeMode;
   }

   public final boolean isIpCheckDisabled() {
      return this.ipCheckDisabled;
   }

   public final boolean getObfFilter() {
      return this.obfFilter;
   }

   /**
    * True when any lobby-server entry is a reserved name, or when the list contains this server's
    * own name as resolved by createServerIdentity.
    */
   public final boolean isMasterServer() {
      return this.masterServer;
   }

   public final boolean isWarnOnly() {
      return this.warnOnly;
   }

   public final String getMainJarUrl() {
      return this.mainJarUrl;
   }

   public final String[] getConfirmationGroup() {
      return this.confirmationGroup;
   }

   public final String[] getSubsectionAllowance() {
      return this.subsectionAllowance;
   }

   public final String[] getLibraryUrls() {
      return this.libraryUrls;
   }

   public final List getExemptGroups() {
      return this.exemptGroups;
   }

   public final List getDurationLimits() {
      return this.durationLimits;
   }

   /**
    * A mutable set created by the constructor and returned directly, so a caller that adds or
    * removes reasons changes this configuration's state.
    */
   public final Set getIgnoredReasons() {
      return this.ignoredReasons;
   }

   public final List getLobbyServers() {
      return this.lobbyServers;
   }

   public final Set getAuditFlags() {
      return this.auditFlags;
   }

   public final long getTimeOffset() {
      return this.timeOffset;
   }

   /**
    * At least 40, because the constructor raises smaller configured values; for example, 10
    * becomes 40 and the default is 55.
    */
   public final long getSyncInterval() {
      return this.syncInterval;
   }

   public final int getWarningLimit() {
      return this.warningLimit;
   }

   public final int getPageSize() {
      return this.pageSize;
   }

   /**
    * May be negative when the configured value exceeds 127. For example, 200 is stored as -56, and
    * callers that want the configured number must mask it with 0xff, as the constructor does for
    * botName.
    */
   public final byte getMaxNameLength() {
      return this.maxNameLength;
   }

   /**
    * Resolves the server's display name from the configuration and a persistent id from a separate
    * file in the data folder, returning them as a Pair of (name, id). When regenerate is true the
    * file is rewritten even though it exists. A stored id is still reused if it is valid, so only
    * invalid or missing ids are replaced.
    */
   public final Pair createServerIdentity(boolean regenerate) {
      // The DebugLogger service is looked up each time rather than kept in a field, so this method
      // works even during construction, before most fields are set.
      DebugLogger debugLogger = (DebugLogger) this.plugin.getService(DebugLogger.class);
      String name = this.configFile.getString(thetaSub[22], thetaSub[23]);
      // A reserved name is logged at debug level and then replaced by a fixed fallback name, so
      // the returned name is never one that isReservedName accepts, unless the fallback itself is
      // reserved.
      if (ServerScope.Companion.isReservedName(name)) {
         debugLogger.debug((Object) (thetaSub[24] + name + thetaSub[25]));
         name = thetaSub[26];
      }

      String id = null;
      // The id file sits in the plugin's data folder under a fixed name from thetaSub, separate
      // from the main configuration.
      File file = new File(this.plugin.getDataFolder(), thetaSub[27]);
      try {
         // The stored id is reused when it has 32 characters; otherwise a new one is generated and saved.
         boolean write = regenerate || !file.exists();
         // Loading happens even when the file does not exist yet. The write flag already records
         // that case, so a fresh file is created by the save below.
         AbstractConfiguration idConfig = this.plugin.loadFile(file);
         String stored = idConfig.getString(thetaSub[28], null);
         // Thirty-two characters matches a UUID written without its four hyphens. Any other
         // length, including a null value, causes a new id to be generated and saved.
         if (stored != null && stored.length() == 32) {
            id = stored;
         } else {
            // Setting write to true here makes sure a replaced id is persisted, even when
            // regenerate was false and the file existed.
            id = this.generateUuid();
            write = true;
         }

         // The debug logger's new-server marker is cleared only when an existing valid id was
         // reused without writing. Writes leave the marker as it was.
         if (write) {
            idConfig.set(thetaSub[29], (Object) id);
            idConfig.save();
         } else {
            // Marks this id as not newly created, because it came unchanged from the existing
            // file.
            debugLogger.setNewServerId(false);
         }
      } catch (Exception e) {
         // Any failure while loading or saving is reported on standard error and treated like an
         // existing id. Whatever id was assigned before the failure is kept.
         e.printStackTrace();
         debugLogger.setNewServerId(false);
      }

      // Reached with null only when loading failed before an id was assigned. The generated
      // fallback is then used for this run but is not written to disk.
      if (id == null) {
         id = this.generateUuid();
      }

      Pair identity = new Pair(name, id);
      // The id is logged only when the debug logger accepts level 10, so the string concatenation
      // is skipped otherwise.
      if (debugLogger.isLoggable(10)) {
         debugLogger.debug((Object) (thetaSub[30] + (String) identity.getSecond() + '"'));
      }

      return identity;
   }

   /**
    * Default-argument bridge: bit 1 of mask means the caller omitted regenerate, which then
    * becomes false. For example, mask 1 with regenerate true still calls
    * createServerIdentity(false), while mask 0 passes the given value through.
    */
   public static Pair createServerIdentity$default(Config config, boolean regenerate, int mask, Object marker) {
      if ((mask & 1) != 0) {
         regenerate = false;
      }

      return config.createServerIdentity(regenerate);
   }

   /**
    * Produces a new random UUID converted by the lookup resolver's toUnhyphenated, which is the
    * form createServerIdentity expects to find stored in its id file.
    */
   public final String generateUuid() {
      return PlayerLookups.uuidResolver.toUnhyphenated(UUID.randomUUID());
   }

   public final WelsaRaPlugin getPlugin() {
      return this.plugin;
   }

   public final AbstractConfiguration getConfigFile() {
      return this.configFile;
   }

   /**
    * Reads every setting in a fixed order and stores it in the final fields. Some later values
    * depend on earlier ones: botName uses maxNameLength, and masterServer uses the resolved server
    * name. Reordering the reads can change results.
    */
   public Config(@NotNull WelsaRaPlugin plugin, @NotNull AbstractConfiguration configFile) throws ConfigException {
      this.plugin = plugin;
      this.configFile = configFile;
      DebugLogger debugLogger = (DebugLogger) this.plugin.getService(DebugLogger.class);
      // Registers this instance with the debug logger before any field is set, so anything the
      // logger reads from it during construction sees defaults such as null or zero.
      debugLogger.setConfig(this);

      try {
         // A failure to copy the bundled resource is only logged through logError; construction
         // continues with whatever configuration is present.
         this.plugin.saveResource(thetaSub[36]);
      } catch (Exception e) {
         debugLogger.logError(e, 0);
      }

      // Entries parsed from the environment variable are written into the configuration.
      String configOverrides = System.getenv(thetaSub[37]);
      // The value is parsed as JSON and each top-level key/value pair is written into the
      // configuration. Because this happens before any read below, these entries take precedence
      // over the values from the file.
      if (configOverrides != null) {
         this.getPlugin().getLogger().info(thetaSub[38] + configOverrides);
         Object parsed = org.json.simple.JSONValue.parse(configOverrides);
         // Keys are used as configuration paths exactly as given, and values are stored as the
         // JSON parser produced them, so nested objects and arrays arrive as parser types rather
         // than configuration sections.
         for (Object element : ((HashMap) parsed).entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            this.getConfigFile().set((String) entry.getKey(), entry.getValue());
         }
      }

      // Applied to a shared static factory rather than to this instance, so constructing a second
      // Config also changes the size for code that already uses the factory; the default is 6.
      SqlSession.filterFactory.setSize(this.configFile.getInt(thetaSub[40], 6));
      this.useDatabaseTime = this.configFile.getBoolean(thetaSub[41], false);
      this.unsafeMode = this.configFile.getBoolean(thetaSub[42], false);
      this.ipCheckDisabled = this.configFile.getBoolean(thetaSub[43], false);
      String timeOffsetKey = thetaSub[44];
      String timeOffsetDefault = thetaSub[45];
      // The fallback passed to parse is itself the default text parsed with 0.0 as its fallback,
      // so a bad configured value falls back to the parsed default. The same pattern is used for
      // every duration below.
      this.timeOffset = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(timeOffsetKey, timeOffsetDefault), DurationUnit.DEFAULT.parse(timeOffsetDefault, 0.0D));
      // The int is narrowed to a byte, so values outside -128 to 127 wrap; for example, 300
      // becomes 44.
      this.maxNameLength = (byte) this.configFile.getInt(thetaSub[46], 16);
      // Negative values are raised to 0 before narrowing, so only positive values can enable
      // verbose output.
      debugLogger.setVerbosity((byte) Math.max(0, this.configFile.getInt(thetaSub[47], 0)));
      this.salt = this.configFile.getBoolean(thetaSub[48], false);
      // Lowercased with Locale.ENGLISH, so the comparisons below do not depend on the server's
      // default locale.
      String driver = this.configFile.getString(thetaSub[49], thetaSub[50]).toLowerCase(Locale.ENGLISH);
      // Any driver text that begins with this prefix, in any case thanks to the lowercasing above,
      // is replaced by one canonical driver name.
      if (StringsKt.startsWith(driver, thetaSub[52], false)) {
         driver = thetaSub[53];
      }

      this.driver = driver;
      String address = this.configFile.getString(thetaSub[54], thetaSub[55]);
      String tablePrefix = this.configFile.getString(thetaSub[56], thetaSub[57]);
      String username = this.configFile.getString(thetaSub[58], thetaSub[59]);
      String password = this.configFile.getString(thetaSub[60], thetaSub[61]);
      String databaseName = this.configFile.getString(thetaSub[62], thetaSub[63]);
      // Only for this one driver, credentials from a separate file in the data folder override the
      // username and password read above. A missing file or a failed load keeps the configuration
      // values.
      if (Intrinsics.areEqual((Object) driver, (Object) thetaSub[64])) {
         try {
            File file = new File(this.plugin.getDataFolder(), thetaSub[65]);
            if (file.exists()) {
               AbstractConfiguration credentialsFile = this.plugin.loadFile(file);
               // The configuration values are passed as the fallbacks, so a credentials file that
               // has only one of the two keys replaces only that one.
               username = credentialsFile.getString(thetaSub[66], username);
               password = credentialsFile.getString(thetaSub[67], password);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // A name equal to the allowed special value skips the pattern check. Any other name that
      // fails the pattern is logged as a warning and replaced by a fixed fallback name, rather
      // than stopping construction.
      if (!Intrinsics.areEqual((Object) databaseName, (Object) thetaSub[68]) && !new Regex(thetaSub[70]).matches((CharSequence) databaseName)) {
         this.plugin.getLogger().warning(thetaSub[71] + databaseName + thetaSub[72]);
         databaseName = thetaSub[73];
      }

      this.address = address;
      this.username = username;
      this.password = password;
      this.tablePrefix = tablePrefix;
      this.databaseName = databaseName;
      String sqlCharset = this.configFile.getString(thetaSub[74], thetaSub[75]);
      // Unless the charset already equals the reference value, its lowercased form is compared
      // against four aliases. Any match is replaced by one canonical charset name, so alias
      // spellings in any case collapse to that name.
      if (!Intrinsics.areEqual((Object) sqlCharset, (Object) thetaSub[76])) {
         String[] aliases = new String[]{thetaSub[77], thetaSub[78], thetaSub[79], thetaSub[80]};
         if (ArraysKt.contains(aliases, sqlCharset.toLowerCase(Locale.ENGLISH))) {
            sqlCharset = thetaSub[82];
         }
      }

      this.charset = sqlCharset;
      this.urlParameters = this.configFile.getString(thetaSub[83], thetaSub[84]);
      String firstEntry = thetaSub[85];
      String[] registryDefaults = new String[]{firstEntry, thetaSub[86], thetaSub[87], thetaSub[88], thetaSub[89], thetaSub[90]};
      String registryKey = thetaSub[91];
      String[] registry;
      // The key check separates "absent", which gives a copy of the defaults, from "present",
      // which uses the configured list even when it is empty.
      if (!this.getConfigFile().contains(registryKey)) {
         registry = Arrays.copyOf(registryDefaults, registryDefaults.length);
      } else {
         Collection registryValues = (Collection) this.getConfigFile().getList(registryKey);
         registry = (String[]) registryValues.toArray(new String[0]);
      }

      // The first entry must stay in place; otherwise the defaults are used.
      if (!Intrinsics.areEqual((Object) (String) ArraysKt.getOrNull(registry, 0), (Object) firstEntry)) {
         // An empty configured list also ends up here, because getOrNull returns null for index 0,
         // which never equals the first default. Either way, the default array itself is used, not
         // a copy.
         registry = registryDefaults;
         debugLogger.debug((Object) (thetaSub[93] + firstEntry + thetaSub[94]));
      }

      this.driverSpecs = registry;
      // Pool size defaults are 1 idle and 10 maximum. They are not checked against each other
      // here, so a configured minimum above the maximum passes through unchanged.
      this.minimumIdle = this.configFile.getInt(thetaSub[95], 1);
      this.maximumPoolSize = this.configFile.getInt(thetaSub[96], 10);
      String connectionTimeoutKey = thetaSub[97];
      String connectionTimeoutDefault = thetaSub[98];
      // The connection, idle and lifetime timeouts each use their own key and default text through
      // the same parse-with-parsed-default pattern as the time offset.
      this.connectionTimeout = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(connectionTimeoutKey, connectionTimeoutDefault), DurationUnit.DEFAULT.parse(connectionTimeoutDefault, 0.0D));
      String idleTimeoutKey = thetaSub[99];
      String idleTimeoutDefault = thetaSub[100];
      this.idleTimeout = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(idleTimeoutKey, idleTimeoutDefault), DurationUnit.DEFAULT.parse(idleTimeoutDefault, 0.0D));
      String maxLifetimeKey = thetaSub[101];
      String maxLifetimeDefault = thetaSub[102];
      this.maxLifetime = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(maxLifetimeKey, maxLifetimeDefault), DurationUnit.DEFAULT.parse(maxLifetimeDefault, 0.0D));
      String enhancementKey = thetaSub[103];
      String enhancementDefault = thetaSub[104];
      this.enhancementFlag = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(enhancementKey, enhancementDefault), DurationUnit.DEFAULT.parse(enhancementDefault, 0.0D));
      // Each child of this section describes one SenderInfo. The section may be absent, in which
      // case durationLimits ends up as an empty list.
      ConfigNode section = this.configFile.getSection(thetaSub[105]);
      ArrayList senderList = new ArrayList<>();
      if (section != null) {
         Collection keys = section.getKeys(false);
         for (String key : (Iterable<String>) keys) {
            // Children whose values are not sections return null here and are skipped without any
            // warning.
            ConfigNode node = section.getSection(key);
            if (node != null) {
               // A missing required key produces one warning per key, but the entry is still built
               // from the defaults below rather than dropped.
               String[] required = new String[]{thetaSub[107], thetaSub[108], thetaSub[109]};
               List<String> missing = new ArrayList<>();
               for (String requiredKey : required) {
                  if (node.get(requiredKey) == null) {
                     missing.add(requiredKey);
                  }
               }

               // sizeOrDefault supplies only the initial capacity of the warning list; the
               // contents come entirely from the missing keys.
               List<CharSequence> warnings = new ArrayList<>(CollectionHelpers.sizeOrDefault(missing, 10));
               for (String missingKey : missing) {
                  CharSequence warning = thetaSub[110] + key + thetaSub[111] + missingKey + thetaSub[112];
                  CharSequence warningSuffix = thetaSub[113];
                  // The suffix is appended with a separator only when it is non-empty, so an empty
                  // suffix leaves the base warning unchanged.
                  if (warningSuffix.length() > 0) {
                     warning = warning.toString() + thetaSub[114] + warningSuffix;
                  }

                  warnings.add(warning);
               }

               Logger logger = this.getPlugin().getLogger();
               for (CharSequence warning : warnings) {
                  logger.warning(warning.toString());
               }

               String windowDefault = thetaSub[115];
               String limitDefault = thetaSub[116];
               String templateName = node.getString(thetaSub[117], thetaSub[118]);
               // Both window lengths share one default text but are read from different keys.
               long maxLength = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[119], windowDefault), DurationUnit.DEFAULT.parse(windowDefault, 0.0D));
               long minLength = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[120], windowDefault), DurationUnit.DEFAULT.parse(windowDefault, 0.0D));
               // A window that parses to zero or less is treated as unlimited: Long.MAX_VALUE
               // replaces it, so comparisons against it never fall below the limit.
               if (maxLength <= 0L) {
                  maxLength = Long.MAX_VALUE;
               }

               if (minLength <= 0L) {
                  minLength = Long.MAX_VALUE;
               }

               // The four limits share one default text and are not clamped, so zero or negative
               // parsed values are passed to DurationLimits as they are.
               long firstLimit = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[121], limitDefault), DurationUnit.DEFAULT.parse(limitDefault, 0.0D));
               long secondLimit = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[122], limitDefault), DurationUnit.DEFAULT.parse(limitDefault, 0.0D));
               long thirdLimit = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[123], limitDefault), DurationUnit.DEFAULT.parse(limitDefault, 0.0D));
               long fourthLimit = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[124], limitDefault), DurationUnit.DEFAULT.parse(limitDefault, 0.0D));
               String fifthDefault = thetaSub[126];
               // The fifth limit has its own default text, unlike the four above.
               long fifthLimit = (long) DurationUnit.DEFAULT.parse(node.getString(thetaSub[125], fifthDefault), DurationUnit.DEFAULT.parse(fifthDefault, 0.0D));
               boolean flag = node.getBoolean(thetaSub[127], false);
               // Combines the template name, the two windows, the five limits and the boolean flag
               // into one entry, in the order the child keys were visited.
               senderList.add(new SenderInfo(templateName, new Category(maxLength, minLength), new DurationLimits(firstLimit, secondLimit, thirdLimit, fourthLimit, fifthLimit), new BooleanFlag(flag)));
            }
         }
      }

      this.durationLimits = (List) senderList;
      String opMaxDurationKey = thetaSub[129];
      String opMaxDurationDefault = thetaSub[130];
      this.opMaxDuration = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(opMaxDurationKey, opMaxDurationDefault), DurationUnit.DEFAULT.parse(opMaxDurationDefault, 0.0D));
      String ipExpiryKey = thetaSub[131];
      String ipExpiryDefault = thetaSub[132];
      this.ipExpiry = (long) DurationUnit.DEFAULT.parse(this.getConfigFile().getString(ipExpiryKey, ipExpiryDefault), DurationUnit.DEFAULT.parse(ipExpiryDefault, 0.0D));
      // A seed equal to the sentinel text is replaced by a value derived from the build number, so
      // each build gets a different seed without any configuration.
      String seedText = this.configFile.getString(thetaSub[133], thetaSub[134]);
      if (Intrinsics.areEqual((Object) seedText, (Object) thetaSub[135])) {
         // The build text is parsed as a long and multiplied by 127; for example, a build of "512"
         // gives 65024, and the seed text becomes "65024".
         Long version = StringsFacade.parseLong(VersionConstants.getBuild());
         if (version != null) {
            version = version * 127;
         }

         String versionText;
         // A build text that does not parse as a number falls back to a fixed seed text.
         if (version == null || (versionText = String.valueOf(version.longValue())) == null) {
            versionText = thetaSub[136];
         }

         seedText = versionText;
      }

      // Only the String hashCode of the seed text is kept, so two seed texts with equal hashes
      // give the same idSeed.
      this.idSeed = seedText.hashCode();
      // The debug message is passed as a SafeLazy wrapping a ConfigSupplier over this instance,
      // not as a finished string, even though the fields below this point are still unset.
      debugLogger.debug(new SafeLazy((Function0) new ConfigSupplier(this), null));
      this.isConstGlobal = this.configFile.getBoolean(thetaSub[137], true);
      this.stripNamespace = this.configFile.getBoolean(thetaSub[138], true);
      this.responsibilityArea = this.configFile.getBoolean(thetaSub[139], true);
      String mutedCommandsKey = thetaSub[140];
      String[] mutedCommandsDefaults = new String[]{thetaSub[141], thetaSub[142], thetaSub[143], thetaSub[144]};
      String[] prefixes;
      // Like the other list settings, an absent key gives a copy of the defaults, while a present
      // key, even an empty one, replaces them.
      if (!this.getConfigFile().contains(mutedCommandsKey)) {
         prefixes = Arrays.copyOf(mutedCommandsDefaults, mutedCommandsDefaults.length);
      } else {
         Collection mutedCommandsList = (Collection) this.getConfigFile().getList(mutedCommandsKey);
         prefixes = (String[]) mutedCommandsList.toArray(new String[0]);
      }

      // Every entry gets a trailing space.
      List prefixList = ArraysKt.asList(prefixes);
      // The initial capacity comes from sizeOrDefault on the source list; the loop fills exactly
      // one entry per source entry, keeping duplicates.
      Collection spacedPrefixes = new ArrayList<>(CollectionHelpers.sizeOrDefault(prefixList, 10));
      for (String prefix : (Iterable<String>) prefixList) {
         // Entries already ending in a space are kept as they are, so "x " does not become "x  "
         // with two spaces.
         spacedPrefixes.add(StringsKt.endsWith((CharSequence) prefix, ' ', false) ? prefix : prefix + ' ');
      }

      this.mutedCommandPrefixes = (List) spacedPrefixes;
      // Built from the raw prefixes, not the spaced ones, so the set holds "x" while
      // mutedCommandPrefixes holds "x ".
      this.mutedCommands = (Set) CollectionsKt.toSet((Iterable) ArraysKt.asList(prefixes));
      this.defaultAlias = this.configFile.getString(thetaSub[146], thetaSub[147]);
      String exemptionsKey = thetaSub[148];
      String[] exemptionsDefaults = new String[0];
      String[] exemptionsValues;
      // This and the list settings that follow default to empty arrays when their key is absent,
      // leaving the feature with no entries.
      if (!this.getConfigFile().contains(exemptionsKey)) {
         exemptionsValues = Arrays.copyOf(exemptionsDefaults, exemptionsDefaults.length);
      } else {
         Collection exemptionsList = (Collection) this.getConfigFile().getList(exemptionsKey);
         exemptionsValues = (String[]) exemptionsList.toArray(new String[0]);
      }

      this.exemptions = exemptionsValues;
      this.weightCheckEnabled = this.configFile.getBoolean(thetaSub[150], false);
      // Read without a default argument, so the result for a missing key depends on
      // AbstractConfiguration.getBoolean's own fallback.
      this.localTimeForExpiryOnly = this.configFile.getBoolean(thetaSub[151]);
      this.shellStructureVoid = this.configFile.getInt(thetaSub[152], 9999999);
      this.defaultAmount = this.configFile.getInt(thetaSub[153], 20);
      this.timeZone = this.configFile.getString(thetaSub[154], thetaSub[155]);
      this.showInfoEnabled = this.configFile.getBoolean(thetaSub[156], true);
      this.combinationSignature = this.configFile.getBoolean(thetaSub[157], true);
      this.muteEnabled = this.configFile.getBoolean(thetaSub[158], true);
      this.queueEnabled = this.configFile.getBoolean(thetaSub[159], true);
      this.localTimeZone = this.configFile.getBoolean(thetaSub[160], false);
      this.relayThroughProxy = this.configFile.getBoolean(thetaSub[161], false);
      this.notifyPermanent = this.configFile.getBoolean(thetaSub[162], true);
      this.notifyTemporary = this.configFile.getBoolean(thetaSub[163], true);
      this.cleanupDisabled = this.configFile.getBoolean(thetaSub[164], false);
      this.sourceData = this.configFile.getString(thetaSub[165], thetaSub[166]);
      String allocationKey = thetaSub[167];
      String[] allocationDefaults = new String[0];
      String[] allocationValues;
      if (!this.getConfigFile().contains(allocationKey)) {
         allocationValues = Arrays.copyOf(allocationDefaults, allocationDefaults.length);
      } else {
         Collection allocationList = (Collection) this.getConfigFile().getList(allocationKey);
         allocationValues = (String[]) allocationList.toArray(new String[0]);
      }

      this.illegalAllocation = allocationValues;
      String buildKey = thetaSub[169];
      String[] buildDefaults = new String[0];
      String[] buildValues;
      if (!this.getConfigFile().contains(buildKey)) {
         buildValues = Arrays.copyOf(buildDefaults, buildDefaults.length);
      } else {
         Collection buildList = (Collection) this.getConfigFile().getList(buildKey);
         buildValues = (String[]) buildList.toArray(new String[0]);
      }

      this.ucBuild = buildValues;
      this.warnOnly = this.configFile.getBoolean(thetaSub[171], false);
      String confirmationKey = thetaSub[172];
      String[] confirmationDefaults = new String[0];
      String[] confirmationValues;
      if (!this.getConfigFile().contains(confirmationKey)) {
         confirmationValues = Arrays.copyOf(confirmationDefaults, confirmationDefaults.length);
      } else {
         Collection confirmationList = (Collection) this.getConfigFile().getList(confirmationKey);
         confirmationValues = (String[]) confirmationList.toArray(new String[0]);
      }

      this.confirmationGroup = confirmationValues;
      String subsectionKey = thetaSub[174];
      String[] subsectionDefaults = new String[0];
      String[] subsectionValues;
      if (!this.getConfigFile().contains(subsectionKey)) {
         subsectionValues = Arrays.copyOf(subsectionDefaults, subsectionDefaults.length);
      } else {
         Collection subsectionList = (Collection) this.getConfigFile().getList(subsectionKey);
         subsectionValues = (String[]) subsectionList.toArray(new String[0]);
      }

      this.subsectionAllowance = subsectionValues;
      String libraryUrlsKey = thetaSub[176];
      // The library list has five built-in defaults. As with the others, a present but empty key
      // yields an empty array instead of those defaults.
      String[] libraryUrlsDefaults = new String[]{thetaSub[177], thetaSub[178], thetaSub[179], thetaSub[180], thetaSub[181]};
      String[] libraryUrlsValues;
      if (!this.getConfigFile().contains(libraryUrlsKey)) {
         libraryUrlsValues = Arrays.copyOf(libraryUrlsDefaults, libraryUrlsDefaults.length);
      } else {
         Collection libraryUrlsList = (Collection) this.getConfigFile().getList(libraryUrlsKey);
         libraryUrlsValues = (String[]) libraryUrlsList.toArray(new String[0]);
      }

      this.libraryUrls = libraryUrlsValues;
      this.mainJarUrl = this.configFile.getString(thetaSub[183], thetaSub[184]);
      this.importSource = this.configFile.getString(thetaSub[185], thetaSub[186]);
      this.importFromFile = this.configFile.getBoolean(thetaSub[187], true);
      this.importIpBans = this.configFile.getBoolean(thetaSub[188], true);
      this.importFile = this.configFile.getString(thetaSub[189], thetaSub[190]);
      this.importHost = this.configFile.getString(thetaSub[191], thetaSub[192]);
      this.importDatabase = this.configFile.getString(thetaSub[193], thetaSub[194]);
      this.importUser = this.configFile.getString(thetaSub[195], thetaSub[196]);
      this.importPassword = this.configFile.getString(thetaSub[197], thetaSub[198]);
      this.webhookUrl = this.configFile.getString(thetaSub[199], thetaSub[200]);
      // Leading and trailing whitespace is removed before truncation, so the length limit counts
      // only visible content.
      CharSequence trimmedPrefix = StringsKt.trim((CharSequence) this.configFile.getString(thetaSub[201], thetaSub[202]));
      byte level = this.maxNameLength;
      // The mask turns a wrapped negative byte back into its unsigned value; for example, a
      // configured 200, stored as -56, still allows 200 characters.
      this.botName = StringsKt.take(trimmedPrefix.toString(), level & 0xff);
      this.reasonEnabled = this.configFile.getBoolean(thetaSub[203], false);
      this.hideDetails = this.configFile.getBoolean(thetaSub[204], false);
      this.minimumLevel = this.configFile.getInt(thetaSub[205], 1);
      this.cleanupEnabled = this.configFile.getBoolean(thetaSub[206], true);
      this.topographicDefinition = this.configFile.getBoolean(thetaSub[207], false);
      this.reportingEnabled = this.configFile.getBoolean(thetaSub[208], true);
      this.fallbackLookupEnabled = this.configFile.getBoolean(thetaSub[209], true);
      this.mysqlCaching = this.configFile.getBoolean(thetaSub[210], false);
      this.payloadStructure = this.configFile.getBoolean(thetaSub[211], false);
      // Negative configured values are raised to 0, so the threshold never goes below zero.
      this.checkThreshold = Math.max(0, this.configFile.getInt(thetaSub[212], 5));
      boolean troubleshooting = this.configFile.getBoolean(thetaSub[213], false);
      // In run mode 0 with the named plugin loaded, the flag is forced on and a debug note is
      // logged, regardless of the configured value.
      if (this.plugin.getMode() == 0 && BukkitBridge.INSTANCE.isPluginLoaded(thetaSub[214])) {
         debugLogger.debug((Object) thetaSub[215]);
         troubleshooting = true;
      }

      this.uuidFallbackEnabled = troubleshooting;
      this.retryLimit = this.configFile.getInt(thetaSub[216], 12000);
      this.buildAvailability = this.configFile.getBoolean(thetaSub[217], false);
      this.populationStat = this.configFile.getBoolean(thetaSub[218], false);
      this.dictData = this.configFile.getBoolean(thetaSub[219], false);
      // Mask 1 tells the bridge that regenerate was omitted, so an existing valid id is reused.
      // This must run after the configuration is loaded, because the name comes from the
      // configuration.
      Pair identity = createServerIdentity$default(this, false, 1, null);
      this.serverName = (String) identity.getFirst();
      this.serverUuid = (String) identity.getSecond();
      this.tag = this.configFile.getString(thetaSub[220], thetaSub[221]);
      // Values below 40 are raised to 40; the default is 55.
      this.syncInterval = Math.max(40L, this.configFile.getLong(thetaSub[222], 55L));
      this.warningLimit = this.configFile.getInt(thetaSub[223], 3);
      String ignoredReasonsKey = thetaSub[224];
      String[] ignoredReasonsDefaults = new String[0];
      String[] ignoredReasonsValues;
      if (!this.getConfigFile().contains(ignoredReasonsKey)) {
         ignoredReasonsValues = Arrays.copyOf(ignoredReasonsDefaults, ignoredReasonsDefaults.length);
      } else {
         Collection ignoredReasonsList = (Collection) this.getConfigFile().getList(ignoredReasonsKey);
         ignoredReasonsValues = (String[]) ignoredReasonsList.toArray(new String[0]);
      }

      // Wrapped in a mutable set, so duplicate reasons collapse and callers can later change the
      // contents.
      this.ignoredReasons = CollectionsKt.toMutableSet((Iterable) ArraysKt.asList(ignoredReasonsValues));
      String exemptGroupsKey = thetaSub[226];
      // A single built-in group is used only when the key is absent.
      String[] exemptGroupsDefaults = new String[]{thetaSub[227]};
      String[] exemptGroupsValues;
      if (!this.getConfigFile().contains(exemptGroupsKey)) {
         exemptGroupsValues = Arrays.copyOf(exemptGroupsDefaults, exemptGroupsDefaults.length);
      } else {
         Collection exemptGroupsList = (Collection) this.getConfigFile().getList(exemptGroupsKey);
         exemptGroupsValues = (String[]) exemptGroupsList.toArray(new String[0]);
      }

      this.exemptGroups = ArraysKt.asList(exemptGroupsValues);
      // The first key falls back to the list stored under the second key.
      String lobbyServersKey = thetaSub[229];
      // The fallback list is read first so it can serve as the default for the primary key. If
      // neither key exists, the result is empty; if only the fallback exists, its values are
      // copied.
      String fallbackKey = thetaSub[230];
      String[] fallbackDefaults = new String[0];
      String[] fallbackValues;
      if (!this.getConfigFile().contains(fallbackKey)) {
         fallbackValues = Arrays.copyOf(fallbackDefaults, fallbackDefaults.length);
      } else {
         Collection fallbackList = (Collection) this.getConfigFile().getList(fallbackKey);
         fallbackValues = (String[]) fallbackList.toArray(new String[0]);
      }

      String[] lobbyServersValues;
      // A present primary key wins outright, so its values are not merged with the fallback list.
      if (!this.getConfigFile().contains(lobbyServersKey)) {
         lobbyServersValues = Arrays.copyOf(fallbackValues, fallbackValues.length);
      } else {
         Collection lobbyServersList = (Collection) this.getConfigFile().getList(lobbyServersKey);
         lobbyServersValues = (String[]) lobbyServersList.toArray(new String[0]);
      }

      this.lobbyServers = ArraysKt.asList(lobbyServersValues);
      String auditFlagKey = thetaSub[233];
      String[] auditFlagDefaults = new String[0];
      String[] auditFlagValues;
      if (!this.getConfigFile().contains(auditFlagKey)) {
         auditFlagValues = Arrays.copyOf(auditFlagDefaults, auditFlagDefaults.length);
      } else {
         Collection auditFlagList = (Collection) this.getConfigFile().getList(auditFlagKey);
         auditFlagValues = (String[]) auditFlagList.toArray(new String[0]);
      }

      this.auditFlags = CollectionsKt.toMutableSet((Iterable) ArraysKt.asList(auditFlagValues));
      // Stops at the first reserved entry, since one is enough to make this the master server.
      boolean anyMatches = false;
      for (Object entry : (Iterable) this.lobbyServers) {
         if (ServerScope.Companion.isReservedName((String) entry)) {
            anyMatches = true;
            break;
         }
      }

      // Compares against the resolved name from identity, which may already be the fallback name
      // chosen in createServerIdentity, not the raw configured text.
      this.masterServer = anyMatches || this.lobbyServers.contains(identity.getFirst());
      this.pageSize = this.configFile.getInt(thetaSub[235], 10);
      this.echoToConsole = this.configFile.getBoolean(thetaSub[236], true);
      this.permissionCheckEnabled = this.configFile.getBoolean(thetaSub[237], true);
      this.useName = this.configFile.getBoolean(thetaSub[238], true);
      this.indexReporting = this.configFile.getBoolean(thetaSub[239], false);
      this.tableVersioningEnabled = this.configFile.getBoolean(thetaSub[240], false);
      this.syncEnabled = this.configFile.getBoolean(thetaSub[241], true);
      this.obfFilter = this.configFile.getBoolean(thetaSub[242], false);
      this.warnIssues = this.configFile.getBoolean(thetaSub[243], true);
      this.allowDuplicate = this.configFile.getBoolean(thetaSub[244], true);
      this.exemptionCheckEnabled = this.configFile.getBoolean(thetaSub[245], true);
      this.variableSphere = this.configFile.getBoolean(thetaSub[246], false);
      this.targetIsolation = this.configFile.getBoolean(thetaSub[247], false);
      this.uniqueHistory = this.configFile.getBoolean(thetaSub[248], true);
      this.fullHistory = this.configFile.getBoolean(thetaSub[249], true);
      this.listActiveOnly = this.configFile.getBoolean(thetaSub[250], true);
      this.conversionRole = this.configFile.getBoolean(thetaSub[251], true);
      this.protectedFolder = this.configFile.getBoolean(thetaSub[252], true);
      this.oneShotPleaPoll = this.configFile.getBoolean(thetaSub[253], false);
      this.threatLevel = this.configFile.getBoolean(thetaSub[254], false);
      this.protectionMod = this.configFile.getBoolean(thetaSub[255], true);
      this.nullOperation = this.configFile.getBoolean(thetaSub[256], true);
      // Only an upper bound of 2 is applied before narrowing; for example, 5 gives 2 and -3 stays
      // -3.
      this.kSize = (byte) Math.min(this.configFile.getInt(thetaSub[257], 1), 2);
      // Requires both the configured flag and run mode 0, so in any other mode proxy mode stays
      // off whatever the configuration says.
      this.proxyMode = this.configFile.getBoolean(thetaSub[258], false) && this.plugin.getMode() == 0;
      Logger logger = this.getPlugin().getLogger();
      // Each of these four warnings is logged independently, and only after all fields are set, so
      // the getters used here return final values.
      if (!this.isSyncEnabled()) {
         logger.warning(thetaSub[259]);
      }

      if (this.isProxyMode()) {
         logger.warning(thetaSub[260]);
      }

      if (this.isUnsafeMode()) {
         logger.warning(thetaSub[261]);
      }

      if (this.isIpCheckDisabled()) {
         logger.warning(thetaSub[262]);
      }

      // The summary is built only when the debug logger reports debug mode, to avoid joining and
      // formatting the lists otherwise.
      if (debugLogger.isDebug()) {
         // A limit of -1 means no truncation, so every SenderInfo is joined with ", " and the
         // "..." marker never appears.
         CharSequence senderText = (CharSequence) CollectionsKt.joinToString((Iterable) this.durationLimits, ", ", "", "", -1, "...", null);
         CharSequence prefixInfo = thetaSub[263] + Arrays.toString(prefixes);
         CharSequence withPrefixes;
         // These length checks always pass, because Arrays.toString returns at least "[]". The
         // muted-command prefixes are shown raw, without the trailing spaces added earlier.
         if (prefixInfo.length() > 0) {
            withPrefixes = senderText.toString() + thetaSub[264] + prefixInfo;
         } else {
            withPrefixes = senderText;
         }

         CharSequence subsectionInfo = thetaSub[265] + Arrays.toString(this.subsectionAllowance);
         CharSequence fullInfo;
         if (subsectionInfo.length() > 0) {
            fullInfo = withPrefixes.toString() + thetaSub[266] + subsectionInfo;
         } else {
            fullInfo = withPrefixes;
         }

         debugLogger.debug(fullInfo);
      }
   }

   /**
    * Default-argument constructor: when bit 2 of mask is set, the passed configFile is ignored and
    * the plugin's own configuration is used. For example, mask 2 with a null configFile still
    * builds from plugin.getConfiguration().
    */
   public Config(WelsaRaPlugin plugin, AbstractConfiguration configFile, int mask, DefaultConstructorMarker marker) throws ConfigException {
      this(plugin, (mask & 2) != 0 ? plugin.getConfiguration() : configFile);
   }

   /**
    * Fills thetaSub in one pass, each entry from StringDecoder.decode applied to an empty string
    * and its integer argument. Entry positions are significant, because the rest of the class
    * addresses them by index.
    */
   private static final void initStrings() {
      thetaSub = new String[]{StringDecoder.decode("", -1745672552), StringDecoder.decode("", -1612873919), StringDecoder.decode("", 992892864), StringDecoder.decode("", 1128301309), StringDecoder.decode("", -2021573477), StringDecoder.decode("", -1300282423), StringDecoder.decode("", -1262961897), StringDecoder.decode("", 1134540477), StringDecoder.decode("", -1167513544), StringDecoder.decode("", 1843569085), StringDecoder.decode("", 1755987087), StringDecoder.decode("", 847842545), StringDecoder.decode("", -1717575835), StringDecoder.decode("", 870101377), StringDecoder.decode("", 218667242), StringDecoder.decode("", -1940209867), StringDecoder.decode("", -1544085171), StringDecoder.decode("", -581248231), StringDecoder.decode("", -908021052), StringDecoder.decode("", 1135338569), StringDecoder.decode("", 743865655), StringDecoder.decode("", 682823131), StringDecoder.decode("", 42696816), StringDecoder.decode("", -698708037), StringDecoder.decode("", -1836233211), StringDecoder.decode("", -1283679426), StringDecoder.decode("", -1329438508), StringDecoder.decode("", -512979533), StringDecoder.decode("", -844618908), StringDecoder.decode("", -578902653), StringDecoder.decode("", 463583832), StringDecoder.decode("", 1311938834), StringDecoder.decode("", -582642066), StringDecoder.decode("", -2027358570), StringDecoder.decode("", 700298201), StringDecoder.decode("", -1977220750), StringDecoder.decode("", -37777886), StringDecoder.decode("", -155708222), StringDecoder.decode("", 265360334), StringDecoder.decode("", -1814108884), StringDecoder.decode("", 6295483), StringDecoder.decode("", -1260360136), StringDecoder.decode("", 1811510782), StringDecoder.decode("", -972733810), StringDecoder.decode("", 1040620579), StringDecoder.decode("", -127963066), StringDecoder.decode("", -535523031), StringDecoder.decode("", 1943038398), StringDecoder.decode("", -737667278), StringDecoder.decode("", -1985692618), StringDecoder.decode("", -1810403125), StringDecoder.decode("", -1330389048), StringDecoder.decode("", -395731412), StringDecoder.decode("", -1123938052), StringDecoder.decode("", 1880425763), StringDecoder.decode("", 90570096), StringDecoder.decode("", 959826076), StringDecoder.decode("", 469578547), StringDecoder.decode("", -1608479339), StringDecoder.decode("", -996809445), StringDecoder.decode("", 611452448), StringDecoder.decode("", -753313142), StringDecoder.decode("", 1282378174), StringDecoder.decode("", 2059966440), StringDecoder.decode("", 766353908), StringDecoder.decode("", 1462596095), StringDecoder.decode("", 347932330), StringDecoder.decode("", -722366871), StringDecoder.decode("", 712170147), StringDecoder.decode("", -371739547), StringDecoder.decode("", 1467806055), StringDecoder.decode("", -1390265872), StringDecoder.decode("", 939100453), StringDecoder.decode("", -75782583), StringDecoder.decode("", -1827833761), StringDecoder.decode("", 716363070), StringDecoder.decode("", 1155036715), StringDecoder.decode("", -2099156286), StringDecoder.decode("", -438273596), StringDecoder.decode("", 2119342309), StringDecoder.decode("", 1286125409), StringDecoder.decode("", 1156669827), StringDecoder.decode("", 1022132402), StringDecoder.decode("", 1687920341), StringDecoder.decode("", -880721541), StringDecoder.decode("", 657723309), StringDecoder.decode("", 1140254931), StringDecoder.decode("", -485065720), StringDecoder.decode("", 608364927), StringDecoder.decode("", 522487487), StringDecoder.decode("", 505140632), StringDecoder.decode("", -1572165207), StringDecoder.decode("", -1785189798), StringDecoder.decode("", -2022258044), StringDecoder.decode("", -774196070), StringDecoder.decode("", 515506505), StringDecoder.decode("", -1823713365), StringDecoder.decode("", -1479826354), StringDecoder.decode("", 1456080025), StringDecoder.decode("", -1476657539), StringDecoder.decode("", -692523128), StringDecoder.decode("", -1269186543), StringDecoder.decode("", -441863885), StringDecoder.decode("", -167174534), StringDecoder.decode("", -372827009), StringDecoder.decode("", 1379619139), StringDecoder.decode("", -1713867388), StringDecoder.decode("", 1784056000), StringDecoder.decode("", -1412854450), StringDecoder.decode("", -1793967779), StringDecoder.decode("", -1362184619), StringDecoder.decode("", 48439861), StringDecoder.decode("", -956846515), StringDecoder.decode("", -63535801), StringDecoder.decode("", 363596833), StringDecoder.decode("", -817797210), StringDecoder.decode("", -2143053805), StringDecoder.decode("", 120755582), StringDecoder.decode("", 552813739), StringDecoder.decode("", -1620600417), StringDecoder.decode("", 1257807717), StringDecoder.decode("", 1996851199), StringDecoder.decode("", -1497882204), StringDecoder.decode("", -1316049015), StringDecoder.decode("", 866963085), StringDecoder.decode("", -117853887), StringDecoder.decode("", 554599249), StringDecoder.decode("", -792387549), StringDecoder.decode("", 2130454727), StringDecoder.decode("", 2106347309), StringDecoder.decode("", 1144387969), StringDecoder.decode("", -833147071), StringDecoder.decode("", -1167623197), StringDecoder.decode("", 1274029103), StringDecoder.decode("", 227938802), StringDecoder.decode("", 351189305), StringDecoder.decode("", -1256785858), StringDecoder.decode("", 10033442), StringDecoder.decode("", 651921834), StringDecoder.decode("", -923351561), StringDecoder.decode("", -570264544), StringDecoder.decode("", -69893464), StringDecoder.decode("", -433147956), StringDecoder.decode("", -405169756), StringDecoder.decode("", -358063714), StringDecoder.decode("", -713014676), StringDecoder.decode("", 585665515), StringDecoder.decode("", 145246699), StringDecoder.decode("", -398335370), StringDecoder.decode("", 1592804738), StringDecoder.decode("", 342165704), StringDecoder.decode("", 1630223430), StringDecoder.decode("", 1352355625), StringDecoder.decode("", 260480412), StringDecoder.decode("", -182049659), StringDecoder.decode("", -760857904), StringDecoder.decode("", -19929649), StringDecoder.decode("", -789688312), StringDecoder.decode("", -1936315770), StringDecoder.decode("", -936083203), StringDecoder.decode("", -2098212819), StringDecoder.decode("", 1365482556), StringDecoder.decode("", 900471556), StringDecoder.decode("", -87007431), StringDecoder.decode("", 1144320779), StringDecoder.decode("", -1649531935), StringDecoder.decode("", 1254219418), StringDecoder.decode("", 924058413), StringDecoder.decode("", 244190045), StringDecoder.decode("", 21713622), StringDecoder.decode("", 2029397499), StringDecoder.decode("", -875963528), StringDecoder.decode("", 1673320770), StringDecoder.decode("", 667103139), StringDecoder.decode("", -728799865), StringDecoder.decode("", -1177758443), StringDecoder.decode("", -1072874850), StringDecoder.decode("", 2063249562), StringDecoder.decode("", 854706564), StringDecoder.decode("", 1104407852), StringDecoder.decode("", -106224922), StringDecoder.decode("", -638564146), StringDecoder.decode("", -1494116168), StringDecoder.decode("", 946160279), StringDecoder.decode("", 438852321), StringDecoder.decode("", 1507116689), StringDecoder.decode("", -876062165), StringDecoder.decode("", 185636218), StringDecoder.decode("", -1004551365), StringDecoder.decode("", -1844584713), StringDecoder.decode("", -98260678), StringDecoder.decode("", 1001055386), StringDecoder.decode("", 2054422929), StringDecoder.decode("", -1372528347), StringDecoder.decode("", 271016567), StringDecoder.decode("", -1884488955), StringDecoder.decode("", 2124820584), StringDecoder.decode("", 1939898127), StringDecoder.decode("", 585270931), StringDecoder.decode("", 1272578284), StringDecoder.decode("", 713245135), StringDecoder.decode("", -1869396775), StringDecoder.decode("", -2002480706), StringDecoder.decode("", -1962065172), StringDecoder.decode("", -2102467711), StringDecoder.decode("", -243585571), StringDecoder.decode("", -476237373), StringDecoder.decode("", -1209072081), StringDecoder.decode("", -1290849111), StringDecoder.decode("", 1162023090), StringDecoder.decode("", 183061250), StringDecoder.decode("", -930566887), StringDecoder.decode("", 2121088079), StringDecoder.decode("", -1023486307), StringDecoder.decode("", -226866259), StringDecoder.decode("", 626403180), StringDecoder.decode("", 2131689797), StringDecoder.decode("", 1300682198), StringDecoder.decode("", -1273518348), StringDecoder.decode("", 599956884), StringDecoder.decode("", 2030515314), StringDecoder.decode("", -1633259590), StringDecoder.decode("", -148248493), StringDecoder.decode("", -2075060754), StringDecoder.decode("", -986350528), StringDecoder.decode("", 2078059493), StringDecoder.decode("", -13935483), StringDecoder.decode("", 838554290), StringDecoder.decode("", -1204309305), StringDecoder.decode("", 1471036136), StringDecoder.decode("", 1451731378), StringDecoder.decode("", -1941050659), StringDecoder.decode("", -1780952391), StringDecoder.decode("", 1506447309), StringDecoder.decode("", 1391889094), StringDecoder.decode("", 188143155), StringDecoder.decode("", -1319129234), StringDecoder.decode("", 1999812373), StringDecoder.decode("", -1931013085), StringDecoder.decode("", -184521551), StringDecoder.decode("", 640153271), StringDecoder.decode("", 1524493626), StringDecoder.decode("", -1926390251), StringDecoder.decode("", 909404803), StringDecoder.decode("", -1476651694), StringDecoder.decode("", -199161910), StringDecoder.decode("", 243887975), StringDecoder.decode("", 1334006642), StringDecoder.decode("", -728617154), StringDecoder.decode("", 1195739409), StringDecoder.decode("", 444052231), StringDecoder.decode("", 251255294), StringDecoder.decode("", -985055317), StringDecoder.decode("", 1907664615), StringDecoder.decode("", 544697319), StringDecoder.decode("", -411376826), StringDecoder.decode("", -611702277), StringDecoder.decode("", 1180749943), StringDecoder.decode("", 1116350545), StringDecoder.decode("", 541270529), StringDecoder.decode("", -1141513983), StringDecoder.decode("", 1729303118), StringDecoder.decode("", -1956726228), StringDecoder.decode("", 1204658958), StringDecoder.decode("", 458894535), StringDecoder.decode("", -1330390174), StringDecoder.decode("", -65965770)};
   }
}
