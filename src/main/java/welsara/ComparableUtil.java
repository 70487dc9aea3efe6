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
        strings = new String[]{StringCipher.decode("", -666390783), StringCipher.decode("", 1215050997), StringCipher.decode("", 836160321), StringCipher.decode("", -1111229390), StringCipher.decode("", 350188647), StringCipher.decode("", -514826345), StringCipher.decode("", -974322516), StringCipher.decode("", 1589675564), StringCipher.decode("", 1111050633), StringCipher.decode("", -1387129774), StringCipher.decode("", 1225190996), StringCipher.decode("", 1220034885), StringCipher.decode("", 778991439), StringCipher.decode("", 1004313853), StringCipher.decode("", -1164020409)};
    }
}
