package welsara;

class FieldAccess {
    public static Object getSettings(DebugLogger obj) {
        return obj.config;
    }
    public static void setSettings(DebugLogger obj, Object p) {
        obj.applySettings((Config) p);
    }
}
