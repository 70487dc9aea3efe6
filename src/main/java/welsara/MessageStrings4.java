package welsara;

class MessageStrings4 extends BuilderUtil {
    private static final String[] messages3 = new String[20];

    static {
        messages3[0] = IsValidTesterEx.decode("", -2023536434);
        messages3[1] = IsValidTesterEx.decode("", -1916202442);
        messages3[2] = IsValidTesterEx.decode("", -1896282264);
        messages3[3] = IsValidTesterEx.decode("", -1024149326);
        messages3[4] = IsValidTesterEx.decode("", -687580443);
        messages3[5] = IsValidTesterEx.decode("", 41533424);
        messages3[6] = IsValidTesterEx.decode("", 1208165211);
        messages3[7] = IsValidTesterEx.decode("", -1145076046);
        messages3[8] = IsValidTesterEx.decode("", -1286987880);
        messages3[9] = IsValidTesterEx.decode("", 695866284);
        messages3[10] = IsValidTesterEx.decode("", -1398968404);
        messages3[11] = IsValidTesterEx.decode("", 1236522385);
        messages3[12] = IsValidTesterEx.decode("", 1977421449);
        messages3[13] = IsValidTesterEx.decode("", 387557377);
        messages3[14] = IsValidTesterEx.decode("", -127647349);
        messages3[15] = IsValidTesterEx.decode("", -911138569);
        messages3[16] = IsValidTesterEx.decode("", -173873758);
        messages3[17] = IsValidTesterEx.decode("", 1868439372);
        messages3[18] = IsValidTesterEx.decode("", -799642204);
        messages3[19] = IsValidTesterEx.decode("", 472540995);
    }
}
