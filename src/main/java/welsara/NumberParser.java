/*
 * Parses text as a Double only when FloatLiteralPattern.template matches it; any other input,
 * including text that Double.parseDouble rejects, yields null instead of an exception.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class NumberParser
        extends MessageStrings4
        
{

    private static String[] strings;

    public static final Double parseDoubleOrNull(@NotNull String value) {
        // A null argument throws NullPointerException here, using the stored string at index 5 as
        // its message.
        Intrinsics.checkNotNull(
                value,
                NumberParser.strings[5]
        );

        Double result;
        try {
            // only parse text the pattern accepts as a number
            Double parsed =
                    FloatLiteralPattern.template.matches((CharSequence)value) ? Double.parseDouble(
                            value) : null;
            result = parsed;
        } catch (NumberFormatException e) {
            result = null;
        }

        return result;
    }

    /**
     * Fills the 11-entry table once at class load; the null check above reads index 5.
     */
    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -2125377548), StringDecoder.decode(
                "",
                -866937156
        ), StringDecoder.decode("", -1953796321), StringDecoder.decode("", -336810590), StringDecoder.decode(
                "",
                -492642977
        ), StringDecoder.decode("", 390427378), StringDecoder.decode("", 1128278728), StringDecoder.decode(
                "",
                -592561934
        ), StringDecoder.decode("", 421909943), StringDecoder.decode("", 1746123417), StringDecoder.decode(
                "",
                -941837369
        ),
        };
    }

    static {
        initStrings();
    }

}
