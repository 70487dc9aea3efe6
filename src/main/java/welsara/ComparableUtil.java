package welsara;

import org.jetbrains.annotations.Nullable;

class ComparableUtil {
    // Null sorts before any non-null value
    public static final int compareNullable(@Nullable Comparable a, @Nullable Comparable b) {
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }

    static {
        initStrings();
    }

    private static String[] strings;

    // Encoded string table, decoded once at class load
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -666390783), StringDecoder.decode("", 1215050997), StringDecoder.decode("", 836160321), StringDecoder.decode("", -1111229390), StringDecoder.decode("", 350188647), StringDecoder.decode("", -514826345), StringDecoder.decode("", -974322516), StringDecoder.decode("", 1589675564), StringDecoder.decode("", 1111050633), StringDecoder.decode("", -1387129774), StringDecoder.decode("", 1225190996), StringDecoder.decode("", 1220034885), StringDecoder.decode("", 778991439), StringDecoder.decode("", 1004313853), StringDecoder.decode("", -1164020409)};
    }
}
