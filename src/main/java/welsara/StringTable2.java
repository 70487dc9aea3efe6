/*
 * Fills a one-entry static string table once, when the class is initialized.
 */
package welsara;

class StringTable2
extends CollectionsUtilKt {
    private static String[] strings7;

    private static final void initStrings10() {
        strings7 = new String[]{StringDecoder.decode("", 1149616239)};
    }

    static {
        StringTable2.initStrings10();
    }
}
