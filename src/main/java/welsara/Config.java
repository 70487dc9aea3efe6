package welsara;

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

final class Config {
   private String serverName;
   private String serverID;
   private String serverType;
   private final String serverIdentifier;
   private final String storageType;
   private final String launchSource;
   private final String templateFile;
   private final String packageName;
   private final String prefixLength;
   private final String databasePrefix;
   private final String[] punishRegistry;
   private final int placeHolder;
   private final int maxLengthVoid;
   private final long nullBufferSize;
   private final long recoveryMode;
   private final long umbrellaClassifier;
   private final long enhancementFlag;
   private final boolean secureSpaceBuffer;
   private final List componentRegistry;
   private final Set authenticationFlag;
   private final String[] proxyConfig;
   private final boolean processingActive;
   private final boolean initializationState;
   private final String compositeMarker;
   private final boolean validationState;
   private final String sourceData;
   private final String[] illegalAllocation;
   private final String[] ucBuild;
   private final boolean nicknameWarned;
   private final boolean systemStabilized;
   private final String scenarioTracker;
   private final String fragment;
   private final String titleText;
   private final String detailText;
   private final String footerText;
   private final String labelText;
   private final String noticeText;
   private final String tag;
   private final String personalizedPrefix;
   private final int lengthStructure;
   private final int criticality;
   private final int inputKey;
   private final long entityMapping;
   private final long selectionType;
   private final long stringBuffer;
   private final int shellStructureVoid;
   private final int flowDegree;
   private final String integration;
   private final boolean compatibilityGroup;
   private final boolean combinationSignature;
   private final boolean presence;
   private final boolean metadata;
   private final boolean specialField;
   private final boolean publicKeyBit;
   private final boolean testElement;
   private final boolean salt;
   private final boolean variableSphere;
   private final boolean targetIsolation;
   private final boolean priceDistribution;
   private final boolean responsibilityArea;
   private final boolean cost;
   private final boolean principal;
   private final boolean executionMode;
   private final boolean assertionState;
   private final boolean topographicDefinition;
   private final boolean payloadStructure;
   private final boolean mysqlCaching;
   private final boolean troubleshootingAck;
   private final boolean buildAvailability;
   private final boolean populationStat;
   private final boolean dictData;
   private final boolean tableVersioningEnabled;
   private final boolean isConstGlobal;
   private final boolean checkpointCaching;
   private final boolean messagePriority;
   private final boolean eighthMode;
   private final boolean partition;
   private final boolean indexReporting;
   private final boolean population;
   private final boolean transmissionStandardEnabled;
   private final boolean idPreemption;
   private final boolean dbIdentifier;
   private final boolean twelfthDigit;
   private final boolean protectedFolder;
   private final boolean conversionRole;
   private final boolean nullOperation;
   private final byte kSize;
   private final boolean oneShotPleaPoll;
   private final boolean threatLevel;
   private final boolean protectionMod;
   private final boolean partitionActivate;
   private final boolean frameLength;
   private final boolean fluctuation;
   private final boolean artifice;
   private final boolean coercion;
   private final boolean emancipation;
   private final boolean obfFilter;
   private final boolean lifecycleCaching;
   private final boolean gcContentInitialization;
   private final String standardName;
   private final String[] confirmationGroup;
   private final String[] subsectionAllowance;
   private final String[] sedFile;
   private final List bitModes;
   private final List senderInfos;
   private final Set patternFile;
   private final List auditResult;
   private final Set auditFlags;
   private final long authenticationBlocked;
   private final long cryptoMeta;
   private final int attemptLimit;
   private final int entryLimit;
   private final byte securityLevel;
   private final WelsaRaPlugin holistic;
   private final AbstractConfiguration thetaPre;
   private static String[] thetaSub;

   static {
      initStrings();
   }

   public final String getServerUuid() {
      return this.serverName;
   }

   public final void setServerUuid(@NotNull String value) {
      this.serverName = value;
   }

   public final String getServerName() {
      return this.serverID;
   }

   public final void setServerName(@NotNull String value) {
      this.serverID = value;
   }

   public final String getDriver() {
      return this.serverType;
   }

   public final void setServerType(@NotNull String value) {
      this.serverType = value;
   }

   public final String getAddress() {
      return this.serverIdentifier;
   }

   public final String getStorageDir() {
      return this.storageType;
   }

   public final String getFingerprint() {
      return this.launchSource;
   }

   public final String getTemplateFile() {
      return this.templateFile;
   }

   public final String getNodeName() {
      return this.packageName;
   }

   public final String getOptions() {
      return this.prefixLength;
   }

   public final String getTablePrefix() {
      return this.databasePrefix;
   }

   public final String[] getDriverSpecs() {
      return this.punishRegistry;
   }

   public final int getPollInterval() {
      return this.placeHolder;
   }

   public final int getBatchSize() {
      return this.maxLengthVoid;
   }

   public final long getHistoryMaxAge() {
      return this.nullBufferSize;
   }

   public final long getRetentionDays() {
      return this.recoveryMode;
   }

   public final long getCacheTimeout() {
      return this.umbrellaClassifier;
   }

   public final boolean stripsNamespace() {
      return this.secureSpaceBuffer;
   }

   public final List getPlayerNames() {
      return this.componentRegistry;
   }

   public final Set getBlacklist() {
      return this.authenticationFlag;
   }

   public final String[] getDisabledCommands() {
      return this.proxyConfig;
   }

   public final boolean isVerbose() {
      return this.processingActive;
   }

   public final boolean isAllowBans() {
      return this.initializationState;
   }

   public final String getDefaultAlias() {
      return this.compositeMarker;
   }

   public final boolean isNotifyTemporary() {
      return this.validationState;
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
      return this.nicknameWarned;
   }

   public final boolean isLocalStorage() {
      return this.systemStabilized;
   }

   public final String getDbHost() {
      return this.scenarioTracker;
   }

   public final String getDbPort() {
      return this.fragment;
   }

   public final String getDbName() {
      return this.titleText;
   }

   public final String getDbDriver() {
      return this.detailText;
   }

   public final String getDbUser() {
      return this.footerText;
   }

   public final String getDbPassword() {
      return this.labelText;
   }

   public final String getNoticeText() {
      return this.noticeText;
   }

   public final String getTag() {
      return this.tag;
   }

   public final String getBotName() {
      return this.personalizedPrefix;
   }

   public final int getMinimumLevel() {
      return this.lengthStructure;
   }

   public final int getCheckThreshold() {
      return this.criticality;
   }

   public final int getRetryLimit() {
      return this.inputKey;
   }

   public final long getOpMaxDuration() {
      return this.entityMapping;
   }

   public final long getIpExpiry() {
      return this.selectionType;
   }

   public final long getStringBuffer() {
      return this.stringBuffer;
   }

   public final int getShellStructureVoid() {
      return this.shellStructureVoid;
   }

   public final int getDefaultAmount() {
      return this.flowDegree;
   }

   public final String getTimeZone() {
      return this.integration;
   }

   public final boolean isShowInfoEnabled() {
      return this.compatibilityGroup;
   }

   public final boolean isMuteEnabled() {
      return this.presence;
   }

   public final boolean isQueueEnabled() {
      return this.metadata;
   }

   public final boolean isIgnoreCase() {
      return this.specialField;
   }

   public final boolean isLogOnly() {
      return this.publicKeyBit;
   }

   public final boolean isNotifyPermanent() {
      return this.testElement;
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
      return this.priceDistribution;
   }

   public final boolean getResponsibilityArea() {
      return this.responsibilityArea;
   }

   public final boolean isFallbackLookupEnabled() {
      return this.cost;
   }

   public final boolean isReasonEnabled() {
      return this.principal;
   }

   public final boolean hidesDetails() {
      return this.executionMode;
   }

   public final boolean isCleanupEnabled() {
      return this.assertionState;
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
      return this.troubleshootingAck;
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
      return this.checkpointCaching;
   }

   public final boolean isAllowKicks() {
      return this.messagePriority;
   }

   public final boolean isMysqlSsl() {
      return this.eighthMode;
   }

   public final boolean shouldUseName() {
      return this.partition;
   }

   public final boolean getIndexReporting() {
      return this.indexReporting;
   }

   public final boolean isSyncEnabled() {
      return this.population;
   }

   public final boolean isFullHistory() {
      return this.transmissionStandardEnabled;
   }

   public final boolean isWarnIssues() {
      return this.idPreemption;
   }

   public final boolean isUniqueHistory() {
      return this.dbIdentifier;
   }

   public final boolean getQueryScope() {
      return this.twelfthDigit;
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

   public final boolean isAllowWarns() {
      return this.partitionActivate;
   }

   public final boolean isCleanupDisabled() {
      return this.frameLength;
   }

   public final boolean isUseDatabaseTime() {
      return this.fluctuation;
   }

   public final boolean isProxyMode() {
      return this.artifice;
   }

   public final boolean isUnsafeMode() {
      return this.coercion;
   }

   public final boolean isIpCheckDisabled() {
      return this.emancipation;
   }

   public final boolean getObfFilter() {
      return this.obfFilter;
   }

   public final boolean isMasterServer() {
      return this.lifecycleCaching;
   }

   public final boolean isWarnOnly() {
      return this.gcContentInitialization;
   }

   public final String getMessageKey() {
      return this.standardName;
   }

   public final String[] getConfirmationGroup() {
      return this.confirmationGroup;
   }

   public final String[] getSubsectionAllowance() {
      return this.subsectionAllowance;
   }

   public final String[] getIgnoredPlayers() {
      return this.sedFile;
   }

   public final List getAliases() {
      return this.bitModes;
   }

   public final List getDurationLimits() {
      return this.senderInfos;
   }

   public final Set getIgnoredReasons() {
      return this.patternFile;
   }

   public final List getLobbyServers() {
      return this.auditResult;
   }

   public final Set getAuditFlags() {
      return this.auditFlags;
   }

   public final long getTimeOffset() {
      return this.authenticationBlocked;
   }

   public final long getSyncInterval() {
      return this.cryptoMeta;
   }

   public final int getWarningLimit() {
      return this.attemptLimit;
   }

   public final int getPageSize() {
      return this.entryLimit;
   }

   public final byte getMaxNameLength() {
      return this.securityLevel;
   }

   public final Pair createServerIdentity(boolean regenerate) {
      DebugLogger debugLogger = (DebugLogger) this.holistic.getService(DebugLogger.class);
      String name = this.thetaPre.getString(thetaSub[22], thetaSub[23]);
      if (ResolverHolder.Companion.isReservedName(name)) {
         debugLogger.debug((Object) (thetaSub[24] + name + thetaSub[25]));
         name = thetaSub[26];
      }

      String id = null;
      File file = new File(this.holistic.getDataFolder(), thetaSub[27]);
      try {
         // The stored id is reused when it has 32 characters; otherwise a new one is generated and saved.
         boolean write = regenerate || !file.exists();
         AbstractConfiguration idConfig = this.holistic.loadFile(file);
         String stored = idConfig.getString(thetaSub[28], null);
         if (stored != null && stored.length() == 32) {
            id = stored;
         } else {
            id = this.generateUuid();
            write = true;
         }

         if (write) {
            idConfig.set(thetaSub[29], (Object) id);
            idConfig.save();
         } else {
            debugLogger.setNewServerId(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
         debugLogger.setNewServerId(false);
      }

      if (id == null) {
         id = this.generateUuid();
      }

      Pair identity = new Pair(name, id);
      if (debugLogger.isLoggable(10)) {
         debugLogger.debug((Object) (thetaSub[30] + (String) identity.getSecond() + '"'));
      }

      return identity;
   }

   public static Pair createServerIdentity$default(Config config, boolean regenerate, int mask, Object marker) {
      if ((mask & 1) != 0) {
         regenerate = false;
      }

      return config.createServerIdentity(regenerate);
   }

   public final String generateUuid() {
      return Defaults2.nullContext.toUnhyphenated(UUID.randomUUID());
   }

   public final WelsaRaPlugin getPlugin() {
      return this.holistic;
   }

   public final AbstractConfiguration getConfigFile() {
      return this.thetaPre;
   }

   public Config(@NotNull WelsaRaPlugin holistic, @NotNull AbstractConfiguration thetaPre) throws ConfigException {
      this.holistic = holistic;
      this.thetaPre = thetaPre;
      DebugLogger debugLogger = (DebugLogger) this.holistic.getService(DebugLogger.class);
      debugLogger.setConfig(this);

      try {
         this.holistic.saveResource(thetaSub[36]);
      } catch (Exception e) {
         debugLogger.logError(e, 0);
      }

      // Entries parsed from the environment variable are written into the configuration.
      String configOverrides = System.getenv(thetaSub[37]);
      if (configOverrides != null) {
         this.getPlugin().getLogger().info(thetaSub[38] + configOverrides);
         Object parsed = org.json.simple.JSONValue.parse(configOverrides);
         for (Object element : ((HashMap) parsed).entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            this.getConfigFile().set((String) entry.getKey(), entry.getValue());
         }
      }

      SqlDatabase2.filterFactory.setSize(this.thetaPre.getInt(thetaSub[40], 6));
      this.fluctuation = this.thetaPre.getBoolean(thetaSub[41], false);
      this.coercion = this.thetaPre.getBoolean(thetaSub[42], false);
      this.emancipation = this.thetaPre.getBoolean(thetaSub[43], false);
      String blockedKey = thetaSub[44];
      String blockedDefault = thetaSub[45];
      this.authenticationBlocked = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(blockedKey, blockedDefault), TimeUnit2.DEFAULT.parse(blockedDefault, 0.0D));
      this.securityLevel = (byte) this.thetaPre.getInt(thetaSub[46], 16);
      debugLogger.setVerbosity((byte) Math.max(0, this.thetaPre.getInt(thetaSub[47], 0)));
      this.salt = this.thetaPre.getBoolean(thetaSub[48], false);
      String dbDriver = this.thetaPre.getString(thetaSub[49], thetaSub[50]).toLowerCase(Locale.ENGLISH);
      if (StringsKt.startsWith(dbDriver, thetaSub[52], false)) {
         dbDriver = thetaSub[53];
      }

      this.serverType = dbDriver;
      String serverId = this.thetaPre.getString(thetaSub[54], thetaSub[55]);
      String serverName = this.thetaPre.getString(thetaSub[56], thetaSub[57]);
      String storageDir = this.thetaPre.getString(thetaSub[58], thetaSub[59]);
      String fingerprint = this.thetaPre.getString(thetaSub[60], thetaSub[61]);
      String nodeName = this.thetaPre.getString(thetaSub[62], thetaSub[63]);
      if (Intrinsics.areEqual((Object) dbDriver, (Object) thetaSub[64])) {
         try {
            File file = new File(this.holistic.getDataFolder(), thetaSub[65]);
            if (file.exists()) {
               AbstractConfiguration mapFile = this.holistic.loadFile(file);
               storageDir = mapFile.getString(thetaSub[66], storageDir);
               fingerprint = mapFile.getString(thetaSub[67], fingerprint);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if (!Intrinsics.areEqual((Object) nodeName, (Object) thetaSub[68]) && !new Regex(thetaSub[70]).matches((CharSequence) nodeName)) {
         this.holistic.getLogger().warning(thetaSub[71] + nodeName + thetaSub[72]);
         nodeName = thetaSub[73];
      }

      this.serverIdentifier = serverId;
      this.storageType = storageDir;
      this.launchSource = fingerprint;
      this.templateFile = serverName;
      this.packageName = nodeName;
      String sqlCharset = this.thetaPre.getString(thetaSub[74], thetaSub[75]);
      if (!Intrinsics.areEqual((Object) sqlCharset, (Object) thetaSub[76])) {
         String[] aliases = new String[]{thetaSub[77], thetaSub[78], thetaSub[79], thetaSub[80]};
         if (ArraysKt.contains(aliases, sqlCharset.toLowerCase(Locale.ENGLISH))) {
            sqlCharset = thetaSub[82];
         }
      }

      this.prefixLength = sqlCharset;
      this.databasePrefix = this.thetaPre.getString(thetaSub[83], thetaSub[84]);
      String firstEntry = thetaSub[85];
      String[] registryDefaults = new String[]{firstEntry, thetaSub[86], thetaSub[87], thetaSub[88], thetaSub[89], thetaSub[90]};
      String registryKey = thetaSub[91];
      String[] registry;
      if (!this.getConfigFile().contains(registryKey)) {
         registry = Arrays.copyOf(registryDefaults, registryDefaults.length);
      } else {
         Collection registryValues = (Collection) this.getConfigFile().getList(registryKey);
         registry = (String[]) registryValues.toArray(new String[0]);
      }

      // The first entry must stay in place; otherwise the defaults are used.
      if (!Intrinsics.areEqual((Object) (String) ArraysKt.getOrNull(registry, 0), (Object) firstEntry)) {
         registry = registryDefaults;
         debugLogger.debug((Object) (thetaSub[93] + firstEntry + thetaSub[94]));
      }

      this.punishRegistry = registry;
      this.placeHolder = this.thetaPre.getInt(thetaSub[95], 1);
      this.maxLengthVoid = this.thetaPre.getInt(thetaSub[96], 10);
      String bufferKey = thetaSub[97];
      String bufferDefault = thetaSub[98];
      this.nullBufferSize = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(bufferKey, bufferDefault), TimeUnit2.DEFAULT.parse(bufferDefault, 0.0D));
      String recoveryKey = thetaSub[99];
      String recoveryDefault = thetaSub[100];
      this.recoveryMode = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(recoveryKey, recoveryDefault), TimeUnit2.DEFAULT.parse(recoveryDefault, 0.0D));
      String umbrellaKey = thetaSub[101];
      String umbrellaDefault = thetaSub[102];
      this.umbrellaClassifier = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(umbrellaKey, umbrellaDefault), TimeUnit2.DEFAULT.parse(umbrellaDefault, 0.0D));
      String enhancementKey = thetaSub[103];
      String enhancementDefault = thetaSub[104];
      this.enhancementFlag = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(enhancementKey, enhancementDefault), TimeUnit2.DEFAULT.parse(enhancementDefault, 0.0D));
      ConfigNode section = this.thetaPre.getSection(thetaSub[105]);
      ArrayList senderList = new ArrayList<>();
      if (section != null) {
         Collection keys = section.getKeys(false);
         for (String key : (Iterable<String>) keys) {
            ConfigNode node = section.getSection(key);
            if (node != null) {
               String[] required = new String[]{thetaSub[107], thetaSub[108], thetaSub[109]};
               List<String> missing = new ArrayList<>();
               for (String requiredKey : required) {
                  if (node.get(requiredKey) == null) {
                     missing.add(requiredKey);
                  }
               }

               List<CharSequence> warnings = new ArrayList<>(CollectionUtils2.sizeOrDefault(missing, 10));
               for (String missingKey : missing) {
                  CharSequence warning = thetaSub[110] + key + thetaSub[111] + missingKey + thetaSub[112];
                  CharSequence warningSuffix = thetaSub[113];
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
               long maxLength = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[119], windowDefault), TimeUnit2.DEFAULT.parse(windowDefault, 0.0D));
               long minLength = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[120], windowDefault), TimeUnit2.DEFAULT.parse(windowDefault, 0.0D));
               if (maxLength <= 0L) {
                  maxLength = Long.MAX_VALUE;
               }

               if (minLength <= 0L) {
                  minLength = Long.MAX_VALUE;
               }

               long firstLimit = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[121], limitDefault), TimeUnit2.DEFAULT.parse(limitDefault, 0.0D));
               long secondLimit = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[122], limitDefault), TimeUnit2.DEFAULT.parse(limitDefault, 0.0D));
               long thirdLimit = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[123], limitDefault), TimeUnit2.DEFAULT.parse(limitDefault, 0.0D));
               long fourthLimit = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[124], limitDefault), TimeUnit2.DEFAULT.parse(limitDefault, 0.0D));
               String fifthDefault = thetaSub[126];
               long fifthLimit = (long) TimeUnit2.DEFAULT.parse(node.getString(thetaSub[125], fifthDefault), TimeUnit2.DEFAULT.parse(fifthDefault, 0.0D));
               boolean flag = node.getBoolean(thetaSub[127], false);
               senderList.add(new SenderInfo(templateName, new Category(maxLength, minLength), new Location(firstLimit, secondLimit, thirdLimit, fourthLimit, fifthLimit), new BooleanFlag(flag)));
            }
         }
      }

      this.senderInfos = (List) senderList;
      String mappingKey = thetaSub[129];
      String mappingDefault = thetaSub[130];
      this.entityMapping = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(mappingKey, mappingDefault), TimeUnit2.DEFAULT.parse(mappingDefault, 0.0D));
      String selectionKey = thetaSub[131];
      String selectionDefault = thetaSub[132];
      this.selectionType = (long) TimeUnit2.DEFAULT.parse(this.getConfigFile().getString(selectionKey, selectionDefault), TimeUnit2.DEFAULT.parse(selectionDefault, 0.0D));
      String seedText = this.thetaPre.getString(thetaSub[133], thetaSub[134]);
      if (Intrinsics.areEqual((Object) seedText, (Object) thetaSub[135])) {
         Long version = DefaultAdapter.parseLong(VersionConstants.getBuild());
         if (version != null) {
            version = version * 127;
         }

         String versionText;
         if (version == null || (versionText = String.valueOf(version.longValue())) == null) {
            versionText = thetaSub[136];
         }

         seedText = versionText;
      }

      this.stringBuffer = seedText.hashCode();
      debugLogger.debug(new SafeLazy((Function0) new ConfigSupplier(this), null));
      this.isConstGlobal = this.thetaPre.getBoolean(thetaSub[137], true);
      this.secureSpaceBuffer = this.thetaPre.getBoolean(thetaSub[138], true);
      this.responsibilityArea = this.thetaPre.getBoolean(thetaSub[139], true);
      String prefixKey = thetaSub[140];
      String[] prefixDefaults = new String[]{thetaSub[141], thetaSub[142], thetaSub[143], thetaSub[144]};
      String[] prefixes;
      if (!this.getConfigFile().contains(prefixKey)) {
         prefixes = Arrays.copyOf(prefixDefaults, prefixDefaults.length);
      } else {
         Collection prefixValues = (Collection) this.getConfigFile().getList(prefixKey);
         prefixes = (String[]) prefixValues.toArray(new String[0]);
      }

      // Every entry gets a trailing space.
      List prefixList = ArraysKt.asList(prefixes);
      Collection spacedPrefixes = new ArrayList<>(CollectionUtils2.sizeOrDefault(prefixList, 10));
      for (String prefix : (Iterable<String>) prefixList) {
         spacedPrefixes.add(StringsKt.endsWith((CharSequence) prefix, ' ', false) ? prefix : prefix + ' ');
      }

      this.componentRegistry = (List) spacedPrefixes;
      this.authenticationFlag = (Set) CollectionsKt.toSet((Iterable) ArraysKt.asList(prefixes));
      this.compositeMarker = this.thetaPre.getString(thetaSub[146], thetaSub[147]);
      String proxyKey = thetaSub[148];
      String[] proxyDefaults = new String[0];
      String[] proxyValues;
      if (!this.getConfigFile().contains(proxyKey)) {
         proxyValues = Arrays.copyOf(proxyDefaults, proxyDefaults.length);
      } else {
         Collection proxyList = (Collection) this.getConfigFile().getList(proxyKey);
         proxyValues = (String[]) proxyList.toArray(new String[0]);
      }

      this.proxyConfig = proxyValues;
      this.processingActive = this.thetaPre.getBoolean(thetaSub[150], false);
      this.initializationState = this.thetaPre.getBoolean(thetaSub[151]);
      this.shellStructureVoid = this.thetaPre.getInt(thetaSub[152], 9999999);
      this.flowDegree = this.thetaPre.getInt(thetaSub[153], 20);
      this.integration = this.thetaPre.getString(thetaSub[154], thetaSub[155]);
      this.compatibilityGroup = this.thetaPre.getBoolean(thetaSub[156], true);
      this.combinationSignature = this.thetaPre.getBoolean(thetaSub[157], true);
      this.presence = this.thetaPre.getBoolean(thetaSub[158], true);
      this.metadata = this.thetaPre.getBoolean(thetaSub[159], true);
      this.specialField = this.thetaPre.getBoolean(thetaSub[160], false);
      this.publicKeyBit = this.thetaPre.getBoolean(thetaSub[161], false);
      this.testElement = this.thetaPre.getBoolean(thetaSub[162], true);
      this.validationState = this.thetaPre.getBoolean(thetaSub[163], true);
      this.frameLength = this.thetaPre.getBoolean(thetaSub[164], false);
      this.sourceData = this.thetaPre.getString(thetaSub[165], thetaSub[166]);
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
      this.gcContentInitialization = this.thetaPre.getBoolean(thetaSub[171], false);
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
      String sedKey = thetaSub[176];
      String[] sedDefaults = new String[]{thetaSub[177], thetaSub[178], thetaSub[179], thetaSub[180], thetaSub[181]};
      String[] sedValues;
      if (!this.getConfigFile().contains(sedKey)) {
         sedValues = Arrays.copyOf(sedDefaults, sedDefaults.length);
      } else {
         Collection sedList = (Collection) this.getConfigFile().getList(sedKey);
         sedValues = (String[]) sedList.toArray(new String[0]);
      }

      this.sedFile = sedValues;
      this.standardName = this.thetaPre.getString(thetaSub[183], thetaSub[184]);
      this.fragment = this.thetaPre.getString(thetaSub[185], thetaSub[186]);
      this.systemStabilized = this.thetaPre.getBoolean(thetaSub[187], true);
      this.nicknameWarned = this.thetaPre.getBoolean(thetaSub[188], true);
      this.scenarioTracker = this.thetaPre.getString(thetaSub[189], thetaSub[190]);
      this.titleText = this.thetaPre.getString(thetaSub[191], thetaSub[192]);
      this.footerText = this.thetaPre.getString(thetaSub[193], thetaSub[194]);
      this.labelText = this.thetaPre.getString(thetaSub[195], thetaSub[196]);
      this.detailText = this.thetaPre.getString(thetaSub[197], thetaSub[198]);
      this.noticeText = this.thetaPre.getString(thetaSub[199], thetaSub[200]);
      CharSequence trimmedPrefix = StringsKt.trim((CharSequence) this.thetaPre.getString(thetaSub[201], thetaSub[202]));
      byte level = this.securityLevel;
      this.personalizedPrefix = StringsKt.take(trimmedPrefix.toString(), level & 0xff);
      this.principal = this.thetaPre.getBoolean(thetaSub[203], false);
      this.executionMode = this.thetaPre.getBoolean(thetaSub[204], false);
      this.lengthStructure = this.thetaPre.getInt(thetaSub[205], 1);
      this.assertionState = this.thetaPre.getBoolean(thetaSub[206], true);
      this.topographicDefinition = this.thetaPre.getBoolean(thetaSub[207], false);
      this.priceDistribution = this.thetaPre.getBoolean(thetaSub[208], true);
      this.cost = this.thetaPre.getBoolean(thetaSub[209], true);
      this.mysqlCaching = this.thetaPre.getBoolean(thetaSub[210], false);
      this.payloadStructure = this.thetaPre.getBoolean(thetaSub[211], false);
      this.criticality = Math.max(0, this.thetaPre.getInt(thetaSub[212], 5));
      boolean troubleshooting = this.thetaPre.getBoolean(thetaSub[213], false);
      if (this.holistic.getMode() == 0 && BukkitBridge.INSTANCE.isPluginLoaded(thetaSub[214])) {
         debugLogger.debug((Object) thetaSub[215]);
         troubleshooting = true;
      }

      this.troubleshootingAck = troubleshooting;
      this.inputKey = this.thetaPre.getInt(thetaSub[216], 12000);
      this.buildAvailability = this.thetaPre.getBoolean(thetaSub[217], false);
      this.populationStat = this.thetaPre.getBoolean(thetaSub[218], false);
      this.dictData = this.thetaPre.getBoolean(thetaSub[219], false);
      Pair identity = createServerIdentity$default(this, false, 1, null);
      this.serverID = (String) identity.getFirst();
      this.serverName = (String) identity.getSecond();
      this.tag = this.thetaPre.getString(thetaSub[220], thetaSub[221]);
      this.cryptoMeta = Math.max(40L, this.thetaPre.getLong(thetaSub[222], 55L));
      this.attemptLimit = this.thetaPre.getInt(thetaSub[223], 3);
      String patternKey = thetaSub[224];
      String[] patternDefaults = new String[0];
      String[] patternValues;
      if (!this.getConfigFile().contains(patternKey)) {
         patternValues = Arrays.copyOf(patternDefaults, patternDefaults.length);
      } else {
         Collection patternList = (Collection) this.getConfigFile().getList(patternKey);
         patternValues = (String[]) patternList.toArray(new String[0]);
      }

      this.patternFile = CollectionsKt.toMutableSet((Iterable) ArraysKt.asList(patternValues));
      String bitModeKey = thetaSub[226];
      String[] bitModeDefaults = new String[]{thetaSub[227]};
      String[] bitModeValues;
      if (!this.getConfigFile().contains(bitModeKey)) {
         bitModeValues = Arrays.copyOf(bitModeDefaults, bitModeDefaults.length);
      } else {
         Collection bitModeList = (Collection) this.getConfigFile().getList(bitModeKey);
         bitModeValues = (String[]) bitModeList.toArray(new String[0]);
      }

      this.bitModes = ArraysKt.asList(bitModeValues);
      // The first key falls back to the list stored under the second key.
      String auditKey = thetaSub[229];
      String fallbackKey = thetaSub[230];
      String[] fallbackDefaults = new String[0];
      String[] fallbackValues;
      if (!this.getConfigFile().contains(fallbackKey)) {
         fallbackValues = Arrays.copyOf(fallbackDefaults, fallbackDefaults.length);
      } else {
         Collection fallbackList = (Collection) this.getConfigFile().getList(fallbackKey);
         fallbackValues = (String[]) fallbackList.toArray(new String[0]);
      }

      String[] auditValues;
      if (!this.getConfigFile().contains(auditKey)) {
         auditValues = Arrays.copyOf(fallbackValues, fallbackValues.length);
      } else {
         Collection auditList = (Collection) this.getConfigFile().getList(auditKey);
         auditValues = (String[]) auditList.toArray(new String[0]);
      }

      this.auditResult = ArraysKt.asList(auditValues);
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
      boolean anyMatches = false;
      for (Object entry : (Iterable) this.auditResult) {
         if (ResolverHolder.Companion.isReservedName((String) entry)) {
            anyMatches = true;
            break;
         }
      }

      this.lifecycleCaching = anyMatches || this.auditResult.contains(identity.getFirst());
      this.entryLimit = this.thetaPre.getInt(thetaSub[235], 10);
      this.messagePriority = this.thetaPre.getBoolean(thetaSub[236], true);
      this.eighthMode = this.thetaPre.getBoolean(thetaSub[237], true);
      this.partition = this.thetaPre.getBoolean(thetaSub[238], true);
      this.indexReporting = this.thetaPre.getBoolean(thetaSub[239], false);
      this.tableVersioningEnabled = this.thetaPre.getBoolean(thetaSub[240], false);
      this.population = this.thetaPre.getBoolean(thetaSub[241], true);
      this.obfFilter = this.thetaPre.getBoolean(thetaSub[242], false);
      this.idPreemption = this.thetaPre.getBoolean(thetaSub[243], true);
      this.checkpointCaching = this.thetaPre.getBoolean(thetaSub[244], true);
      this.partitionActivate = this.thetaPre.getBoolean(thetaSub[245], true);
      this.variableSphere = this.thetaPre.getBoolean(thetaSub[246], false);
      this.targetIsolation = this.thetaPre.getBoolean(thetaSub[247], false);
      this.dbIdentifier = this.thetaPre.getBoolean(thetaSub[248], true);
      this.transmissionStandardEnabled = this.thetaPre.getBoolean(thetaSub[249], true);
      this.twelfthDigit = this.thetaPre.getBoolean(thetaSub[250], true);
      this.conversionRole = this.thetaPre.getBoolean(thetaSub[251], true);
      this.protectedFolder = this.thetaPre.getBoolean(thetaSub[252], true);
      this.oneShotPleaPoll = this.thetaPre.getBoolean(thetaSub[253], false);
      this.threatLevel = this.thetaPre.getBoolean(thetaSub[254], false);
      this.protectionMod = this.thetaPre.getBoolean(thetaSub[255], true);
      this.nullOperation = this.thetaPre.getBoolean(thetaSub[256], true);
      this.kSize = (byte) Math.min(this.thetaPre.getInt(thetaSub[257], 1), 2);
      this.artifice = this.thetaPre.getBoolean(thetaSub[258], false) && this.holistic.getMode() == 0;
      Logger logger = this.getPlugin().getLogger();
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

      if (debugLogger.isDebug()) {
         CharSequence senderText = (CharSequence) CollectionsKt.joinToString((Iterable) this.senderInfos, ", ", "", "", -1, "...", null);
         CharSequence prefixInfo = thetaSub[263] + Arrays.toString(prefixes);
         CharSequence withPrefixes;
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

   public Config(WelsaRaPlugin holistic, AbstractConfiguration thetaPre, int mask, Utils marker) throws ConfigException {
      this(holistic, (mask & 2) != 0 ? holistic.getConfiguration() : thetaPre);
   }

   private static final void initStrings() {
      thetaSub = new String[]{StringDecoder.decode("", -1745672552), StringDecoder.decode("", -1612873919), StringDecoder.decode("", 992892864), StringDecoder.decode("", 1128301309), StringDecoder.decode("", -2021573477), StringDecoder.decode("", -1300282423), StringDecoder.decode("", -1262961897), StringDecoder.decode("", 1134540477), StringDecoder.decode("", -1167513544), StringDecoder.decode("", 1843569085), StringDecoder.decode("", 1755987087), StringDecoder.decode("", 847842545), StringDecoder.decode("", -1717575835), StringDecoder.decode("", 870101377), StringDecoder.decode("", 218667242), StringDecoder.decode("", -1940209867), StringDecoder.decode("", -1544085171), StringDecoder.decode("", -581248231), StringDecoder.decode("", -908021052), StringDecoder.decode("", 1135338569), StringDecoder.decode("", 743865655), StringDecoder.decode("", 682823131), StringDecoder.decode("", 42696816), StringDecoder.decode("", -698708037), StringDecoder.decode("", -1836233211), StringDecoder.decode("", -1283679426), StringDecoder.decode("", -1329438508), StringDecoder.decode("", -512979533), StringDecoder.decode("", -844618908), StringDecoder.decode("", -578902653), StringDecoder.decode("", 463583832), StringDecoder.decode("", 1311938834), StringDecoder.decode("", -582642066), StringDecoder.decode("", -2027358570), StringDecoder.decode("", 700298201), StringDecoder.decode("", -1977220750), StringDecoder.decode("", -37777886), StringDecoder.decode("", -155708222), StringDecoder.decode("", 265360334), StringDecoder.decode("", -1814108884), StringDecoder.decode("", 6295483), StringDecoder.decode("", -1260360136), StringDecoder.decode("", 1811510782), StringDecoder.decode("", -972733810), StringDecoder.decode("", 1040620579), StringDecoder.decode("", -127963066), StringDecoder.decode("", -535523031), StringDecoder.decode("", 1943038398), StringDecoder.decode("", -737667278), StringDecoder.decode("", -1985692618), StringDecoder.decode("", -1810403125), StringDecoder.decode("", -1330389048), StringDecoder.decode("", -395731412), StringDecoder.decode("", -1123938052), StringDecoder.decode("", 1880425763), StringDecoder.decode("", 90570096), StringDecoder.decode("", 959826076), StringDecoder.decode("", 469578547), StringDecoder.decode("", -1608479339), StringDecoder.decode("", -996809445), StringDecoder.decode("", 611452448), StringDecoder.decode("", -753313142), StringDecoder.decode("", 1282378174), StringDecoder.decode("", 2059966440), StringDecoder.decode("", 766353908), StringDecoder.decode("", 1462596095), StringDecoder.decode("", 347932330), StringDecoder.decode("", -722366871), StringDecoder.decode("", 712170147), StringDecoder.decode("", -371739547), StringDecoder.decode("", 1467806055), StringDecoder.decode("", -1390265872), StringDecoder.decode("", 939100453), StringDecoder.decode("", -75782583), StringDecoder.decode("", -1827833761), StringDecoder.decode("", 716363070), StringDecoder.decode("", 1155036715), StringDecoder.decode("", -2099156286), StringDecoder.decode("", -438273596), StringDecoder.decode("", 2119342309), StringDecoder.decode("", 1286125409), StringDecoder.decode("", 1156669827), StringDecoder.decode("", 1022132402), StringDecoder.decode("", 1687920341), StringDecoder.decode("", -880721541), StringDecoder.decode("", 657723309), StringDecoder.decode("", 1140254931), StringDecoder.decode("", -485065720), StringDecoder.decode("", 608364927), StringDecoder.decode("", 522487487), StringDecoder.decode("", 505140632), StringDecoder.decode("", -1572165207), StringDecoder.decode("", -1785189798), StringDecoder.decode("", -2022258044), StringDecoder.decode("", -774196070), StringDecoder.decode("", 515506505), StringDecoder.decode("", -1823713365), StringDecoder.decode("", -1479826354), StringDecoder.decode("", 1456080025), StringDecoder.decode("", -1476657539), StringDecoder.decode("", -692523128), StringDecoder.decode("", -1269186543), StringDecoder.decode("", -441863885), StringDecoder.decode("", -167174534), StringDecoder.decode("", -372827009), StringDecoder.decode("", 1379619139), StringDecoder.decode("", -1713867388), StringDecoder.decode("", 1784056000), StringDecoder.decode("", -1412854450), StringDecoder.decode("", -1793967779), StringDecoder.decode("", -1362184619), StringDecoder.decode("", 48439861), StringDecoder.decode("", -956846515), StringDecoder.decode("", -63535801), StringDecoder.decode("", 363596833), StringDecoder.decode("", -817797210), StringDecoder.decode("", -2143053805), StringDecoder.decode("", 120755582), StringDecoder.decode("", 552813739), StringDecoder.decode("", -1620600417), StringDecoder.decode("", 1257807717), StringDecoder.decode("", 1996851199), StringDecoder.decode("", -1497882204), StringDecoder.decode("", -1316049015), StringDecoder.decode("", 866963085), StringDecoder.decode("", -117853887), StringDecoder.decode("", 554599249), StringDecoder.decode("", -792387549), StringDecoder.decode("", 2130454727), StringDecoder.decode("", 2106347309), StringDecoder.decode("", 1144387969), StringDecoder.decode("", -833147071), StringDecoder.decode("", -1167623197), StringDecoder.decode("", 1274029103), StringDecoder.decode("", 227938802), StringDecoder.decode("", 351189305), StringDecoder.decode("", -1256785858), StringDecoder.decode("", 10033442), StringDecoder.decode("", 651921834), StringDecoder.decode("", -923351561), StringDecoder.decode("", -570264544), StringDecoder.decode("", -69893464), StringDecoder.decode("", -433147956), StringDecoder.decode("", -405169756), StringDecoder.decode("", -358063714), StringDecoder.decode("", -713014676), StringDecoder.decode("", 585665515), StringDecoder.decode("", 145246699), StringDecoder.decode("", -398335370), StringDecoder.decode("", 1592804738), StringDecoder.decode("", 342165704), StringDecoder.decode("", 1630223430), StringDecoder.decode("", 1352355625), StringDecoder.decode("", 260480412), StringDecoder.decode("", -182049659), StringDecoder.decode("", -760857904), StringDecoder.decode("", -19929649), StringDecoder.decode("", -789688312), StringDecoder.decode("", -1936315770), StringDecoder.decode("", -936083203), StringDecoder.decode("", -2098212819), StringDecoder.decode("", 1365482556), StringDecoder.decode("", 900471556), StringDecoder.decode("", -87007431), StringDecoder.decode("", 1144320779), StringDecoder.decode("", -1649531935), StringDecoder.decode("", 1254219418), StringDecoder.decode("", 924058413), StringDecoder.decode("", 244190045), StringDecoder.decode("", 21713622), StringDecoder.decode("", 2029397499), StringDecoder.decode("", -875963528), StringDecoder.decode("", 1673320770), StringDecoder.decode("", 667103139), StringDecoder.decode("", -728799865), StringDecoder.decode("", -1177758443), StringDecoder.decode("", -1072874850), StringDecoder.decode("", 2063249562), StringDecoder.decode("", 854706564), StringDecoder.decode("", 1104407852), StringDecoder.decode("", -106224922), StringDecoder.decode("", -638564146), StringDecoder.decode("", -1494116168), StringDecoder.decode("", 946160279), StringDecoder.decode("", 438852321), StringDecoder.decode("", 1507116689), StringDecoder.decode("", -876062165), StringDecoder.decode("", 185636218), StringDecoder.decode("", -1004551365), StringDecoder.decode("", -1844584713), StringDecoder.decode("", -98260678), StringDecoder.decode("", 1001055386), StringDecoder.decode("", 2054422929), StringDecoder.decode("", -1372528347), StringDecoder.decode("", 271016567), StringDecoder.decode("", -1884488955), StringDecoder.decode("", 2124820584), StringDecoder.decode("", 1939898127), StringDecoder.decode("", 585270931), StringDecoder.decode("", 1272578284), StringDecoder.decode("", 713245135), StringDecoder.decode("", -1869396775), StringDecoder.decode("", -2002480706), StringDecoder.decode("", -1962065172), StringDecoder.decode("", -2102467711), StringDecoder.decode("", -243585571), StringDecoder.decode("", -476237373), StringDecoder.decode("", -1209072081), StringDecoder.decode("", -1290849111), StringDecoder.decode("", 1162023090), StringDecoder.decode("", 183061250), StringDecoder.decode("", -930566887), StringDecoder.decode("", 2121088079), StringDecoder.decode("", -1023486307), StringDecoder.decode("", -226866259), StringDecoder.decode("", 626403180), StringDecoder.decode("", 2131689797), StringDecoder.decode("", 1300682198), StringDecoder.decode("", -1273518348), StringDecoder.decode("", 599956884), StringDecoder.decode("", 2030515314), StringDecoder.decode("", -1633259590), StringDecoder.decode("", -148248493), StringDecoder.decode("", -2075060754), StringDecoder.decode("", -986350528), StringDecoder.decode("", 2078059493), StringDecoder.decode("", -13935483), StringDecoder.decode("", 838554290), StringDecoder.decode("", -1204309305), StringDecoder.decode("", 1471036136), StringDecoder.decode("", 1451731378), StringDecoder.decode("", -1941050659), StringDecoder.decode("", -1780952391), StringDecoder.decode("", 1506447309), StringDecoder.decode("", 1391889094), StringDecoder.decode("", 188143155), StringDecoder.decode("", -1319129234), StringDecoder.decode("", 1999812373), StringDecoder.decode("", -1931013085), StringDecoder.decode("", -184521551), StringDecoder.decode("", 640153271), StringDecoder.decode("", 1524493626), StringDecoder.decode("", -1926390251), StringDecoder.decode("", 909404803), StringDecoder.decode("", -1476651694), StringDecoder.decode("", -199161910), StringDecoder.decode("", 243887975), StringDecoder.decode("", 1334006642), StringDecoder.decode("", -728617154), StringDecoder.decode("", 1195739409), StringDecoder.decode("", 444052231), StringDecoder.decode("", 251255294), StringDecoder.decode("", -985055317), StringDecoder.decode("", 1907664615), StringDecoder.decode("", 544697319), StringDecoder.decode("", -411376826), StringDecoder.decode("", -611702277), StringDecoder.decode("", 1180749943), StringDecoder.decode("", 1116350545), StringDecoder.decode("", 541270529), StringDecoder.decode("", -1141513983), StringDecoder.decode("", 1729303118), StringDecoder.decode("", -1956726228), StringDecoder.decode("", 1204658958), StringDecoder.decode("", 458894535), StringDecoder.decode("", -1330390174), StringDecoder.decode("", -65965770)};
   }
}
