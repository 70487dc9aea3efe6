package welsara;

class StringHolder extends RangeSearch {
    private static final String[] messages = new String[5];

    static {
        messages[0] = IsValidTesterEx.decode("", 1474682117);
        messages[1] = IsValidTesterEx.decode("", -10994652);
        messages[2] = IsValidTesterEx.decode("", 724003304);
        messages[3] = IsValidTesterEx.decode("", 2117923412);
        messages[4] = IsValidTesterEx.decode("", -1065603870);
    }
}
