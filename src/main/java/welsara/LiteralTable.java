/*
 * Extends BaseTable with a private array of 42 strings that is built once, when the class
 * initializes.
 */
package welsara;

class LiteralTable extends BaseTable {
    private static String[] strings5;

    static {
        // Fills strings5 during class initialization, before other static code in this class can
        // read it.
        initStrings5();
    }

    private static final void initStrings5() {
        // Builds the array in one expression, decoding each element with StringDecoder.decode from
        // its own int key and keeping the order of the listed keys.
        strings5 = new String[]{StringDecoder.decode("", -1029940361), StringDecoder.decode("", -1465062150), StringDecoder.decode("", 1488524217), StringDecoder.decode("", -669662284), StringDecoder.decode("", 856521726), StringDecoder.decode("", 2105465290), StringDecoder.decode("", 1528156259), StringDecoder.decode("", -961274467), StringDecoder.decode("", 897405341), StringDecoder.decode("", -1666409776), StringDecoder.decode("", 1938025526), StringDecoder.decode("", 1656487828), StringDecoder.decode("", -1097577720), StringDecoder.decode("", -1304010430), StringDecoder.decode("", 152247866), StringDecoder.decode("", 168544346), StringDecoder.decode("", 165710819), StringDecoder.decode("", 850333543), StringDecoder.decode("", -1528955430), StringDecoder.decode("", -2085482824), StringDecoder.decode("", 1608544491), StringDecoder.decode("", 324504532), StringDecoder.decode("", -1375153526), StringDecoder.decode("", -1142373620), StringDecoder.decode("", -1702605941), StringDecoder.decode("", -473156131), StringDecoder.decode("", 2126002838), StringDecoder.decode("", -332228360), StringDecoder.decode("", 1558956549), StringDecoder.decode("", 642086884), StringDecoder.decode("", -981517490), StringDecoder.decode("", -870144005), StringDecoder.decode("", 1814196660), StringDecoder.decode("", -460985778), StringDecoder.decode("", -1488306196), StringDecoder.decode("", -490793511), StringDecoder.decode("", -726625779), StringDecoder.decode("", -540241469), StringDecoder.decode("", 1019253428), StringDecoder.decode("", 116245160), StringDecoder.decode("", 2017239967), StringDecoder.decode("", 1476819458)};
    }
}
