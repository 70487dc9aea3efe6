package welsara;

final class DefaultSettings {
    private static final PunishmentData defaultContext;
    private static final Scope defaultSettings;
    private static String[] strings;
    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 659319395)};
    }
    static { initStrings(); }
    public static final PunishmentData getDefaultContext() {
        return defaultContext;
    }

    public static final Scope getDefaultSettings() {
        return defaultSettings;
    }

    static {
        defaultContext = new PunishmentData(null, null, null, CollectionUtils2.emptyList());
        defaultSettings = new Scope((byte)-1, strings[0], PunishmentType.BAN, defaultContext, false, CollectionUtils2.emptyList(), 0L);
    }
}
