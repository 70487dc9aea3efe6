/*
 * Wraps a string as a CharSequence and builds longer strings from it through placeholder
 * substitution and fixed separators taken from a decoded table. The CharSequence methods, equals
 * and hashCode all work on the raw text. toString and every builder instead run the text through
 * asText. When a '{' is present, asText fetches two platform services and replaces table-held keys
 * with values chosen by the configured driver. Builders check that their inputs are non-empty, and
 * some also check the shape of the name, then join the substituted base, a separator and the
 * unsubstituted name.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * CharSequence wrapper around a text whose string form has its placeholders
 * substituted, but only when the text contains a '{'.
 */
public final class PrefixedText implements CharSequence
{

    static {
        // Runs when the class is initialised, so the table is filled before any static builder or
        // toString can index it.
        initStrings();
    }
    /**
     * Raw, unsubstituted text, read directly by length, charAt, subSequence, equals and hashCode,
     * so they describe the text before placeholders are replaced.
     */
    private final String text;


    // CharSequence contract, forwarded to the underlying buffer.
    // Exposes the literal length of the wrapped string.
    public int textLength() {
        // Counts raw characters, so for text holding placeholders this can differ from
        // toString().length().
        return PrefixedText.lengthOf(this.text);
    }

    @Override
    public final int length() {
        return this.textLength();
    }

    public char characterAt(int index) {
        // String.charAt throws StringIndexOutOfBoundsException for an index outside zero to length
        // minus one.
        return PrefixedText.charAtIn(this.text, index);
    }

    @Override
    public final char charAt(int index) {
        return this.characterAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Slices the raw text, not the substituted form.
        return PrefixedText.subSequenceOf(this.text, start, end);
    }


    /**
     * Render the wrapped text with its placeholders substituted.
     */
    @Override
    public String toString() {
        // Nothing is cached, so every call repeats the substitution and, when the text holds a
        // '{', the service lookups.
        String source = PrefixedText.asText(this.text);
        return source;
    }



    /**
     * Private, so wrap is the only way to obtain an instance.
     */
    private PrefixedText(String text) {
        this.text = text;
    }

    public static int lengthOf(String receiver) {
        return receiver.length();
    }

    public static char charAtIn(String receiver, int index) {
        return receiver.charAt(index);
    }

    public static CharSequence subSequenceOf(String receiver, int start, int end) {
        return receiver.subSequence(start, end);
    }


    /**
     * Substitutes the placeholders in the given text; values depend on the
     * database backend and the broadcaster's template settings.
     */
    public static String asText(String source) {
        // Text without a '{' is returned as is and skips the service lookups, so it needs no
        // plugin services.
        String result = source;
        if (StringsKt.contains(result, '{', false)) {
            DebugLogger databaseHandle = (DebugLogger)Platform.INSTANCE.getPlugin().getService(DebugLogger.class);
            PunishmentBroadcaster broadcaster = (PunishmentBroadcaster)Platform.INSTANCE.getPlugin().getService(PunishmentBroadcaster.class);
            String backend = databaseHandle.getConfig().getDriver();
            String string = strings[0];
            String kick = strings[1];
            // The defaults apply unless the driver equals table entry 2, in which case both values
            // switch together.
            if (Intrinsics.areEqual(backend, strings[2])) {
                string = strings[3];
                kick = strings[4];
            }
            // Each step receives the result of the one before, so the order of these calls is part
            // of the output.
            result = TextReplacer.replace(result, strings[5], string);
            result = TextReplacer.replace(result, strings[6], kick);
            // This test is the reverse of the one above: entry 9 is used for every driver except
            // the one equal to entry 8.
            String notRetainers = !Intrinsics.areEqual(backend, strings[8]) ? strings[9] : strings[10];
            result = TextReplacer.replace(result, strings[7], notRetainers);

            // Joins footer and suffix with a '?'; String.valueOf renders a null footer as "null",
            // and concatenation does the same for a null suffix.
            result = TextReplacer.replace(result, strings[11], String.valueOf(broadcaster.templateFooter) + '?' + broadcaster.templateSuffix);
        }

        return result;
    }

    public static final String and(String base, @NotNull CharSequence name) {
        // Shared builder pattern: an empty base or name is rejected with IllegalArgumentException
        // carrying a table message, while a null base throws NullPointerException from length()
        // first. Then the base is substituted, a fixed separator is added, and the name is
        // appended as given, without substitution.
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[20]; throw new IllegalArgumentException(message.toString()); }
        String result = PrefixedText.asText(base) + strings[21] + name;
        return result;
    }

    public static final String or(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[22]; throw new IllegalArgumentException(message.toString()); }
        String result = PrefixedText.asText(base) + strings[23] + name;
        return result;
    }

    public static final String orderBy(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[24]; throw new IllegalArgumentException(message.toString()); }
        // Runs after the emptiness check, so an empty name reports the emptiness message rather
        // than the identifier one.
        PrefixedText.checkIdentifier(base, name);
        // Unlike and or or, the name is enclosed between two table entries, one before and one
        // after.
        String result = PrefixedText.asText(base) + strings[25] + name + strings[26];
        return result;
    }

    public static final String set(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[30]; throw new IllegalArgumentException(message.toString()); }
        // The name must contain an '=' before it is appended.
        PrefixedText.requireEquals(base, name);
        String result = PrefixedText.asText(base) + strings[31] + name;
        return result;
    }

    public static final String appendRaw(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[32]; throw new IllegalArgumentException(message.toString()); }
        String result = PrefixedText.asText(base) + strings[33] + name;
        return result;
    }

    public static final String append(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[34]; throw new IllegalArgumentException(message.toString()); }
        // Requires at least one space in the name, the opposite of the identifier check used by
        // orderBy and appendDrop.
        PrefixedText.requireSpace(base, name);
        String result = PrefixedText.asText(base) + strings[35] + name;
        return result;
    }

    public static final String appendDrop(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[36]; throw new IllegalArgumentException(message.toString()); }
        PrefixedText.checkIdentifier(base, name);
        String result = PrefixedText.asText(base) + strings[37] + name;
        return result;
    }

    public static final String appendConvert(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[38]; throw new IllegalArgumentException(message.toString()); }
        // Like orderBy, the name is enclosed between two table entries, but no shape check is
        // made.
        String result = PrefixedText.asText(base) + strings[39] + name + strings[40];
        return result;
    }

    public static final String triggerName(String base, @NotNull CharSequence name) {
        if (!(base.length()>0) || !(name.length()>0)) { String message = strings[41]; throw new IllegalArgumentException(message.toString()); }
        String result = PrefixedText.asText(base) + strings[42] + name + strings[43];
        return result;
    }

    public static final String limit(String base, @NotNull Number number) {
        // Only the base is checked; the number is appended through its toString, so negative or
        // fractional values pass through unchanged.
        if (!(base.length()>0)) { String message = strings[44]; throw new IllegalArgumentException(message.toString()); }
        String result = PrefixedText.asText(base) + strings[45] + number;
        return result;
    }

    public static final String paginate(String base) {
        // Nothing is validated here, so an empty base yields just the table suffix after
        // substitution.
        String result = PrefixedText.asText(base) + strings[48];
        return result;
    }


    public static final void checkIdentifier(String base, @NotNull CharSequence name) {
        // Rejects a name holding any space, '=', '>', '<' or ','; for example "a,b" fails and
        // "name_1" passes.
        boolean isValid = !StringsKt.contains(name, ' ', false) && !StringsKt.contains(name, '=', false) && !StringsKt.contains(name, '>', false) && !StringsKt.contains(name, '<', false) && !StringsKt.contains(name, ',', false);
        if (!isValid) { String message = strings[50]; throw new IllegalArgumentException(message.toString()); }
    }

    public static final void requireSpace(String base, @NotNull CharSequence name) {
        boolean isValid = StringsKt.contains(name, ' ', false);
        if (!isValid) { String message = strings[52]; throw new IllegalArgumentException(message.toString()); }
    }

    public static final void requireEquals(String base, @NotNull CharSequence name) {
        boolean isValid = StringsKt.contains(name, '=', false);
        if (!isValid) { String message = strings[53]; throw new IllegalArgumentException(message.toString()); }
    }

    public static String of(@NotNull String literal) {
        // Returns its argument unchanged, with no wrapping or substitution.
        return literal;
    }


    public static final PrefixedText wrap(String source) {
        return new PrefixedText(source);
    }

    public static int hashOf(String receiver) {
        // A null text hashes to 0, consistent with equalsText, which treats two null texts as
        // equal.
        return receiver != null ? receiver.hashCode() : 0;
    }

    public static boolean equalsText(String receiver, Object other) {
        // Only another PrefixedText with the same raw text is equal. A plain String with the same
        // contents is not, and neither are two texts that render alike after substitution but
        // differ before it.
        if (other instanceof PrefixedText && Intrinsics.areEqual((Object)receiver, (Object)((PrefixedText)other).getText())) {
            return true;
        }
        return false;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        return PrefixedText.hashOf(this.text);
    }

    @Override
    public boolean equals(Object object) {
        return PrefixedText.equalsText(this.text, object);
    }

    /**
     * Declared without an initializer; one here would run after the static block above and
     * overwrite the filled table.
     */
    private static String[] strings;

    private static final void initStrings() {
        // Every index used above points into this array, so reordering or removing entries changes
        // which message, separator or replacement value each method gets.
        strings = new String[]{StringDecoder.decode("", -1382573026), StringDecoder.decode("", 1467835871), StringDecoder.decode("", 1154989718), StringDecoder.decode("", -1835909319), StringDecoder.decode("", 157097069), StringDecoder.decode("", -1083559003),  StringDecoder.decode("", -1776596809),  StringDecoder.decode("", -90647824),  StringDecoder.decode("", 1433714720), StringDecoder.decode("", 1522343421), StringDecoder.decode("", -1029052147), StringDecoder.decode("", 1540492765), StringDecoder.decode("", -1463904287), StringDecoder.decode("", 708034952), StringDecoder.decode("", -835928066), StringDecoder.decode("", 1816230980), StringDecoder.decode("", 1986749826), StringDecoder.decode("", -18728251), StringDecoder.decode("", -395781801), StringDecoder.decode("", -2094083461), StringDecoder.decode("", 1954054901), StringDecoder.decode("", 439801240), StringDecoder.decode("", 1044124721), StringDecoder.decode("", 1107428534), StringDecoder.decode("", 1771048120), StringDecoder.decode("", 659539023), StringDecoder.decode("", 1775174971), StringDecoder.decode("", 1343910874), StringDecoder.decode("", -1981854722), StringDecoder.decode("", 1544997282), StringDecoder.decode("", -483791731), StringDecoder.decode("", -1345417280), StringDecoder.decode("", -1770152933),  StringDecoder.decode("", -1676660213),  StringDecoder.decode("", 922516869),  StringDecoder.decode("", -432714410), StringDecoder.decode("", -1460562652), StringDecoder.decode("", 1428041697), StringDecoder.decode("", -205054843), StringDecoder.decode("", -102785390), StringDecoder.decode("", -761454022), StringDecoder.decode("", -1512997468), StringDecoder.decode("", -1771940328), StringDecoder.decode("", -107744519), StringDecoder.decode("", -946549604), StringDecoder.decode("", 2021979562), StringDecoder.decode("", 541763181), StringDecoder.decode("", 1661475866), StringDecoder.decode("", 890006757), StringDecoder.decode("", -42549640), StringDecoder.decode("", -1339728123), StringDecoder.decode("", 1003831575), StringDecoder.decode("", 205366269), StringDecoder.decode("", -1747059725)};
    }
}
