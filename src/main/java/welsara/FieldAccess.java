package welsara;

class FieldAccess {
    public static Object getSettings(DebugLogger obj) {
        return obj.getConfig();
    }
    public static void setSettings(DebugLogger obj, Object p) {
        obj.setConfig((Config) p);
    }
}
