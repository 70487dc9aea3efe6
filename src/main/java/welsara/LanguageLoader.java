/*
 * Loads the language file into the shared Message texts and picks the locale. The constructor
 * starts from the system format locale. loadLocale then loads the data file with defaults and
 * syncs each message with it, writing back missing keys. It then saves the file, patches two
 * messages and checks that the time format works. All literal text comes from the strings table,
 * which is filled once when the class loads.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

final class LanguageLoader {
    /**
     * Literal text indexed by position: each strings[n] use depends on the order set in
     * initStrings.
     */
    private static String[] strings;

    static {
        // Runs at class load, so the table is filled before the default-argument constructor reads
        // strings[39].
        initStrings();
    }

    @NotNull
    public final DebugLogger getDebugLogger() {
        return this.debugLogger;
    }

    @NotNull
    public final Locale getLocale() {
        return this.locale;
    }

    public final void setLocale(@NotNull Locale locale) {
        this.locale = locale;
    }

    @Nullable
    public final AbstractConfiguration getConfig() {
        return this.config;
    }

    public final void setConfig(@Nullable AbstractConfiguration config) {
        this.config = config;
    }

    @NotNull
    public final LanguageLoader loadLocale() {
        AbstractConfiguration confgr;

        try {
            this.getPlugin().saveResource(strings[0]);
            confgr = this.getPlugin().loadFile(this.getDataFile());
            confgr.setDefaults(AbstractConfiguration.loadResource(strings[1]));
            this.setConfig(confgr);
            AbstractConfiguration it = this.getConfig();
            // config was assigned just above, so this check only satisfies the nullable getter's
            // declared type.
            Intrinsics.checkNotNull(it);

            // Sync every message with the language file and write missing keys with their defaults
            for (Message message : Message.getAll()) {
                String key = message.key;
                CharSequence msg = message.text;
                // Messages without text are skipped and never written to the file.
                if (msg != null) {
                    // A null default tells a key missing from the file (null) apart from one that
                    // is present but empty.
                    String val = it.getString(key, null);
                    if (val != null) {
                        message.setText(it.getString(key, msg.toString()));
                        // An empty stored value is left as is; a non-empty one is rewritten
                        // through toConfigFormat.
                        if (val.length() > 0) {
                            it.set(key, (Object) Message.toConfigFormat(val));
                        }
                    } else {
                        // Missing keys are written with the built-in text, with each '§' turned
                        // into '&'; for example '§aHi' is stored as '&aHi'.
                        it.set(key, (Object) StringsKt.replace(msg.toString(), '§', '&', false));
                    }
                }
            }

            String language = confgr.getString(strings[2], strings[3]);
            // The locale changes only when the configured language differs from strings[4];
            // otherwise the locale set by the constructor stays.
            if (!Intrinsics.areEqual((Object) language, (Object) strings[4])) {
                // The system locale is captured first, so the check below can tell whether the
                // chosen language equals it; if it does, the available locales are logged too.
                Locale preSysLocale = this.getSystemLocale();
                this.setLocale(new Locale(language));
                this.getPlugin().getLogger().info(strings[5] + this.getLocale().getLanguage() + ')');
                if (Intrinsics.areEqual(this.getLocale(), preSysLocale)) {
                    // A limit of -1 means no limit, so the '...' truncation text never appears.
                    String available = strings[6] + ArraysKt.joinToString(Locale.getAvailableLocales(), ", ", "", "", -1, "...", (Function1) LanguageNameFunction.INSTANCE::apply);
                    Logger logger = this.getPlugin().getLogger();
                    CharSequence msg = strings[7];
                    if (available.length() > 0) {
                        msg = msg.toString() + strings[8] + available;
                    }

                    logger.info(msg.toString());
                }
            } else {
                this.getPlugin().getLogger().info(strings[9] + this.getLocale().getLanguage() + ')');
            }
        } catch (Exception e) {
            // Any failure up to here is logged and returns at once. The file is not saved, and the
            // patches and time-format check below are skipped.
            this.logException(e);
            return this;
        }

        try {
            // Saving writes back the keys added or reformatted in the loop; a failed save is only
            // logged and loading goes on.
            confgr.save();
        } catch (Exception e) {
            this.getPlugin().getLogger().severe(strings[10]);
            this.getDebugLogger().printStackTrace((Throwable) e);
        }

        // Replace a placeholder in these two messages when either of them still contains it
        Message message = Message.PATCHED_MESSAGE;
        Message substitution = Message.PATCHED_SUBSTITUTION;
        // A match in either message triggers both replacements.
        if (StringsKt.contains((CharSequence) message, (CharSequence) strings[11], false) || StringsKt.contains((CharSequence) substitution, (CharSequence) strings[12], false)) {
            message.text = (CharSequence) message.replace((CharSequence) strings[13], strings[14]);
            substitution.text = (CharSequence) substitution.replace((CharSequence) strings[15], strings[16]);
        }

        // Verify that the time format message can be used; otherwise fall back to a built-in format
        try {
            // Formats a zero duration only to provoke an IllegalFormatException from a malformed
            // TIME_FORMAT; the result is discarded.
            TimeFormatter.format$default(DurationUnit.DEFAULT, 0L, false, 2, (Object) null);
        } catch (Exception e) {
            // Only format errors are handled here; any other exception leaves loadLocale.
            if (!(e instanceof IllegalFormatException)) {
                throw e;
            }

            String warnMsg = strings[17];
            Logger logger = this.getPlugin().getLogger();
            String warning = strings[18] + Message.TIME_FORMAT + strings[19] + ((IllegalFormatException) e).getClass().getSimpleName() + ')';
            String detail = strings[20] + warnMsg + strings[21];
            if (detail.length() > 0) {
                warning = warning + strings[22] + detail;
            }

            logger.warning(warning);
            // strings[17] is quoted in the warning and also becomes the new TIME_FORMAT, so later
            // formatting uses it.
            Message.TIME_FORMAT.setText((CharSequence) warnMsg);
        }

        return this;
    }

    @NotNull
    public final Locale getSystemLocale() {
        // Uses the FORMAT category default, which can differ from the display default.
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    /**
     * Always records the exception with the debug logger. It then picks the severe message by
     * whether the data file exists; when the file is missing, the message includes the absolute
     * path of the configuration file's folder. The stack trace is printed only when level 1 is
     * loggable.
     */
    public final void logException(@NotNull Exception ex) {
        Logger log = this.plugin.getLogger();
        this.debugLogger.error(strings[35], (Throwable) ex);
        if (this.dataFile.exists()) {
            log.severe(strings[36]);
        } else {
            log.severe(strings[37] + this.plugin.getConfiguration().getFile().getParentFile().getAbsolutePath() + strings[38]);
        }

        if (this.debugLogger.isLoggable(1)) {
            this.debugLogger.printStackTrace((Throwable) ex);
        }
    }

    public final WelsaRaPlugin getPlugin() {
        return this.plugin;
    }

    public final File getDataFile() {
        return this.dataFile;
    }

    public LanguageLoader(@NotNull WelsaRaPlugin plugin, @NotNull File dataFile) {
        this.plugin = plugin;
        this.dataFile = dataFile;
        // Resolved once here and reused by loadLocale and logException.
        this.debugLogger = (DebugLogger) this.plugin.getService(DebugLogger.class);
        this.locale = this.getSystemLocale();
    }

    // Default-argument constructor: bit 2 of the mask selects the default data file
    public LanguageLoader(WelsaRaPlugin plugin, File dataFile, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 2 or 3 ignores dataFile and uses strings[39] in the plugin data
        // folder, while a mask of 0 or 1 keeps the given file.
        this(plugin, (mask & 2) != 0 ? new File(plugin.getDataFolder(), strings[39]) : dataFile);
    }

    private final WelsaRaPlugin plugin;
    private final File dataFile;
    private final DebugLogger debugLogger;
    private Locale locale;
    /**
     * Null until loadLocale assigns it, so getConfig can return null before then.
     */
    private AbstractConfiguration config;

    private static final void initStrings() {
        // Reordering these entries changes which text each strings[n] use receives.
        strings = new String[]{StringDecoder.decode("", 784269269), StringDecoder.decode("", -1193620511), StringDecoder.decode("", 894669621), StringDecoder.decode("", -604955180), StringDecoder.decode("", 229817091), StringDecoder.decode("", -525772426), StringDecoder.decode("", -265266610), StringDecoder.decode("", -209970358), StringDecoder.decode("", -1614167908), StringDecoder.decode("", -1920611971), StringDecoder.decode("", -1663146126), StringDecoder.decode("", -817629097), StringDecoder.decode("", -480889197), StringDecoder.decode("", 1647991307), StringDecoder.decode("", 1494752311), StringDecoder.decode("", 864218618), StringDecoder.decode("", -1782258679), StringDecoder.decode("", -1415373897), StringDecoder.decode("", 1438701152), StringDecoder.decode("", -868715364), StringDecoder.decode("", 1313331235), StringDecoder.decode("", -1296233593), StringDecoder.decode("", 1242041789), StringDecoder.decode("", -1102922361), StringDecoder.decode("", -103497773), StringDecoder.decode("", 1252622620), StringDecoder.decode("", 1817396352), StringDecoder.decode("", 96207116), StringDecoder.decode("", -1279255415), StringDecoder.decode("", 1512284205), StringDecoder.decode("", 1137857389), StringDecoder.decode("", 2139942359), StringDecoder.decode("", -589599708), StringDecoder.decode("", -825404247), StringDecoder.decode("", -528562851), StringDecoder.decode("", -1912599714), StringDecoder.decode("", -1632792079), StringDecoder.decode("", 1912313895), StringDecoder.decode("", 482630665), StringDecoder.decode("", 1870895931)};
    }
}
