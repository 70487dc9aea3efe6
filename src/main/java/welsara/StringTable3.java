/*
 * Holds a private table of decoded strings, filled once when the class is initialised.
 */
package welsara;

class StringTable3
{

    static {
        initStrings();
    }

    private static String[] strings;

    private static final void initStrings() {
        // Assigned by the static block; the field has no initializer to overwrite it.
        strings = new String[]{StringDecoder.decode("", -768233111), StringDecoder.decode("", -988422362), StringDecoder.decode("", 45707513), StringDecoder.decode("", -1327329932), StringDecoder.decode("", 2021613681), StringDecoder.decode("", -1181864504), StringDecoder.decode("", -866723983), StringDecoder.decode("", 1097304337), StringDecoder.decode("", 1845245276)};
    }
}
