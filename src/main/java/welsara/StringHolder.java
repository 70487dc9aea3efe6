/*
 * Extends RangeSearch with only a private table of five strings, decoded once when the class
 * loads.
 */
package welsara;

class StringHolder extends RangeSearch {
    private static final String[] messages = new String[5];

    static {
        messages[0] = StringDecoder.decode("", 1474682117);
        messages[1] = StringDecoder.decode("", -10994652);
        messages[2] = StringDecoder.decode("", 724003304);
        messages[3] = StringDecoder.decode("", 2117923412);
        messages[4] = StringDecoder.decode("", -1065603870);
    }
}
