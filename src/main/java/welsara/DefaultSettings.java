/*
 * Holds one shared empty template step and a default template built from it. Both are created once
 * during class initialization and returned by the getters.
 */
package welsara;

import kotlin.collections.CollectionsKt;

final class DefaultSettings {
    private static final TemplateStep defaultStep;
    private static final Template defaultScope;
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 659319395)};
    }
    static { initStrings(); }
    public static final TemplateStep getDefaultStep() {
        return defaultStep;
    }

    public static final Template getDefaultScope() {
        return defaultScope;
    }

    static {
        defaultStep = new TemplateStep(null, null, null, CollectionsKt.emptyList());
        defaultScope = new Template((byte)-1, strings[0], PunishmentType.BAN, defaultStep, false, CollectionsKt.emptyList(), 0L);
    }
}
