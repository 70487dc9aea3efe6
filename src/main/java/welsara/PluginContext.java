/*
 * Holds one shared ChatComponentBuilder created at class initialization, alongside a table of
 * decoded fixed strings.
 */
package welsara;

final class PluginContext {
    protected static final ChatComponentBuilder placeholders;
    private static String[] strings;

    static {
        // The string table is filled first, then placeholders is built with a null argument.
        initStrings();
        placeholders = new ChatComponentBuilder(null);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 817766702), StringDecoder.decode("", -539474212),
                StringDecoder.decode("", 221551546),
                StringDecoder.decode("", -1821752587),
                StringDecoder.decode("", 668208582),
                StringDecoder.decode("", -1133576353), StringDecoder.decode("", -1855602223),
                StringDecoder.decode("", 976641135)};
    }
}
