/*
 * Computes a hash table capacity for an expected entry count, and fills a private string array
 * from StringDecoder.decode calls when the class loads; it extends StringTable.
 */
package welsara;

class CapacityUtil extends StringTable {
    private static final int MAX_CAPACITY = 1073741824;
    private static String[] strings4;

    static {
        initStrings();
    }

    // Capacity for a hash table holding the given number of entries at a 0.75 load factor
    public static final int mapCapacity(int expectedSize) {
        // Negative sizes come back unchanged rather than being rejected.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Sizes 0, 1 and 2 get one extra slot, so 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Below 2^30 the size is divided by 0.75, plus 1, and truncated, so 12 gives 17.
        if (expectedSize < MAX_CAPACITY) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        // At or above 2^30 the result saturates at Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    private static final void initStrings() {
        strings4 = new String[]{StringDecoder.decode("", 1370166214), StringDecoder.decode("", 890505523), StringDecoder.decode("", 1903356714), StringDecoder.decode("", -644353009), StringDecoder.decode("", -1777490644), StringDecoder.decode("", -1847103519), StringDecoder.decode("", 1513272914), StringDecoder.decode("", -936236527), StringDecoder.decode("", 1508990159), StringDecoder.decode("", 1757860826), StringDecoder.decode("", -1659126093), StringDecoder.decode("", -189306905), StringDecoder.decode("", 1081713262)};
    }
}
