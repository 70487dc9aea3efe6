package welsara;

final class PluginContext {
    protected static final ChatComponentBuilder helper;
    private static String[] strings;

    static {
        initStrings();
        helper = new ChatComponentBuilder(null);
    }

    private static final void initStrings() {
        strings = new String[]{StringCipher.decode("", 817766702), StringCipher.decode("", -539474212),
                StringCipher.decode("", 221551546),
                StringCipher.decode("", -1821752587),
                StringCipher.decode("", 668208582),
                StringCipher.decode("", -1133576353), StringCipher.decode("", -1855602223),
                StringCipher.decode("", 976641135)};
    }
}
