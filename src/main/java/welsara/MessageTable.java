package welsara;

/**
 * Adds to TextAppender only a private static table of 28 strings that is filled once when the
 * class is loaded.
 */
class MessageTable
        extends TextAppender
        
{

    /**
     * Entries are read by index, so their order is part of the contract: inserting or removing one
     * shifts every later index.
     */
    private static String[] strings;

    private static final void initStrings() {
        // Each entry is whatever StringDecoder.decode returns for the empty text and that entry's
        // integer argument; the 28 calls run in array order, and their results are not held
        // anywhere but in this array.
        strings = new String[]{
                StringDecoder.decode("", 1805866572), StringDecoder.decode("", -1933205169), StringDecoder.decode(
                "",
                1925932303
        ), StringDecoder.decode("", -534995448), StringDecoder.decode("", -1363750046), StringDecoder.decode(
                "",
                -930765508
        ), StringDecoder.decode("", 252176174), StringDecoder.decode("", -1141573744), StringDecoder.decode(
                "",
                2093056065
        ), StringDecoder.decode("", -1596880556), StringDecoder.decode("", -256080819), StringDecoder.decode(
                "",
                180361401
        ), StringDecoder.decode("", -1829236324), StringDecoder.decode("", -1097104175), StringDecoder.decode(
                "",
                -2007502640
        ), StringDecoder.decode("", -2042816214), StringDecoder.decode("", 1951541603), StringDecoder.decode(
                "",
                580541458
        ), StringDecoder.decode("", -1292906111), StringDecoder.decode("", -1288435637), StringDecoder.decode(
                "",
                -615072388
        ), StringDecoder.decode("", 100910927), StringDecoder.decode("", 610014147), StringDecoder.decode(
                "",
                -709735238
        ), StringDecoder.decode("", 1662518187), StringDecoder.decode("", 595985245), StringDecoder.decode(
                "",
                1307917409
        ), StringDecoder.decode("", 855989923),
        };
    }

    static {
        // The static block runs once per class loading, before the class is first used.
        initStrings();
    }

}
