/*
 * Holds a private table of twenty strings decoded when the class loads. It adds no methods to
 * BuilderUtil.
 */
package welsara;

class MessageStrings4 extends BuilderUtil {
    private static final String[] messages3 = new String[20];

    static {
        messages3[0] = StringDecoder.decode("", -2023536434);
        messages3[1] = StringDecoder.decode("", -1916202442);
        messages3[2] = StringDecoder.decode("", -1896282264);
        messages3[3] = StringDecoder.decode("", -1024149326);
        messages3[4] = StringDecoder.decode("", -687580443);
        messages3[5] = StringDecoder.decode("", 41533424);
        messages3[6] = StringDecoder.decode("", 1208165211);
        messages3[7] = StringDecoder.decode("", -1145076046);
        messages3[8] = StringDecoder.decode("", -1286987880);
        messages3[9] = StringDecoder.decode("", 695866284);
        messages3[10] = StringDecoder.decode("", -1398968404);
        messages3[11] = StringDecoder.decode("", 1236522385);
        messages3[12] = StringDecoder.decode("", 1977421449);
        messages3[13] = StringDecoder.decode("", 387557377);
        messages3[14] = StringDecoder.decode("", -127647349);
        messages3[15] = StringDecoder.decode("", -911138569);
        messages3[16] = StringDecoder.decode("", -173873758);
        messages3[17] = StringDecoder.decode("", 1868439372);
        messages3[18] = StringDecoder.decode("", -799642204);
        messages3[19] = StringDecoder.decode("", 472540995);
    }
}
