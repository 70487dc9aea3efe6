/*
 * When the class is initialised, it fills its own private static strings8 table with four entries
 * and adds nothing else to StringTable2.
 */
package welsara;

class CollectionHelpers
extends StringTable2 {
    private static String[] strings8;

    private static final void initStrings() {
        strings8 = new String[]{StringDecoder.decode("", -1540137652), StringDecoder.decode("", -1024444167), StringDecoder.decode("", -1416540063), StringDecoder.decode("", 1650068780)};
    }

    static {
        CollectionHelpers.initStrings();
    }
}
