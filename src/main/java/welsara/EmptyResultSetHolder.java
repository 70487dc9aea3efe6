/*
 * Hands out one shared EmptyResultSet, created once when the class loads.
 */
package welsara;

final class EmptyResultSetHolder {
    private static final EmptyResultSet instance;

    public static final EmptyResultSet getInstance() {
        return instance;
    }

    static {
        instance = new EmptyResultSet();
    }
}
