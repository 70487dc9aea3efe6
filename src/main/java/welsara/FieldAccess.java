/*
 * Static helpers that get and set a logger's config, casting the value on set.
 */
package welsara;

class FieldAccess {
    public static Object getSettings(DebugLogger logger) {
        return logger.getConfig();
    }
    public static void setSettings(DebugLogger logger, Object config) {
        logger.setConfig((Config) config);
    }
}
