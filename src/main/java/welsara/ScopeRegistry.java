/*
 * Loads the scope file into two lists, templates and score rules, for each punishment type.
 * Lookups scan those lists in load order, and the first match wins. load clears both lists before
 * reading, so a failed load keeps only what was read before the error. The constructor flag
 * decides once whether errors are rethrown unchecked or logged.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

/**
 * Holds the scope file's templates ({@link Template}) and score rules ({@link ScoreRule}), the file as loaded, the plugin
 * and the data file, and reports exceptions through the plugin's debug logger.
 */
final class ScopeRegistry {

    /**
     * Returns the live list, not a copy; load clears and refills this same object, so callers
     * holding it see each reload.
     */
    public final ArrayList getScopeList() {
        return this.scopes;
    }

    public final ArrayList getScoreRules() {
        return this.scoreRules;
    }

    public final AbstractConfiguration getFile() {
        return this.file;
    }

    /**
     * Only replaces the held configuration; the lists are not rebuilt until load runs again.
     */
    public final void setFile(@Nullable AbstractConfiguration file) {
        this.file = file;
    }

    /**
     * Returns the first template with a matching type code and name, or null if none matches. The
     * same name may appear under different types, so the type narrows the search.
     */
    @Nullable
    public final Template findScope(@NotNull PunishmentType type, @NotNull String name) {
        Iterable entries = this.scopes;
        Object found = null;

        for (Object o : entries) {
            Template it = (Template) o;
            // The name match ignores case, so a key Warn is found by warn.
            if (it.getTypeCode() == type.getCode() && StringsKt.equals(it.getName(), name, true)) {
                found = o;
                break;
            }
        }

        return (Template) found;
    }

    @Nullable
    public final Template findScopeOf(@NotNull Punishment punishment) {
        // The search uses the base type of the punishment's type, so templates stored under that
        // base type code are found.
        PunishmentType type = punishment.getType().getBaseType();
        byte typeCode = punishment.getTemplate();
        // The stored byte is widened without sign. For example, -56 becomes 200, which then
        // matches a template whose id & 255 is 200.
        return this.findScopeByUnsignedId(type, typeCode & 255);
    }

    @Nullable
    public final Template findScopeById(@NotNull PunishmentType type, byte id) {
        Iterable entries = this.scopes;
        Object found = null;

        for (Object o : entries) {
            Template p = (Template) o;
            // Plain signed comparison of two bytes, which finds the same template as the unsigned
            // search when both sides are bytes.
            if (p.getTypeCode() == type.getCode() && p.getId() == id) {
                found = o;
                break;
            }
        }

        return (Template) found;
    }

    @Nullable
    public final Template findScopeByUnsignedId(@NotNull PunishmentType type, int id) {
        Iterable entries = this.scopes;
        Object found = null;

        for (Object o : entries) {
            Template p = (Template) o;
            // ids are stored as bytes and compared unsigned
            if (p.getTypeCode() == type.getCode() && (p.getId() & 255) == id) {
                found = o;
                break;
            }
        }

        return (Template) found;
    }

    @Nullable
    public final ScoreRule findScoreRule(@NotNull PunishmentType type, @NotNull Template source) {
        Iterable entries = this.scoreRules;
        Object found = null;

        for (Object o : entries) {
            ScoreRule p = (ScoreRule) o;
            // A rule matches when its weights map has the template's name as a key; the first rule
            // of the type with that key wins.
            if (p.getType() == type && ((Map) p.getWeights()).containsKey(source.getName())) {
                found = o;
                break;
            }
        }

        return (ScoreRule) found;
    }

    // Reads the scope file (the default copied from the jar first, as LanguageLoader does): per punishment type a
    // section of templates (Template: id, whether the IP's punishments count, period, default step and ladder of steps)
    // and a section of score rules (ScoreRule: template weights, steps, period). The lists are rebuilt.
    @NotNull
    public final ScopeRegistry load() {
        // Cleared before the try, so even a load that fails at once leaves both lists empty rather
        // than holding the previous contents.
        this.scopes.clear();
        this.scoreRules.clear();

        try {
            this.plugin.saveResource(encodedStrings[0]);
            AbstractConfiguration file = this.plugin.loadFile(this.dataFile);
            this.file = file;
            // A parse error recorded on the configuration becomes an IOException, which the catch
            // passes to logException. file is already assigned, so getFile returns the failed
            // configuration.
            if (file.getError() != null) {
                throw new IOException(file.getError());
            }

            // Types are read one after another; a failure in one type's sections ends the whole
            // load, keeping what the earlier types added.
            for (PunishmentType type : PunishmentType.all()) {
                // Section names are chosen by ordinal: templates at index 1 + ordinal and rules at
                // index 5 + ordinal. The two index ranges stay apart only while there are at most
                // four types.
                ConfigNode templates = file.getSection(encodedStrings[1 + type.ordinal()]);
                if (templates != null) {
                    // index counts every key, including entries that are not sections. It
                    // therefore gives the key's position in the section, and that position is the
                    // default id; the third key gets id 2.
                    int index = 0;
                    for (Object key : templates.getKeys(false)) {
                        ConfigNode node = templates.getSection((String) key);
                        if (node != null) {
                            // The cast to byte keeps the low eight bits, so 200 is stored as -56
                            // and 300 as 44; 300 then matches a template with id 44.
                            byte id = (byte) node.getInt(encodedStrings[9], index);
                            // The default step is read from the template's own node, so its keys
                            // sit beside the id and ladder keys. The boolean defaults to false
                            // when absent.
                            this.scopes.add(new Template(id, (String) key, type, readStep(node), node.getBoolean(encodedStrings[10], false), readSteps(node.getSection(encodedStrings[13])), readPeriod(node, encodedStrings[11], encodedStrings[12])));
                        }
                        ++index;
                    }
                }

                ConfigNode rules = file.getSection(encodedStrings[5 + type.ordinal()]);
                if (rules != null) {
                    for (Object key : rules.getKeys(false)) {
                        ConfigNode node = rules.getSection((String) key);
                        if (node != null) {
                            // template name -> weight of each of its punishments
                            Map weights = new LinkedHashMap();
                            ConfigNode weightNode = node.getSection(encodedStrings[18]);
                            if (weightNode != null) {
                                for (Object name : weightNode.getKeys(false)) {
                                    // Each weight is read as a double and narrowed to float, so a
                                    // value like 0.1 is kept only to float precision.
                                    weights.put(name, Float.valueOf((float) weightNode.getDouble((String) name)));
                                }
                            }

                            List steps = readSteps(node.getSection(encodedStrings[19]));
                            // A rule with no ladder still gets one step, built from keys on the
                            // rule node itself, so a loaded rule never has an empty step list.
                            if (steps.isEmpty()) {
                                steps.add(readStep(node));
                            }

                            this.scoreRules.add(new ScoreRule((String) key, type, weights, steps, readPeriod(node, encodedStrings[20], encodedStrings[21])));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every exception from the reading above ends here. With rethrowExceptions it escapes
            // load; otherwise load still returns this, with the partly filled lists.
            this.logException(e);
        }

        return this;
    }

    // One step: the text shown, the server, the reason and the commands run.
    private static TemplateStep readStep(@NotNull ConfigNode node) {
        // A missing command list becomes an empty list. A present one is copied, so later changes
        // to the configuration do not reach the step. The three texts are null when absent.
        List commands = node.getList(encodedStrings[17]);
        return new TemplateStep(node.getString(encodedStrings[14], null), node.getString(encodedStrings[15], null), node.getString(encodedStrings[16], null), commands == null ? new ArrayList() : new ArrayList(commands));
    }

    // The steps of a ladder in file order; none when the section is absent.
    private static List readSteps(@Nullable ConfigNode section) {
        List steps = new ArrayList();
        if (section != null) {
            // getKeys(false) lists only the direct children, and entries that are not sections are
            // skipped, so each ladder step must be a section.
            for (Object key : section.getKeys(false)) {
                ConfigNode step = section.getSection((String) key);
                if (step != null) {
                    steps.add(readStep(step));
                }
            }
        }

        return steps;
    }

    // A duration setting in milliseconds, 0 when none is given.
    private static long readPeriod(@NotNull ConfigNode node, @NotNull String key, @NotNull String def) {
        // def is parsed with 0.0 as its second argument, and that result becomes the second
        // argument for parsing the configured text. The configured text is def itself when the key
        // is absent. The double result is truncated to long.
        return (long) DurationUnit.DEFAULT.parse(node.getString(key, def), DurationUnit.DEFAULT.parse(def, 0.0D));
    }

    public final void logException(@NotNull Exception exception) {
        this.plugin.getLogger();
        // With the flag set, the exception leaves unchanged through sneakyThrow, even a checked
        // one, and nothing is logged.
        if (this.rethrowExceptions) {
            throw ScopeRegistry.<RuntimeException>sneakyThrow(exception);
        } else {
            DebugLogger debugLogger = (DebugLogger) this.plugin.getService(DebugLogger.class);
            debugLogger.error(encodedStrings[199], exception);
            // The message and exception always go to error; the full stack trace is printed only
            // when level 1 is loggable.
            if (debugLogger.isLoggable(1)) {
                debugLogger.printStackTrace(exception);
            }
        }
    }

    public final WelsaRaPlugin getPlugin() {
        return this.plugin;
    }

    public final File getDataFile() {
        return this.dataFile;
    }

    public ScopeRegistry(@NotNull WelsaRaPlugin plugin, @NotNull File file, boolean rethrowExceptions) {
        this.plugin = plugin;
        this.dataFile = file;
        this.rethrowExceptions = rethrowExceptions;
        // Both lists start empty, so every lookup returns null until load runs.
        this.scopes = new ArrayList<>();
        this.scoreRules = new ArrayList<>();
    }

    // Default-arguments constructor: bit 2 of the mask selects the default file, bit 4 the default flag
    public ScopeRegistry(WelsaRaPlugin plugin, File file, boolean rethrowExceptions, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 picks the file in the data folder and sets rethrowExceptions to
        // false, while mask 2 alone keeps the flag that was passed. Other bits are ignored.
        this(plugin,
                (mask & 2) != 0 ? new File(plugin.getDataFolder(), encodedStrings[200]) : file,
                (mask & 4) != 0 ? false : rethrowExceptions);
    }

    private static final void initEncodedStrings() {
        String[] strings = new String[]{StringDecoder.decode("", 1020469024), StringDecoder.decode("", -208429725), StringDecoder.decode("", -1095834500), StringDecoder.decode("", 582051201), StringDecoder.decode("", -1170125981), StringDecoder.decode("", -1461850370), StringDecoder.decode("", 593440), StringDecoder.decode("", -1268386974), StringDecoder.decode("", -2143117561), StringDecoder.decode("", -917987708), StringDecoder.decode("", -1132071881), StringDecoder.decode("", -1977661913), StringDecoder.decode("", 661162911), StringDecoder.decode("", -663768006), StringDecoder.decode("", -600402906), StringDecoder.decode("", 1440154437), StringDecoder.decode("", -122854870), StringDecoder.decode("", -864027282), StringDecoder.decode("", -16882791), StringDecoder.decode("", 1909319921), StringDecoder.decode("", 727039406), StringDecoder.decode("", -2023020426), StringDecoder.decode("", 1348031321), StringDecoder.decode("", 2071232338), StringDecoder.decode("", -1819958529), StringDecoder.decode("", 2104599667), StringDecoder.decode("", 95144662), StringDecoder.decode("", 1519177818), StringDecoder.decode("", 993469772), StringDecoder.decode("", -771627738), StringDecoder.decode("", -1312155486), StringDecoder.decode("", 1541141675), StringDecoder.decode("", 429542476), StringDecoder.decode("", -1113258970), StringDecoder.decode("", -32499660), StringDecoder.decode("", 1231732941), StringDecoder.decode("", -1127788379), StringDecoder.decode("", -1650562826), StringDecoder.decode("", 1849825105), StringDecoder.decode("", -2147455462), StringDecoder.decode("", 1192698613), StringDecoder.decode("", 1687412410), StringDecoder.decode("", 1458633808), StringDecoder.decode("", -2001336522), StringDecoder.decode("", -760306139), StringDecoder.decode("", 1620121819), StringDecoder.decode("", -1169262640), StringDecoder.decode("", 743294418), StringDecoder.decode("", -653177086), StringDecoder.decode("", -1491984827), StringDecoder.decode("", -1816146619), StringDecoder.decode("", -1686308381), StringDecoder.decode("", -831481955), StringDecoder.decode("", -1913270038), StringDecoder.decode("", 871212888), StringDecoder.decode("", -116907017), StringDecoder.decode("", 1324977531), StringDecoder.decode("", 953192044), StringDecoder.decode("", -1652105221), StringDecoder.decode("", -1709253331), StringDecoder.decode("", 1114674407), StringDecoder.decode("", 803175590), StringDecoder.decode("", 1444524997), StringDecoder.decode("", 1299357610), StringDecoder.decode("", 2047435303), StringDecoder.decode("", -874998541), StringDecoder.decode("", 597247297), StringDecoder.decode("", -1020954018), StringDecoder.decode("", 532518959), StringDecoder.decode("", 424871980), StringDecoder.decode("", -2107812318), StringDecoder.decode("", 1733825221), StringDecoder.decode("", -1897221593), StringDecoder.decode("", 189263884), StringDecoder.decode("", 1628124297), StringDecoder.decode("", -1515021485), StringDecoder.decode("", 1575545356), StringDecoder.decode("", -1400036004), StringDecoder.decode("", -17123275), StringDecoder.decode("", 1613698545), StringDecoder.decode("", -198460921), StringDecoder.decode("", 577238958), StringDecoder.decode("", 560316876), StringDecoder.decode("", 1447452570), StringDecoder.decode("", -334943022), StringDecoder.decode("", 591874391), StringDecoder.decode("", -1490972498), StringDecoder.decode("", -1089959281), StringDecoder.decode("", 1806131338), StringDecoder.decode("", -1678790230), StringDecoder.decode("", -1321461532), StringDecoder.decode("", 1470827078), StringDecoder.decode("", 1497412919), StringDecoder.decode("", -1850484909), StringDecoder.decode("", 1372623222), StringDecoder.decode("", 75197543), StringDecoder.decode("", 1803210211), StringDecoder.decode("", 498998279), StringDecoder.decode("", 1210363398), StringDecoder.decode("", 395109573), StringDecoder.decode("", 1851604130), StringDecoder.decode("", -917248012), StringDecoder.decode("", 568119412), StringDecoder.decode("", 1911564777), StringDecoder.decode("", -1711132705), StringDecoder.decode("", -316063137), StringDecoder.decode("", -1665338999), StringDecoder.decode("", 216963863), StringDecoder.decode("", -495669765), StringDecoder.decode("", -1928592737), StringDecoder.decode("", 809273053), StringDecoder.decode("", -2132976804), StringDecoder.decode("", 892214409), StringDecoder.decode("", 1032317376), StringDecoder.decode("", 548196501), StringDecoder.decode("", -914448977), StringDecoder.decode("", -587943839), StringDecoder.decode("", 2013431638), StringDecoder.decode("", 336788104), StringDecoder.decode("", -141282588), StringDecoder.decode("", 1733803273), StringDecoder.decode("", -149330995), StringDecoder.decode("", 73919415), StringDecoder.decode("", 1550899111), StringDecoder.decode("", -1313822694), StringDecoder.decode("", 1436564143), StringDecoder.decode("", 1923684912), StringDecoder.decode("", 617084577), StringDecoder.decode("", -123345635), StringDecoder.decode("", -1155889421), StringDecoder.decode("", -1359008061), StringDecoder.decode("", -562933084), StringDecoder.decode("", 709436493), StringDecoder.decode("", 629410613), StringDecoder.decode("", -698934699), StringDecoder.decode("", 100730448), StringDecoder.decode("", 1583879229), StringDecoder.decode("", -388269737), StringDecoder.decode("", -533020608), StringDecoder.decode("", 725779267), StringDecoder.decode("", 1534370396), StringDecoder.decode("", 281760877), StringDecoder.decode("", -1071327313), StringDecoder.decode("", 783735874), StringDecoder.decode("", -392108889), StringDecoder.decode("", 1000805894), StringDecoder.decode("", -1881380700), StringDecoder.decode("", 1912555424), StringDecoder.decode("", -1975355550), StringDecoder.decode("", -1256277148), StringDecoder.decode("", 753397903), StringDecoder.decode("", 1864355668), StringDecoder.decode("", 1887549578), StringDecoder.decode("", 1492811263), StringDecoder.decode("", 1561375623), StringDecoder.decode("", -1337444631), StringDecoder.decode("", 977215128), StringDecoder.decode("", 251531215), StringDecoder.decode("", -2077312345), StringDecoder.decode("", 67955981), StringDecoder.decode("", 1806272759), StringDecoder.decode("", 1479039534), StringDecoder.decode("", -919995989), StringDecoder.decode("", -1133704421), StringDecoder.decode("", 287183773), StringDecoder.decode("", 2110732757), StringDecoder.decode("", 302812929), StringDecoder.decode("", -664909492), StringDecoder.decode("", 1816286564), StringDecoder.decode("", 271990011), StringDecoder.decode("", -1206143139), StringDecoder.decode("", 7506476), StringDecoder.decode("", 22197723), StringDecoder.decode("", -2047744776), StringDecoder.decode("", 1823028263), StringDecoder.decode("", 803288531), StringDecoder.decode("", 938757649), StringDecoder.decode("", -1903912927), StringDecoder.decode("", 1187525882), StringDecoder.decode("", -710295620), StringDecoder.decode("", -32708905), StringDecoder.decode("", 2036117440), StringDecoder.decode("", 829647244), StringDecoder.decode("", -1110371197), StringDecoder.decode("", -222502840), StringDecoder.decode("", -1586396475), StringDecoder.decode("", 393499009), StringDecoder.decode("", -1471545979), StringDecoder.decode("", -1143005580), StringDecoder.decode("", -1761117554), StringDecoder.decode("", 772679732), StringDecoder.decode("", -937942875), StringDecoder.decode("", -124462377), StringDecoder.decode("", 262095319), StringDecoder.decode("", 1155644995), StringDecoder.decode("", 1467788030), StringDecoder.decode("", 870368482), StringDecoder.decode("", 1656784246), StringDecoder.decode("", -1515114636), StringDecoder.decode("", 1168211499), StringDecoder.decode("", 616481761)};
        encodedStrings = strings;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    static {
        // Runs when the class initializes, before any constructor or load can read encodedStrings.
        initEncodedStrings();
    }

    /**
     * Hold Template and ScoreRule objects respectively, in file order within each type and in
     * PunishmentType.all() order across types.
     */
    private final ArrayList scopes;
    private final ArrayList scoreRules;
    /**
     * Null until load runs; it is set even when the configuration reports an error.
     */
    @Nullable
    private AbstractConfiguration file;
    private final WelsaRaPlugin plugin;
    private final File dataFile;
    /**
     * Fixed at construction; it decides whether logException throws or logs.
     */
    private final boolean rethrowExceptions;
    private static String[] encodedStrings;
}
