/*
 * Acts as the shared hub that the other modules query for configuration, messages, scopes and
 * logging. start() loads everything once and records a configuration failure without stopping the
 * rest of the load. setConfig also rebuilds the text lookup, so the lookup always follows the
 * current configuration. Logging decisions hang on one byte of verbosity compared as an unsigned
 * value, and the error paths write whole stack traces as single severe records.
 */
package welsara;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Lazy;

/**
 * The settings module: holds the main configuration ({@link Config}), the messages ({@link LanguageLoader}), the
 * punishment scopes ({@link ScopeRegistry}) and the debug level, and writes the plug-in's debug and error log.
 * It is the first module the core enables; the others reach it with getService(DebugLogger.class).
 */
final class DebugLogger extends PluginModule {
   /**
    * Stays null until a Config is built successfully. start() uses that null to decide whether to
    * load.
    */
   private Config config;
   // The configured texts by key (ConfigLookup), made anew with each configuration; null when none are configured.
   private ConfigLookup lookup;
   private LanguageLoader messages;
   private ScopeRegistry scopes;
   private byte verbosity;
   private boolean newServerId = true;
   private Throwable startupError;
   // Whether the reporters of the optional hook run (ReportersTask decides it).
   private boolean reporting;
   // Per thread: the date pattern of Message.DATE_PATTERN and its format; PunishmentBroadcaster renews it when the
   // pattern text changes.
   private final ThreadLocal<Pair> dateFormats = ThreadLocal.withInitial(this::createDateFormat);
   /**
    * Holds the decoded string table. Its first entry names the configuration section that
    * setConfig copies into the lookup.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   public DebugLogger(@NotNull WelsaRaPlugin plugin) {
      super(plugin);
   }

   // Reads the main configuration and the language file (which writes the messages it lacks back) and the scope file,
   // once: the routers and PunishmentBroadcaster call start() to make sure of them. A failure of the configuration is
   // kept for the status command; the messages and the scopes do not need it and are read all the same.
   @Override
   public void start() {
      // A failed Config leaves config null, so the next start() tries the configuration again and
      // also re-reads the messages and scopes.
      if (this.config != null) {
         return;
      }

      try {
         // Any Exception from the Config constructor is caught here, including a runtime one, so a
         // broken configuration never prevents the messages and scopes from loading.
         this.setConfig(new Config(this.plugin, this.plugin.getConfiguration()));
      } catch (Exception e) {
         this.startupError = e;
         this.printStackTrace(e);
      }

      this.setMessages(new LanguageLoader(this.plugin, null, 2, null).loadLocale());
      this.scopes = new ScopeRegistry(this.plugin, null, false, 6, null).load();
   }

   // On reload the scope file is read again (the admin reload makes the configuration and the messages anew).
   @Override
   public void clear() {
      if (this.scopes != null) {
         this.scopes.load();
      }
   }

   // A reload begins: the error of an earlier start no longer applies.
   public final void startReload() {
      this.startupError = null;
   }

   @Nullable
   public final Throwable getStartupError() {
      return this.startupError;
   }

   @Nullable
   public final String getErrorMessage() {
      return this.startupError == null ? null : this.startupError.getMessage();
   }

   public final Config getConfig() {
      return this.config;
   }

   public final void setConfig(@NotNull Config config) {
      this.config = config;
      // getKeys(false) returns only the section's direct keys. The LinkedHashMap keeps them in
      // their configured order.
      ConfigNode section = config.getConfigFile().getSection(strings[0]);
      if (section == null) {
         this.lookup = null;
      } else {
         Map values = new LinkedHashMap();
         for (Object key : section.getKeys(false)) {
            values.put(key, section.getString((String) key));
         }

         this.lookup = new ConfigLookup(values);
      }
   }

   @Nullable
   public final ConfigLookup getLookup() {
      return this.lookup;
   }

   // The player's mute status in MuteStatusCommand's words: its second word when the mute cache holds no mute of the player,
   // its first when it holds one.
   @NotNull
   public final String getMuteStatus(@NotNull String uuid) {
      // UUID.fromString throws IllegalArgumentException on a malformed uuid, so callers must pass
      // a well-formed one.
      Punishment mute = this.plugin.getService(PunishmentCache.class).findPunishment(UUID.fromString(uuid), null, null);
      return mute == null ? MuteStatusCommand.strings[1] : MuteStatusCommand.strings[0];
   }

   public final LanguageLoader getLanguageLoader() {
      return this.messages;
   }

   public final void setMessages(@NotNull LanguageLoader messages) {
      this.messages = messages;
   }

   // The punishment-id codec, keyed by the seed of the current configuration (so a reload takes effect).
   @NotNull
   public final java.util.function.Supplier<PunishmentIdCodec> getDurationParser() {
      // Each get() builds a new codec from the config field as it is at that moment. The config
      // must therefore be loaded before the supplier is first used.
      return () -> new PunishmentIdCodec(this.config.getIdSeed());
   }

   public final boolean isReporting() {
      return this.reporting;
   }

   public final void setReporting(boolean reporting) {
      this.reporting = reporting;
   }

   // The reporters now run: the debug log says which.
   public static void logReporters(@NotNull DebugLogger logger, @NotNull Object... reporters) {
      for (Object reporter : reporters) {
         logger.debug(reporter.getClass().getSimpleName());
      }
   }

   public final ScopeRegistry getScopes() {
      return this.scopes;
   }

   // False once Config found a stored server id and kept it.
   public final void setNewServerId(boolean newServerId) {
      this.newServerId = newServerId;
   }

   @NotNull
   public final ThreadLocal<Pair> getDateFormats() {
      return this.dateFormats;
   }

   private Pair createDateFormat() {
      String pattern = Message.DATE_PATTERN.toString();
      // This is the initial value on each thread, read the first time that thread asks. It uses
      // the messages' locale, so setMessages must already have run by then.
      return new Pair(pattern, new SimpleDateFormat(pattern, this.messages.getLocale()));
   }

   public final byte getVerbosity() {
      return this.verbosity;
   }

   public final void setVerbosity(byte verbosity) {
      this.verbosity = verbosity;
   }

   // The level of the plug-in's logger (null: its parent's level applies).
   @Nullable
   public final Level getLogLevel() {
      return this.plugin.getLogger().getLevel();
   }

   // The level of the host's logger, which writes the plug-in's records and stack traces.
   @Nullable
   public final Level getTraceLevel() {
      return this.plugin.getLogger().getParent().getLevel();
   }

   public final boolean isDebug() {
      return this.verbosity != 0;
   }

   // The debug level (unsigned) reaches the given level.
   public final boolean isLoggable(int level) {
      // The mask reads the byte as 0 to 255. A verbosity of -1 becomes 255 and passes every level
      // check, while 0 passes only level 0.
      return (this.verbosity & 255) >= level;
   }

   // A lazy message is computed only when it is written.
   public final void log(@Nullable Object message) {
      // A Lazy is only unwrapped once the caller's level check has passed, so skipped messages are
      // never computed. A null message is written as "null" by String.valueOf.
      Object value = message instanceof Lazy ? ((Lazy) message).getValue() : message;
      this.plugin.getLogger().info(String.valueOf(value));
   }

   public final void log(int level, @Nullable Object message) {
      if (this.isLoggable(level)) {
         this.log(message);
      }
   }

   public final void debug(@Nullable Object message) {
      if (this.isDebug()) {
         this.log(message);
      }
   }

   public final void error(@NotNull String message, @NotNull Throwable error) {
      // The throwable's toString() is appended directly after the message with no separator, so
      // callers put any spacing they want at the end of the message.
      this.plugin.getLogger().severe(message + error);
   }

   public final void logError(@NotNull String text) {
      this.plugin.getLogger().severe(text);
   }

   public final void printStackTrace(@NotNull Throwable error) {
      StringWriter writer = new StringWriter();
      // The trace is gathered into a StringWriter so that the whole trace lands in one severe
      // record, not line by line.
      error.printStackTrace(new PrintWriter(writer));
      this.logError(writer.toString());
   }

   // Writes the stack trace when the debug level reaches the given level (0: always).
   public final void logError(@NotNull Throwable error, int level) {
      if (this.isLoggable(level)) {
         this.printStackTrace(error);
      }
   }

   public static void logErrorWithDefaults(DebugLogger logger, Throwable error, int level, int mask, Object marker) {
      // Mask bit 2 forces level 0. Because (verbosity & 255) >= 0 is always true, the trace is
      // then always written.
      if ((mask & 2) != 0) {
         level = 0;
      }

      logger.logError(error, level);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1530472741)};
   }
}
